/*
 * Page request that adds one nullable read-status filter to the paging fields of BasePageReq.
 */
package com.dorlalio.danwanqu.bean;

import com.dorlalio.danwanqu.base.BasePageReq;

public class GetMessageListReq extends BasePageReq {

    private Integer readStatus;

    public Integer getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }
}
