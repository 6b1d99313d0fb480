/*
 * Meeting-room record with booking day and time, start and end times, theme, capacity text,
 * position, and four status codes, each paired with a display name. It is Serializable, so
 * instances can be passed whole between components, e.g. in an Intent extra or a Bundle. The class
 * has only getters and setters, with no logic.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding or
 * removing members changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class GetMeetingRoomRsp implements Serializable {

    /**
     * Each status arrives as an Integer code and a matching String name; nothing here keeps the
     * two consistent, so setting one does not update the other.
     */
    private Integer addPropertyStatus;
    private String addPropertyStatusName;
    /**
     * Day and time are plain strings with no parsing, so their format is whatever the source
     * supplies.
     */
    private String appointmentDay;
    private String appointmentTime;
    private Integer confirmStatus;
    private String confirmStatusName;
    /**
     * endTime and startTime are strings too, and nothing here orders or compares them.
     */
    private String endTime;
    private Integer id;
    private String name;
    private String paramDesc;
    private String position;
    private Integer propertyStatus;
    private String propertyStatusName;
    private String startTime;
    private String theme;
    /**
     * Boxed Integer codes are null when absent, so unboxing one into an int throws
     * NullPointerException.
     */
    private Integer usageStatus;
    private String usageStatusName;
    /**
     * Volume is text, so a capacity count would need parsing before any comparison.
     */
    private String volume;

    public Integer getAddPropertyStatus() {
        return addPropertyStatus;
    }

    public String getAddPropertyStatusName() {
        return addPropertyStatusName;
    }

    public String getAppointmentDay() {
        return appointmentDay;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public Integer getConfirmStatus() {
        return confirmStatus;
    }

    public String getConfirmStatusName() {
        return confirmStatusName;
    }

    public String getEndTime() {
        return endTime;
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

    public Integer getPropertyStatus() {
        return propertyStatus;
    }

    public String getPropertyStatusName() {
        return propertyStatusName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTheme() {
        return theme;
    }

    public Integer getUsageStatus() {
        return usageStatus;
    }

    public String getUsageStatusName() {
        return usageStatusName;
    }

    public String getVolume() {
        return volume;
    }

    /**
     * Setters store values as given, with no range checks on the status codes.
     */
    public void setAddPropertyStatus(Integer addPropertyStatus) {
        this.addPropertyStatus = addPropertyStatus;
    }

    public void setAddPropertyStatusName(String addPropertyStatusName) {
        this.addPropertyStatusName = addPropertyStatusName;
    }

    public void setAppointmentDay(String appointmentDay) {
        this.appointmentDay = appointmentDay;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setConfirmStatus(Integer confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public void setConfirmStatusName(String confirmStatusName) {
        this.confirmStatusName = confirmStatusName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public void setPropertyStatus(Integer propertyStatus) {
        this.propertyStatus = propertyStatus;
    }

    public void setPropertyStatusName(String propertyStatusName) {
        this.propertyStatusName = propertyStatusName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setUsageStatus(Integer usageStatus) {
        this.usageStatus = usageStatus;
    }

    public void setUsageStatusName(String usageStatusName) {
        this.usageStatusName = usageStatusName;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
