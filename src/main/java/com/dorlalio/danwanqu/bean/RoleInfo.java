package com.dorlalio.danwanqu.bean;

/**
 * One demo role card: the role name and whether it is ticked.
 */
public class RoleInfo {

    private String name;
    private boolean select;

    public RoleInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
