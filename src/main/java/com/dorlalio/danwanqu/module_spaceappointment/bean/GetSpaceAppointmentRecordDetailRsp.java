/*
 * Serializable detail of one usage record: room name and position, booked time slot and capacity
 * as strings, an operate status code, the room's own assets and the assets of its allocation. Both
 * asset lists are ArrayLists of Serializable PropertyInfo, so the whole object graph can be
 * written with Java serialization.
 */
package com.dorlalio.danwanqu.module_spaceappointment.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSpaceAppointmentRecordDetailRsp implements Serializable {
    private Integer id;//使用记录ID
    private Integer type;//类型
    private String name;
    private String position;
    private String appointmentTime;//预定时段
    /**
     * Capacity is held as a String here, so any numeric use needs parsing first.
     */
    private String volume;
    private Integer operateStatus;//操作状态
    private ArrayList<PropertyInfo> propertyList;//会议室资产列表
    /**
     * The element type is PropertyInfo, not AllocationInfo.
     */
    private ArrayList<PropertyInfo> allocationList;//领用单资产

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public Integer getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(Integer operateStatus) {
        this.operateStatus = operateStatus;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * The getters and setters pass the list reference straight through, so editing a returned list
     * changes this bean. Either list is null if it was never set.
     */
    public ArrayList<PropertyInfo> getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(ArrayList<PropertyInfo> propertyList) {
        this.propertyList = propertyList;
    }

    public ArrayList<PropertyInfo> getAllocationList() {
        return allocationList;
    }

    public void setAllocationList(ArrayList<PropertyInfo> allocationList) {
        this.allocationList = allocationList;
    }

    /**
     * The output is labelled GetSpaceManageRecordDetailRsp rather than this class's name, which
     * matters when searching logs.
     */
    @Override
    public String toString() {
        return "GetSpaceManageRecordDetailRsp{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", position='" + position + '\'' +
                ", appointmentTime='" + appointmentTime + '\'' +
                ", volume='" + volume + '\'' +
                ", operateStatus=" + operateStatus +
                ", type=" + type +
                ", propertyList=" + propertyList +
                ", allocationList=" + allocationList +
                '}';
    }

}
