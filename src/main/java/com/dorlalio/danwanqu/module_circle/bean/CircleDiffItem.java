package com.dorlalio.danwanqu.module_circle.bean;

/**
 * Names one changed post of the circle list: its id and its index in the adapter data.
 */
public class CircleDiffItem {

    private Integer id;
    private Integer position;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
