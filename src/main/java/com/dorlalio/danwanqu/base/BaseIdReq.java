package com.dorlalio.danwanqu.base;

/**
 * Request body that names one record by id, plus the token from BaseReq. The id is boxed, so a
 * request built with the no-arg constructor and never given an id sends no id at all.
 */
public class BaseIdReq extends BaseReq {

    private Integer id;

    public BaseIdReq() {
    }

    public BaseIdReq(Integer id) {
        this.id = id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "BaseIdReq{" +
                "id=" + id +
                ", token='" + token + '\'' +
                '}';
    }
}
