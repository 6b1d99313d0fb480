/*
 * One booking slot, a time and a theme, stored as a node of the quick-adapter library so that
 * node-based lists can hold it. GetAppointmentListRsp groups these under a date.
 */
package com.dorlalio.danwanqu.module_meetingroom.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 查询会议室预约列表
 * 预约列表
 */
public class AppointmentInfo extends BaseNode{
    private String time;
    private String theme;


    public AppointmentInfo(String time, String theme){
        this.time=time;
        this.theme=theme;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Returning null marks this as a leaf node with no children to expand.
        return null;
    }

    public String getTheme() {
        return theme;
    }

    public String getTime() {
        return time;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
