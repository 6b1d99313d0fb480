package com.dorlalio.danwanqu.base;

/**
 * Request body that names an activity by its id, plus the token from BaseReq.
 */
public class BaseActivityIdReq extends BaseReq {

    private Integer activityId;

    public BaseActivityIdReq(Integer activityId) {
        this.activityId = activityId;
    }
}
