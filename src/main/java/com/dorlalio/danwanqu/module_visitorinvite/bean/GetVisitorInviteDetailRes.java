/*
 * Plain holder for one invitation's details; its getters and setters store and return values
 * unchanged. Beyond the create request's fields it adds id, qrCode and visitEnterprise. After a
 * successful submit, the create screen receives only an integer id and hands that id to the detail
 * screen.
 */
package com.dorlalio.danwanqu.module_visitorinvite.bean;

public class GetVisitorInviteDetailRes {

    private String beginTime;
    private String endTime;
    /**
     * Boxed, so an absent id stays null; unboxing a null id into an int throws
     * NullPointerException.
     */
    private Integer id;
    private String licensePlateNumber;
    private String name;
    private String phone;
    private String qrCode;
    private String visitEnterprise;
    private String visitPurpose;
    private String visitRoom;

    /**
     * Times stay plain strings here, with no parsing or range checks, so their format is whatever
     * was stored.
     */
    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getId() {
        return id;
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

    public String getQrCode() {
        return qrCode;
    }

    /**
     * This field and qrCode have no counterpart in the create request, so they can only be filled
     * from a response.
     */
    public String getVisitEnterprise() {
        return visitEnterprise;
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

    public void setId(Integer id) {
        this.id = id;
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

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setVisitEnterprise(String visitEnterprise) {
        this.visitEnterprise = visitEnterprise;
    }

    public void setVisitPurpose(String visitPurpose) {
        this.visitPurpose = visitPurpose;
    }

    public void setVisitRoom(String visitRoom) {
        this.visitRoom = visitRoom;
    }
}
