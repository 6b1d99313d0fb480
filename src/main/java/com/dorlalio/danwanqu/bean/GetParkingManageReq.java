package com.dorlalio.danwanqu.bean;

import com.dorlalio.danwanqu.base.BasePageReq;

/**
 * Parking record query: entry and exit time filters and page.
 */
public class GetParkingManageReq extends BasePageReq {

    private String inTime;
    private String outTime;

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }
}
