/*
 * Builds the body for posting a comment on one post, filled through setters only.
 */
package com.dorlalio.danwanqu.module_circle.bean;

import com.dorlalio.danwanqu.base.BaseReq;

/**
 * New comment body. parentId stays null for a top-level comment.
 */
public class GetCriticAddReq extends BaseReq {

    /**
     * The post being commented on, the same id that GetChangeEnjoyReq sends to toggle a like.
     */
    private Integer releaseId;
    private Integer parentId;
    private String content;

    public void setReleaseId(Integer releaseId) {
        this.releaseId = releaseId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
