/*
 * One row of the paged allocation list: order number, item count as text, creation time and id;
 * AssetsAllotAdapter displays every field except the id.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.bean;

public class GetAssetsAllotListRsp {

    private String allocationNumber;
    /**
     * Count is a String, shown verbatim after "调拨数量：" with no numeric formatting.
     */
    private String count;
    private String createTime;
    private Integer id;

    public String getAllocationNumber() {
        return allocationNumber;
    }

    public String getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public void setAllocationNumber(String allocationNumber) {
        this.allocationNumber = allocationNumber;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

}
