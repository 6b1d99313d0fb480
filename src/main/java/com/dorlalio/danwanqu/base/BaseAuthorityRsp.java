/*
 * Data holder pairing a permission description with a numeric type code; both are boxed and stay
 * null until set.
 */
package com.dorlalio.danwanqu.base;

public class BaseAuthorityRsp {
    private String paramDesc;//权限描述
    private Integer type;//类型

    public String getParamDesc() {
        return paramDesc;
    }

    public Integer getType() {
        return type;
    }

    public void setParamDesc(String paramDesc) {
        this.paramDesc = paramDesc;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
