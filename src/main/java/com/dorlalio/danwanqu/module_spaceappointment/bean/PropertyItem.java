package com.dorlalio.danwanqu.module_spaceappointment.bean;

/**
 * One shared equipment of a booking: its id and name.
 */
public class PropertyItem {

    private Integer id;
    private String propertyName;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }
}
