/*
 * Appointment request body, added to the fields of BaseReq. It carries the activity and room ids,
 * the begin time, end time and date as plain strings, and the properties to attach. Nothing here
 * checks the format or the order of the time strings.
 */
package com.dorlalio.danwanqu.module_spaceappointment.bean;

import com.dorlalio.danwanqu.base.BaseReq;

import java.util.ArrayList;

public class GetSpaceAppointmentReq extends BaseReq {

    private Integer activityId;
    private Integer roomId;
    private String beginTime;
    private String endTime;
    private String appointmentDate;
    /**
     * The element type is PropertyItem, not the PropertyInfo the adapters use, so a PropertyInfo
     * list cannot be assigned here directly.
     */
    private ArrayList<PropertyItem> propertyList;

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public ArrayList<PropertyItem> getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(ArrayList<PropertyItem> propertyList) {
        this.propertyList = propertyList;
    }

}
