/*
 * Request body for rating a work order: the id inherited from BaseIdReq plus a score and a text
 * comment, both null until their setters are called.
 */
package com.dorlalio.danwanqu.module_repairprocess.bean;

import com.dorlalio.danwanqu.base.BaseIdReq;

public class GetEvaluateReq extends BaseIdReq {
    private Integer appraiseScore;
    private String appraiseContent;

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public Integer getAppraiseScore() {
        return appraiseScore;
    }

    public void setAppraiseContent(String appraiseContent) {
        this.appraiseContent = appraiseContent;
    }

    public void setAppraiseScore(Integer appraiseScore) {
        this.appraiseScore = appraiseScore;
    }
}
