/*
 * Booking record query; paging comes from BasePageReq and the two filters from the setters.
 */
package com.dorlalio.danwanqu.module_meetingroom.bean;

import com.dorlalio.danwanqu.base.BasePageReq;

/**
 * Booking record query: position, date and page.
 */
public class GetMeetingRoomRecordListReq extends BasePageReq {

    private String position;
    /**
     * A plain string date that is not checked here.
     */
    private String time;

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
