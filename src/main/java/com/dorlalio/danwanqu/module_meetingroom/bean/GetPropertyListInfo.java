package com.dorlalio.danwanqu.module_meetingroom.bean;

/**
 * One borrowable equipment name.
 */
public class GetPropertyListInfo {

    private String name;

    public String getName() {
        return name;
    }
}
