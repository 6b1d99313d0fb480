/*
 * Asset details returned for a lookup: ownership, brand, code, creation time, id, name, NFC code,
 * position, price, type label and specs, plus an integer type. The class has only getters and
 * setters, with no validation.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.bean;

public class GetAssetsInfoRsp {

    private String belong;
    private String brand;
    private String code;
    private String createTime;
    /**
     * A boxed id, null until it is set.
     */
    private Integer id;
    private String name;
    private String nfcCode;
    private String position;
    /**
     * Price is text, not a number.
     */
    private String price;
    /**
     * propertyType is a String and is separate from the Integer type field below.
     */
    private String propertyType;
    private String specs;
    /**
     * Starts at 1 on construction; a setter call, or a mapper that writes the field, overwrites
     * it, and an explicit null replaces the default with null.
     */
    private Integer type=1;

    public String getBelong() {
        return belong;
    }

    public String getBrand() {
        return brand;
    }

    public String getCode() {
        return code;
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

    public String getPosition() {
        return position;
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

    public Integer getType() {
        return type;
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

    public void setPosition(String position) {
        this.position = position;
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

    /**
     * The value is not checked, so null or any integer is accepted.
     */
    public void setType(Integer type) {
        this.type = type;
    }
}
