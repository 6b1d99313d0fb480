package com.dorlalio.danwanqu.module_spacemanage.bean;

import com.dorlalio.danwanqu.base.BaseIdReq;
import java.util.ArrayList;

/**
 * Adds shared equipment to one booking: the inherited id and the equipment ids as strings.
 */
public class GetUpdateAllocationReq extends BaseIdReq {

    private ArrayList<String> ids;

    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }
}
