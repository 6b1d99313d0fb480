/*
 * One person who can handle a work order, parsed from the handler list reply and posted back as
 * the chosen item when its row is tapped.
 */
package com.dorlalio.danwanqu.module_workorderdisptatch.bean;

public class HandlerBean {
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
