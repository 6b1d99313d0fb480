package com.dorlalio.danwanqu.module_assetsmanagement.bean;

/**
 * One asset of a transfer: its id, name and the destination position.
 */
public class AssetsAllotInfo {

    private Integer id;
    private String name;
    private String position;//调入位置

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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
}
