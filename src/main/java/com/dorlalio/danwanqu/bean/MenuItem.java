/*
 * Menu entry built from a name. Its drawableId is a String rather than an int resource and stays
 * null until setDrawableId is called.
 */
package com.dorlalio.danwanqu.bean;

public class MenuItem {

    public MenuItem(String name){
        this.name = name;
    }
    private String drawableId;
    private String name;
    public String getDrawableId() {
        return drawableId;
    }

    public String getName() {
        return name;
    }

    public void setDrawableId(String drawableId) {
        this.drawableId = drawableId;
    }

    public void setName(String name) {
        this.name = name;
    }

}
