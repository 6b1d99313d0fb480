package com.dorlalio.danwanqu.module_assetsmanagement.bean;

import com.dorlalio.danwanqu.base.BaseReq;

/**
 * Size list query for one asset type.
 */
public class GetAssetsSizeReq extends BaseReq {

    private Integer propertyId;

    public void setPropertyId(Integer propertyId) {
        this.propertyId = propertyId;
    }
}
