/*
 * Mutable holder for one work order's full details, read and written through plain getters and
 * setters with no checks. Most String fields start as an empty string, so a caller that only reads
 * them gets "" rather than null for anything never set, unless a setter is handed null. The
 * numeric ids and the status are boxed Integers that can stay null, while type is a primitive and
 * reads 0 when never set. The handler id has two setters that write the same field.
 */
package com.dorlalio.danwanqu.module_repairprocess.bean;

public class GetRepairOrderDetailRsp {
    /**
     * Boxed, so an unset id reads null rather than 0.
     */
    private Integer id;
    /**
     * Primitive, so a missing value reads 0, which RepairProcessUtil.getTypeName turns into an
     * empty label.
     */
    private int type;
    /**
     * The empty-string defaults here and below let the values go straight into text views without
     * null checks.
     */
    private String typeName="";
    private String content="";
    private String position="";
    private String appointmentTime="";
    private String reportPersonName="";
    private String phone="";
    private String photo="";
    /**
     * Stays null until set; both setHandlePersonId overloads write this field.
     */
    private Integer handlePersonId;
    private String  handlePersonName="";
    /**
     * Stays null until set; RepairProcessUtil.getStatus returns an empty label for null.
     */
    private Integer workOrderStatus;

    private String appraiseContent="";
    private String createTime="";
    /**
     * Starts at 0 instead of null, so reading the score without a null check is possible unless a
     * setter stores null.
     */
    private Integer appraiseScore=0;

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public Integer getAppraiseScore() {
        return appraiseScore;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getHandlePersonId() {
        return handlePersonId;
    }

    public String getHandlePersonName() {
        return handlePersonName;
    }

    public Integer getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPosition() {
        return position;
    }

    public String getReportPersonName() {
        return reportPersonName;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public Integer getWorkOrderStatus() {
        return workOrderStatus;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setAppraiseContent(String appraiseContent) {
        this.appraiseContent = appraiseContent;
    }

    public void setAppraiseScore(Integer appraiseScore) {
        this.appraiseScore = appraiseScore;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHandlePersonId(Integer handlePersonId) {
        this.handlePersonId = handlePersonId;
    }

    public void setHandlePersonName(String handlePersonName) {
        this.handlePersonName = handlePersonName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setReportPersonName(String reportPersonName) {
        this.reportPersonName = reportPersonName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setWorkOrderStatus(Integer workOrderStatus) {
        this.workOrderStatus = workOrderStatus;
    }

    /**
     * Takes a primitive and autoboxes it into the same field; a call with an int argument picks
     * this overload, while a call with an Integer or null picks the boxed one.
     */
    public void setHandlePersonId(int handlePersonId) {
        this.handlePersonId = handlePersonId;
    }
}
