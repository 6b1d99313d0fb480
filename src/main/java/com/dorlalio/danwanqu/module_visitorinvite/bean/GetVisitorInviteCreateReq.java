/*
 * Carries the fields of a new visitor invitation. The create screen fills it from its form,
 * serializes it with Gson and encrypts the JSON before posting. Gson uses these field names as
 * JSON keys, so renaming a field changes what the server receives.
 */
package com.dorlalio.danwanqu.module_visitorinvite.bean;

import com.dorlalio.danwanqu.base.BaseReq;

public class GetVisitorInviteCreateReq extends BaseReq {

    /**
     * Filled from the on-screen time labels, so it holds the slash-separated form, not the dash
     * form the picker returns.
     */
    private String beginTime;
    private String endTime;
    private String name;
    private String phone;
    /**
     * Neither the purpose nor licensePlateNumber is checked before sending, so either may be an
     * empty string.
     */
    private String visitPurpose;
    private String licensePlateNumber;
    /**
     * Holds the selected room's id, not the room name shown on screen.
     */
    private String visitRoom;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getVisitPurpose() {
        return visitPurpose;
    }

    public String getVisitRoom() {
        return visitRoom;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVisitPurpose(String visitPurpose) {
        this.visitPurpose = visitPurpose;
    }

    public void setVisitRoom(String visitRoom) {
        this.visitRoom = visitRoom;
    }
}
