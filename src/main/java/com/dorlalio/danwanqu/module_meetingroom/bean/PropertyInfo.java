/*
 * An asset name paired with a count. It is used as the list of assets to receive in
 * GetMeetingRoomReserveReq and the requested list in MeetingRoomUsingRecordDetailRsp.
 * PropertyInfoAdapter renders each one as "name：n个".
 */
package com.dorlalio.danwanqu.module_meetingroom.bean;

import java.io.Serializable;

/**
 * 资产信息
 */
public class PropertyInfo implements Serializable {
    //资产名称
    private String propertyName;
    //资产数量
    private Integer num;

    public Integer getNum() {
        return num;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    @Override
    public String toString() {
        // For example, 音响 with num 2 prints as "PropertyInfo{propertyName='音响', num=2}".
        // GetMeetingRoomReserveReq's toString relies on this.
        return "PropertyInfo{" +
                "propertyName='" + propertyName + '\'' +
                ", num=" + num +
                '}';
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }
}
