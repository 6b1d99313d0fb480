/*
 * Holds one allocation detail record: the allocation number, the source and target rooms, and the
 * asset's identity, brand, specs, price and NFC code, exposed through plain getters and setters
 * with no checks. AssetsAllotNumAdapter reads only allocationNumber.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.bean;

public class GetAssetsAllotDetailRsp {

    /**
     * Shown by the allocation number list as "单号：" followed by this value.
     */
    private String allocationNumber;
    /**
     * beforRoom and toRoom are free-text strings, and nothing here checks that they differ.
     */
    private String beforRoom;
    private String belong;
    private String brand;
    private String code;
    private String createBy;
    private String createTime;
    /**
     * A boxed Integer, so an unset id is null rather than 0; comparisons should use equals or
     * Objects.equals, as AssetsManagementUtil does for its list types.
     */
    private Integer id;
    private String name;
    private String nfcCode;
    /**
     * Price is kept as a String, so any arithmetic needs parsing first and can fail on non-numeric
     * text.
     */
    private String price;
    private String propertyType;
    private String specs;
    private String toRoom;


    public String getAllocationNumber() {
        return allocationNumber;
    }

    public String getBeforRoom() {
        return beforRoom;
    }

    public String getBelong() {
        return belong;
    }

    public String getBrand() {
        return brand;
    }

    public String getCode() {
        return code;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNfcCode() {
        return nfcCode;
    }

    public String getPrice() {
        return price;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public String getSpecs() {
        return specs;
    }

    public String getToRoom() {
        return toRoom;
    }

    /**
     * Setters assign directly with no validation or copying, so null and empty values are stored
     * as given.
     */
    public void setAllocationNumber(String allocationNumber) {
        this.allocationNumber = allocationNumber;
    }

    public void setBeforRoom(String beforRoom) {
        this.beforRoom = beforRoom;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setToRoom(String toRoom) {
        this.toRoom = toRoom;
    }
}
