package com.dorlalio.danwanqu.module_spacemanage.bean;

import com.dorlalio.danwanqu.base.BaseIdReq;
import com.dorlalio.danwanqu.module_spaceappointment.bean.PropertyInfo;
import java.util.ArrayList;

/**
 * Loss report of one booking: the inherited id and the equipment, each with its breakageType
 * (1 报损, 2 丢失).
 */
public class GetUpdatePropertyFrmlossReq extends BaseIdReq {

    private ArrayList<PropertyInfo> propertyList;

    public void setPropertyList(ArrayList<PropertyInfo> propertyList) {
        this.propertyList = propertyList;
    }
}
