package com.dorlalio.danwanqu.module_assetsmanagement.bean;

import com.dorlalio.danwanqu.base.BasePageReq;

/**
 * Bound asset list query: asset name and position filters and page.
 */
public class GetAssetsBindListReq extends BasePageReq {

    private String name;
    private String position;

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
