/*
 * Request body for a new allocation, carrying the list of allocation entries on top of the
 * inherited BaseReq fields.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.bean;

import com.dorlalio.danwanqu.base.BaseReq;

import java.util.List;

public class GetAssetsAllotReq extends BaseReq {

    private List<AssetsAllotInfo> subList;

    public List<AssetsAllotInfo> getSubList() {
        return subList;
    }

    public void setSubList(List<AssetsAllotInfo> subList) {
        this.subList = subList;
    }

    @Override
    public String toString() {
        // The output includes the inherited token alongside the sub-list.
        return "GetAssetsAllotReq{" +
                "subList=" + subList +
                ", token='" + token + '\'' +
                '}';
    }
}
