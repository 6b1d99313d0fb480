/*
 * Holds one visitor invite row for reading: an id, a name, the visit place, and the begin and end
 * times kept as plain strings. It has getters only, no setters.
 */
package com.dorlalio.danwanqu.module_visitorinvite.bean;

/**
 * One visitor invite row.
 */
public class GetVisitorInviteListRes {

    private Integer id;
    private String name;
    private String visitRoom;//访问地点
    private String beginTime;
    private String endTime;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVisitRoom() {
        return visitRoom;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
