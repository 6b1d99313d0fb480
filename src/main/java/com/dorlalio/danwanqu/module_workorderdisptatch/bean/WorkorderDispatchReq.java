/*
 * Request body that adds a handler person's id and name to the fields inherited from BaseIdReq.
 * The id is a boxed Integer, so both fields stay null until set.
 */
package com.dorlalio.danwanqu.module_workorderdisptatch.bean;

import com.dorlalio.danwanqu.base.BaseIdReq;

public class WorkorderDispatchReq extends BaseIdReq {
    private Integer handlePersonId;//用户id
    private String handlePersonName;//用户名称

    public Integer getHandlePersonId() {
        return handlePersonId;
    }

    public String getHandlePersonName() {
        return handlePersonName;
    }

    public void setHandlePersonId(Integer handlePersonId) {
        this.handlePersonId = handlePersonId;
    }

    public void setHandlePersonName(String handlePersonName) {
        this.handlePersonName = handlePersonName;
    }
}
