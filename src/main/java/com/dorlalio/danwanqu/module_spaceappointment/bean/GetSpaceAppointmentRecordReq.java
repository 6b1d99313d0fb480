/*
 * Asks for the bookings of one activity by its id.
 */
package com.dorlalio.danwanqu.module_spaceappointment.bean;

import com.dorlalio.danwanqu.base.BaseReq;

/**
 * Booking list query for one activity.
 */
public class GetSpaceAppointmentRecordReq extends BaseReq {

    /**
     * Boxed, so if left unset it stays null rather than 0.
     */
    private Integer activityId;

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }
}
