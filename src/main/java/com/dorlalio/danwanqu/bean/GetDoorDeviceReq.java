package com.dorlalio.danwanqu.bean;

import com.dorlalio.danwanqu.base.BasePageReq;

/**
 * Door device list query: building position and page.
 */
public class GetDoorDeviceReq extends BasePageReq {

    private String position;

    public void setPosition(String position) {
        this.position = position;
    }
}
