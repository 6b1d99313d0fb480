/*
 * Plain bean for one allocated asset, holding an id, NFC code, name, specs, a numeric state and
 * its display name. It mirrors the first six fields of PropertyInfo, but it is not Serializable
 * and has no selection or breakage fields.
 */
package com.dorlalio.danwanqu.module_spaceappointment.bean;

public class AllocationInfo {
    private Integer id;
    private String nfcCode;
    private String name;

    public Integer getId() {
        return id;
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

    public void setId(Integer id) {
        this.id = id;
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
     * These fields are declared after the accessors, and their position has no effect on the bean.
     */
    private String specs;
    private Integer state;
    private String stateName;
}
