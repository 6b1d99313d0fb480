/*
 * Request parameters for fetching a page of work orders, built on BaseReq and filled through
 * setters. Paging uses pageNo, pageSize and offset, while handleStatus, userId and roleKey narrow
 * the list.
 */
package com.dorlalio.danwanqu.module_repairprocess.bean;

import com.dorlalio.danwanqu.base.BaseReq;

public class GetRepairOrderListReq extends BaseReq {
    private int handleStatus;
    private int userId;
    /**
     * Starts at 0, so a caller that only sets pageNo sends an offset of 0.
     */
    private int offset=0;
    /**
     * An int, so it reads 0 until a page number is set.
     */
    private int pageNo;
    /**
     * Ten rows per page unless setPageSize overrides it.
     */
    private int pageSize=10;
    private String roleKey;

    public int getHandleStatus() {
        return handleStatus;
    }

    public int getOffset() {
        return offset;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRoleKey() {
        return roleKey;
    }

    public int getUserId() {
        return userId;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRoleKey(String roleKey) {
        this.roleKey = roleKey;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
