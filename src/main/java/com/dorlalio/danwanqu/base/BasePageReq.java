package com.dorlalio.danwanqu.base;

/**
 * Paged request: the one-based page number next to the inherited id and token. pageNo is a
 * primitive int, so it is always sent, as 0 when never set.
 */
public class BasePageReq extends BaseIdReq {

    private int pageNo;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
