/*
 * One entry of the paged usage-record list. It holds room name, id, add-asset status, usage
 * status, location, meeting time, theme and a remark. It implements Serializable, so it can go
 * through Java serialization. MeetingRoomUsingRecordAdapter reads the name, position and both
 * status codes.
 */
package com.dorlalio.danwanqu.module_meetingroom.bean;

import java.io.Serializable;

/**
 * 分页获取使用记录
 */
public class GetMeetingRoomUsingRecordRsp implements Serializable{
    //会议室名称
    private String name;
    private Integer id;
    //增加资产状态(2已增加资产 1增加资产中)
    private Integer addPropertyStatus;
    /**
     * The adapter builds its own label from the code and does not read this name.
     */
    private String addPropertyStatusName;
    //使用记录状态(1未开始，2使用中，3已结束)
    private Integer usageStatus=0;
    /**
     * The adapter does not read this name either; its usage label comes from the code.
     */
    private String usageStatusName;
    //地点
    private String position;
    //会议时间
    private String appointmentTime;
    private String theme;
    //备注
    private String paramDesc;
    /**
     * May be null. The adapter maps null to 0 and hides the label.
     */
    public Integer getAddPropertyStatus() {
        return addPropertyStatus;
    }
    public String getAddPropertyStatusName() {
        return addPropertyStatusName;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }
    public Integer getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getParamDesc() {
        return paramDesc;
    }
    public String getPosition() {
        return position;
    }
    public String getTheme() {
        return theme;
    }
    /**
     * Starts at 0 rather than null, so the adapter's unboxing lookups fall back to an empty label
     * and gray color instead of throwing.
     */
    public Integer getUsageStatus() {
        return usageStatus;
    }
    public String getUsageStatusName() {
        return usageStatusName;
    }
    public void setAddPropertyStatus(Integer addPropertyStatus) {
        this.addPropertyStatus = addPropertyStatus;
    }
    public void setAddPropertyStatusName(String addPropertyStatusName) {
        this.addPropertyStatusName = addPropertyStatusName;
    }
    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setParamDesc(String paramDesc) {
        this.paramDesc = paramDesc;
    }
    public void setPosition(String position) {
        this.position = position;
    }
    public void setTheme(String theme) {
        this.theme = theme;
    }
    /**
     * Passing null here removes the 0 default, and the adapter's status lookups would then throw.
     */
    public void setUsageStatus(Integer usageStatus) {
        this.usageStatus = usageStatus;
    }
    public void setUsageStatusName(String usageStatusName) {
        this.usageStatusName = usageStatusName;
    }
}
