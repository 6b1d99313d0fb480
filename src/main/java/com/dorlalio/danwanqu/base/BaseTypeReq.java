package com.dorlalio.danwanqu.base;

/**
 * Request body carrying one type code, plus the token from BaseReq. The type stays null unless set.
 */
public class BaseTypeReq extends BaseReq {

    private Integer type;

    public void setType(Integer type) {
        this.type = type;
    }
}
