/*
 * Data holder for one door device: building floor, device id, name, room and a selection flag. All
 * fields are exposed through plain getters and setters, and only the selection flag has a starting
 * value.
 */
package com.dorlalio.danwanqu.bean;

public class GetDoorDeviceRsp {
    private String buildingFloor;

    public String getBuildingFloor() {
        return buildingFloor;
    }

    public String getIotDeviceId() {
        return iotDeviceId;
    }

    public Integer getIsSelect() {
        return isSelect;
    }

    public String getName() {
        return name;
    }

    public String getRoom() {
        return room;
    }

    public void setBuildingFloor(String buildingFloor) {
        this.buildingFloor = buildingFloor;
    }

    public void setIotDeviceId(String iotDeviceId) {
        this.iotDeviceId = iotDeviceId;
    }

    public void setIsSelect(Integer isSelect) {
        this.isSelect = isSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    private String iotDeviceId;
    /**
     * A fresh instance starts at 0, so getIsSelect returns 0 rather than null until a value is
     * set.
     */
    private Integer isSelect=0;
    private String name;
    private String room;
}
