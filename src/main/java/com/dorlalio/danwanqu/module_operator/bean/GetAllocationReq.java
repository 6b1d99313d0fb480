/*
 * Request body for committing an allocation. The inherited id names the allocation, and
 * allocationList carries every row with whatever asset names and detail ids it holds.
 * AllotListActivity serializes it with Gson and encrypts the JSON before posting.
 */
package com.dorlalio.danwanqu.module_operator.bean;

import com.dorlalio.danwanqu.base.BaseIdReq;

import java.util.List;

public class GetAllocationReq extends BaseIdReq {

    private List<AllotPropertyBean> allocationList;

    public List<AllotPropertyBean> getAllocationList() {
        return allocationList;
    }

    public void setAllocationList(List<AllotPropertyBean> allocationList) {
        this.allocationList = allocationList;
    }

    @Override
    public String toString() {
        return "GetAllocationReq{" +
                "allocationList=" + allocationList +
                ", token='" + token + '\'' +
                '}';
    }
}
