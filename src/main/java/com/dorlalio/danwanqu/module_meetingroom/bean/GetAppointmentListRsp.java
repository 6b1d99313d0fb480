/*
 * One day of bookings: the appointment date plus its list of AppointmentInfo slots, each a leaf
 * node.
 */
package com.dorlalio.danwanqu.module_meetingroom.bean;

import java.util.List;

/**
 * 查询会议室预约列表
 * 预约列表
 */
public class GetAppointmentListRsp {
    private String appointmentDate;
    private List<AppointmentInfo> subList;

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public List<AppointmentInfo> getSubList() {
        return subList;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setSubList(List<AppointmentInfo> subList) {
        this.subList = subList;
    }
}
