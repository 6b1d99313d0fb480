/*
 * Request body for a new breakage report, carrying the list of breakage entries; unlike the
 * allocation request it has no toString override.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.bean;

import com.dorlalio.danwanqu.base.BaseReq;

import java.util.List;

public class GetAssetsBreakageReq extends BaseReq{

    private List<AssetsBreakageInfo> subList;

    public List<AssetsBreakageInfo> getSubList() {
        return subList;
    }

    public void setSubList(List<AssetsBreakageInfo> subList) {
        this.subList = subList;
    }
}
