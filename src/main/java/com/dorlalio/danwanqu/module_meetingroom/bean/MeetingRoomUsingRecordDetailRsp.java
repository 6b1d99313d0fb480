/*
 * Full detail of one usage record. It holds the booking fields as display strings, the asset
 * status and remark, and two asset lists: requested assets as PropertyInfo and allocated assets as
 * AllocationInfo. It also carries a QR code string and a flag for showing it. Each list fits its
 * matching adapter, PropertyInfoAdapter or AllocationInfoAdapter, one entry per row.
 */
package com.dorlalio.danwanqu.module_meetingroom.bean;

import java.util.List;

/**
 * 查看使用记录
 */
public class MeetingRoomUsingRecordDetailRsp {
    //预约ID
    private Integer id;
    //操作状态
    private Integer operateStatus;
    //会议室
    private String name;
    //预约日期
    private String appointmentDate;
    //预约时间段
    private String appointmentTime;
    //会议主题
    private String theme;
    //参会人数
    private String peopleNumber;
    //所需容量
    private String volume;
    //参数展示
    private String paramDesc;
    //资产状态
    private Integer propertyStatus;
    //资产备注
    private String propertyRemark;

    /**
     * Same element type as the asset list sent in GetMeetingRoomReserveReq. PropertyInfoAdapter
     * shows each entry as a name and count.
     */
    private List<PropertyInfo> propertyList;
    //调拨资产数量
    private List<AllocationInfo> allocationList;
    //二维码展示标志
    private boolean qrCodeShowFlag;
    //二维码
    private String qrCode;

    /**
     * Each entry carries received and transferred-in counts, which AllocationInfoAdapter formats
     * into one line.
     */
    public List<AllocationInfo> getAllocationList() {
        return allocationList;
    }

    public String getAppointmentDate() {
        return appointmentDate;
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

    public Integer getOperateStatus() {
        return operateStatus;
    }

    /**
     * Here the head count is a String, while GetMeetingRoomReserveReq sends it as an Integer.
     */
    public String getPeopleNumber() {
        return peopleNumber;
    }

    public List<PropertyInfo> getPropertyList() {
        return propertyList;
    }

    public String getPropertyRemark() {
        return propertyRemark;
    }

    /**
     * Boxed, so it reads as null if it was never set.
     */
    public Integer getPropertyStatus() {
        return propertyStatus;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getTheme() {
        return theme;
    }

    public String getVolume() {
        return volume;
    }

    /**
     * A primitive boolean, so a flag that was never set reads as false.
     */
    public boolean isQrCodeShowFlag() {
        return qrCodeShowFlag;
    }

    public void setAllocationList(List<AllocationInfo> allocationList) {
        this.allocationList = allocationList;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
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

    public void setOperateStatus(Integer operateStatus) {
        this.operateStatus = operateStatus;
    }

    public void setPeopleNumber(String peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public void setPropertyList(List<PropertyInfo> propertyList) {
        this.propertyList = propertyList;
    }

    public void setPropertyRemark(String propertyRemark) {
        this.propertyRemark = propertyRemark;
    }

    public void setPropertyStatus(Integer propertyStatus) {
        this.propertyStatus = propertyStatus;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setQrCodeShowFlag(boolean qrCodeShowFlag) {
        this.qrCodeShowFlag = qrCodeShowFlag;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
