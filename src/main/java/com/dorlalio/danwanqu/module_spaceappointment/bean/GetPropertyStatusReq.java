/*
 * Request body that adds a nullable numeric propertyStatus to whatever BaseIdReq already carries.
 */
package com.dorlalio.danwanqu.module_spaceappointment.bean;

import com.dorlalio.danwanqu.base.BaseIdReq;

public class GetPropertyStatusReq extends BaseIdReq {

    private Integer propertyStatus;

    public Integer getPropertyStatus() {
        return propertyStatus;
    }

    public void setPropertyStatus(Integer propertyStatus) {
        this.propertyStatus = propertyStatus;
    }

}
