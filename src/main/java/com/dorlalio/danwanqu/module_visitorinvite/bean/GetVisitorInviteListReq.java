/*
 * Paging and filter parameters for the invitation list request. Every field starts at zero except
 * offset, which starts at 1.
 */
package com.dorlalio.danwanqu.module_visitorinvite.bean;

import com.dorlalio.danwanqu.base.BaseReq;

public class GetVisitorInviteListReq extends BaseReq {

    private int offset =1;
    private int pageNo;
    private int pageSize;
    /**
     * The pager screen passes its two tab fragments visitStatus 0 and 1 through their arguments.
     */
    private int visitStatus;

    public int getOffset() {
        return offset;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getVisitStatus() {
        return visitStatus;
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

    public void setVisitStatus(int visitStatus) {
        this.visitStatus = visitStatus;
    }
}
