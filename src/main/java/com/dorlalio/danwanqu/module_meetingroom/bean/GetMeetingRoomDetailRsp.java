package com.dorlalio.danwanqu.module_meetingroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Meeting room detail with its fixed equipment. Serializable, because it is passed on to the
 * reserve screen as an intent extra.
 */
public class GetMeetingRoomDetailRsp implements Serializable {

    private Integer id;
    private String name;
    private String position;
    private String volume;//容纳人数
    private List<PropertyInfo> propertyList;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getVolume() {
        return volume;
    }

    public List<PropertyInfo> getPropertyList() {
        return propertyList;
    }
}
