package com.dorlalio.danwanqu.module_spaceappointment.bean;

import com.dorlalio.danwanqu.base.BasePageReq;

/**
 * Shared equipment list query: name search and page.
 */
public class GetPropertyInfoReq extends BasePageReq {

    private String searchName;

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
