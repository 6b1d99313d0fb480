/*
 * Request to change an asset's status code and remark, added to whatever BaseIdReq carries.
 */
package com.dorlalio.danwanqu.module_meetingroom.bean;

import com.dorlalio.danwanqu.base.BaseIdReq;

/**
 * 修改资产状态
 */
public class GetPropertyStatusReq extends BaseIdReq {
    //资产备注
    private String propertyRemark;

    /**
     * Has the same name as the asset-status field in MeetingRoomUsingRecordDetailRsp.
     */
    private Integer propertyStatus;

    public String getPropertyRemark() {
        return propertyRemark;
    }

    public Integer getPropertyStatus() {
        return propertyStatus;
    }

    public void setPropertyRemark(String propertyRemark) {
        this.propertyRemark = propertyRemark;
    }

    public void setPropertyStatus(Integer propertyStatus) {
        this.propertyStatus = propertyStatus;
    }
}
