package com.dorlalio.danwanqu.bean;

import com.dorlalio.danwanqu.base.BaseReq;

/**
 * Bill list query, used as the request body: the year picked on the bill screen and the page.
 */
public class GetBillListRsp extends BaseReq {

    private String year;
    private int pageNo;

    public void setYear(String year) {
        this.year = year;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
