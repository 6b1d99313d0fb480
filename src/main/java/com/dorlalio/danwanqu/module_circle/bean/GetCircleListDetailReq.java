/*
 * Adds person, topicId and topicName to the fields of BasePageReq. All three stay null until set,
 * and topicId is boxed so it can be left out.
 */
package com.dorlalio.danwanqu.module_circle.bean;

import com.dorlalio.danwanqu.base.BasePageReq;

public class GetCircleListDetailReq extends BasePageReq {
    private String person;
    private Integer topicId;
    private String topicName;

    public String getPerson() {
        return person;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
