/*
 * Serializable asset row used by the fixed, select and shared property adapters and by the record
 * detail lists. Besides the server fields it holds isSelect, which SelectPropertyAdapter flips to
 * 0 or 1 on each tap, and breakageType. Both start at 0 rather than null.
 */
package com.dorlalio.danwanqu.module_spaceappointment.bean;

import java.io.Serializable;

public class PropertyInfo implements Serializable {
    private Integer id;
    private String nfcCode;
    private String name;
    private String specs;
    private Integer state;
    private String stateName;
    /**
     * The non-null default keeps getIsSelect() == 1 in the adapters from unboxing null, unless
     * setIsSelect(null) is called.
     */
    private Integer isSelect = 0;//是否选择：1-选中
    private Integer breakageType = 0;//损坏类型

    public Integer getBreakageType() {
        return breakageType;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsSelect() {
        return isSelect;
    }

    public String getName() {
        return name;
    }

    public String getNfcCode() {
        return nfcCode;
    }

    public String getSpecs() {
        return specs;
    }

    public Integer getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setBreakageType(Integer breakageType) {
        this.breakageType = breakageType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsSelect(Integer isSelect) {
        this.isSelect = isSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNfcCode(String nfcCode) {
        this.nfcCode = nfcCode;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    /**
     * This leaves out state, stateName and breakageType, so logged items do not show them.
     */
    @Override
    public String toString() {
        return "PropertyInfo{" +
                "id=" + id +
                ", nfcCode='" + nfcCode + '\'' +
                ", name='" + name + '\'' +
                ", specs='" + specs + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
