package com.dorlalio.danwanqu.module_assetsmanagement.bean;

/**
 * One loss report row: its id, number, asset count and time.
 */
public class GetAssetsBreakageListRsp {

    private Integer id;
    private String number;//单号
    private Integer count;//报损数量
    private String createTime;

    public Integer getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public Integer getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }
}
