/*
 * Request body describing a new work order: text content, photo, position, type code, appointment
 * time, reporter name and phone, built on BaseReq. Every String field is null and type is 0 until
 * their setters run, and nothing here checks values.
 */
package com.dorlalio.danwanqu.module_repairprocess.bean;

import com.dorlalio.danwanqu.base.BaseReq;

public class GetRepairOrderReq extends BaseReq {

    private String content;
    private String photo;
    private String position;
    /**
     * Primitive, so an unset type reads 0, a code RepairProcessUtil.getTypeName maps to an empty
     * string.
     */
    private int type;
    private String appointmentTime;
    private String reportPersonName;
    private String phone;
    /**
     * Declared explicitly so the class keeps a public no-argument constructor.
     */
    public GetRepairOrderReq() {
    }


    public String getPhone() {
        return phone;
    }

    public String getReportPersonName() {
        return reportPersonName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReportPersonName(String reportPersonName) {
        this.reportPersonName = reportPersonName;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getContent() {
        return content;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints appointmentTime, content, photo, position, type and the inherited token field;
        // reportPersonName and phone are not included.
        return "GetRepairOrderReq{" +
                "appointmentTime='" + appointmentTime + '\'' +
                ", content='" + content + '\'' +
                ", photo='" + photo + '\'' +
                ", position='" + position + '\'' +
                ", type=" + type +
                ", token='" + token + '\'' +
                '}';
    }
}
