/*
 * Request extending BaseReq with one field, the device id to act on.
 */
package com.dorlalio.danwanqu.bean;

import com.dorlalio.danwanqu.base.BaseReq;

public class GetOpenDoorReq extends BaseReq{
    public String getIotDeviceId() {
        return iotDeviceId;
    }

    public void setIotDeviceId(String iotDeviceId) {
        this.iotDeviceId = iotDeviceId;
    }
    private String iotDeviceId;

}
