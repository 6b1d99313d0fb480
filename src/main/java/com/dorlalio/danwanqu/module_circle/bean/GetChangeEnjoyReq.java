package com.dorlalio.danwanqu.module_circle.bean;

import com.dorlalio.danwanqu.base.BaseReq;

/**
 * Toggles the like of one post.
 */
public class GetChangeEnjoyReq extends BaseReq {

    private Integer releaseId;

    public void setReleaseId(Integer releaseId) {
        this.releaseId = releaseId;
    }
}
