package com.dorlalio.danwanqu.module_circle.bean;

import com.dorlalio.danwanqu.base.BaseReq;

/**
 * New post body: text, comma-separated picture paths and the topic id.
 */
public class GetAddCircleReq extends BaseReq {

    private String content;
    private String picture;
    private Integer topicId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }
}
