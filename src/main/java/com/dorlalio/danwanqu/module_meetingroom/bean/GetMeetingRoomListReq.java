/*
 * Filters the meeting room list by position and a wanted time span, set through setters only.
 */
package com.dorlalio.danwanqu.module_meetingroom.bean;

import com.dorlalio.danwanqu.base.BaseReq;

/**
 * Room list query: position and the wanted time span.
 */
public class GetMeetingRoomListReq extends BaseReq {

    private String position;
    /**
     * beginTime and endTime are plain strings, and nothing here checks their format or that begin
     * precedes end.
     */
    private String beginTime;
    private String endTime;

    public void setPosition(String position) {
        this.position = position;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
