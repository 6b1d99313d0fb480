package com.dorlalio.danwanqu.bean;

import com.dorlalio.danwanqu.base.BaseReq;

/**
 * Bill list query, used as the request body: the year picked on the bill screen.
 */
public class GetBillListRsp extends BaseReq {

    private String year;

    public void setYear(String year) {
        this.year = year;
    }
}
