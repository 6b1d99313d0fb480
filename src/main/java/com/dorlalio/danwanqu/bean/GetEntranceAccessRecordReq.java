package com.dorlalio.danwanqu.bean;

import com.dorlalio.danwanqu.base.BasePageReq;

/**
 * Pass record query: building position, pass time and page.
 */
public class GetEntranceAccessRecordReq extends BasePageReq {

    private String position;
    private String createTime;

    public void setPosition(String position) {
        this.position = position;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
