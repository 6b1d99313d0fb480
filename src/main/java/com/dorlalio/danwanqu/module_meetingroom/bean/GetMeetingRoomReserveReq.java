/*
 * Request body for adding a booking, on top of whatever BaseReq carries. It holds the date, the
 * start and end times as plain strings, the theme, the head count, the room id, and the assets to
 * receive as a list of PropertyInfo. No format or range is checked here, so begin and end times
 * and counts go out exactly as set.
 */
package com.dorlalio.danwanqu.module_meetingroom.bean;

import com.dorlalio.danwanqu.base.BaseReq;

import java.util.ArrayList;

/**
 * 添加会议室预约
 */
public class GetMeetingRoomReserveReq extends BaseReq {
    //预订日期
    private String appointmentDate;
    //预订开始时间
    private String beginTime;
    //预订结束时间
    private String endTime;
    //会议主题
    private String theme;
    //参会人数
    private Integer peopleNumber;
    //会议室ID
    private Integer roomId;
    //领用资产
    private ArrayList<PropertyInfo> propertyList;

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getPeopleNumber() {
        return peopleNumber;
    }

    /**
     * Returns the stored list itself, so changes made through it change this request.
     */
    public ArrayList<PropertyInfo> getPropertyList() {
        return propertyList;
    }

    /**
     * The room id is boxed and stays null until it is set.
     */
    public Integer getRoomId() {
        return roomId;
    }

    public String getTheme() {
        return theme;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPeopleNumber(Integer peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public void setPropertyList(ArrayList<PropertyInfo> propertyList) {
        // Keeps the caller's list reference rather than a copy. Entries added afterwards are still
        // part of this request.
        this.propertyList = propertyList;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    @Override
    public String toString() {
        // Lists only the fields declared here, not those inherited from BaseReq. The asset list
        // prints through ArrayList and PropertyInfo's own toString, for example
        // "[PropertyInfo{propertyName='话筒', num=1}]".
        return "GetMeetingRoomReserveReq{" +
                "appointmentDate='" + appointmentDate + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", theme='" + theme + '\'' +
                ", peopleNumber=" + peopleNumber +
                ", roomId=" + roomId +
                ", propertyList=" + propertyList +
                '}';
    }
}
