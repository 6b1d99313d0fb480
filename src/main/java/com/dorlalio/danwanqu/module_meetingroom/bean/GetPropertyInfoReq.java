package com.dorlalio.danwanqu.module_meetingroom.bean;

import com.dorlalio.danwanqu.base.BaseIdReq;
import java.util.ArrayList;

/**
 * Equipment change of one booking: the inherited id and the wanted equipment with counts.
 */
public class GetPropertyInfoReq extends BaseIdReq {

    private ArrayList<PropertyInfo> propertyList;

    public void setPropertyList(ArrayList<PropertyInfo> propertyList) {
        this.propertyList = propertyList;
    }
}
