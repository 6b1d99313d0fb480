/*
 * Holds one row of an allocation list: the listed property's id and name, and the name and detail
 * id of the asset matched to it. It is Serializable so AllotListActivity can pass it to
 * AllotNfcActivity as an intent extra. The same objects go through Gson inside GetAllocationReq
 * when the list is committed.
 */
package com.dorlalio.danwanqu.module_operator.bean;

import java.io.Serializable;

public class AllotPropertyBean implements Serializable {

    private Integer id;
    private String propertyName;
    /**
     * Set to the scanned asset's id by AllotListActivity's event observer. This ties the committed
     * row to a concrete asset record.
     */
    private Integer propertyDetailId;

    public String getAddPropertyName() {
        return addPropertyName;
    }

    public void setAddPropertyName(String addPropertyName) {
        this.addPropertyName = addPropertyName;
    }

    /**
     * Comes from the server's list data or from a matching scan result. While it is empty,
     * AllotListAdapter shows "未调入".
     */
    private String addPropertyName;

    public Integer getId() {
        return id;
    }

    public Integer getPropertyDetailId() {
        return propertyDetailId;
    }

    public void setPropertyDetailId(Integer propertyDetailId) {
        this.propertyDetailId = propertyDetailId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    @Override
    public String toString() {
        return "AllotPropertyBean{" +
                "id=" + id +
                ", propertyName='" + propertyName + '\'' +
                ", propertyDetailId=" + propertyDetailId +
                ", addPropertyName='" + addPropertyName + '\'' +
                '}';
    }
}
