/*
 * One allocated asset from a usage-record detail: its name, the quantity received and the quantity
 * transferred in. AllocationInfoAdapter renders each entry as one text line.
 */
package com.dorlalio.danwanqu.module_meetingroom.bean;

/**
 * 调拨资产实体
 */
public class AllocationInfo {
    /**
     * Both counts are boxed and may be null, and the adapter would print them as "null".
     */
    private Integer allocation_num;
    private String property_name;
    private Integer transferred_num;

    public Integer getAllocation_num() {
        return allocation_num;
    }

    public String getProperty_name() {
        return property_name;
    }

    public Integer getTransferred_num() {
        return transferred_num;
    }

    public void setAllocation_num(Integer allocation_num) {
        this.allocation_num = allocation_num;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public void setTransferred_num(Integer transferred_num) {
        this.transferred_num = transferred_num;
    }
}
