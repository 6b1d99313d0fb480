/*
 * One work order as held in a list, with fields and accessors much like the detail response plus
 * an urgent flag. It implements Serializable, so instances can be passed whole in Intent or Bundle
 * extras, and adding, removing or retyping fields changes the serialized form. Unlike the detail
 * response, its String fields have no defaults, so getters return null for anything not set.
 */
package com.dorlalio.danwanqu.module_repairprocess.bean;

import java.io.Serializable;

public class GetRepairOrderRes implements Serializable {
    private Integer id;
    /**
     * Primitive, so a missing value reads 0 while the other numeric fields read null.
     */
    private int type;
    private String typeName;
    private String content;
    private String position;
    private Integer handlePersonId;
    private String  handlePersonName;
    private String createTime;
    /**
     * Nullable status code; RepairProcessUtil.getStatus returns an empty string for null or
     * unknown values.
     */
    private Integer workOrderStatus;
    private String appraiseContent;
    /**
     * The only field with a starting value, so the score reads 0 rather than null until it is set.
     */
    private Integer appraiseScore=0;
    private String photo;
    private String phone;
    /**
     * Boxed, so an unset urgent flag reads null.
     */
    private Integer urgent;

    public Integer getUrgent() {
        return urgent;
    }

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public Integer getAppraiseScore() {
        return appraiseScore;
    }

    public Integer getHandlePersonId() {
        return handlePersonId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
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

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public Integer getWorkOrderStatus() {
        return workOrderStatus;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUrgent(Integer urgent) {
        this.urgent = urgent;
    }

    public void setWorkOrderStatus(Integer workOrderStatus) {
        this.workOrderStatus = workOrderStatus;
    }
}
