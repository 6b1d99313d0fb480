/*
 * Holds the reply for one bound asset; it has getters and no setters, so screens read the detail
 * but never change it.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.bean;

/**
 * Detail of one bound asset, every field shown as text.
 */
public class GetAssetsBindDetailRsp {

    private String bindPerson;
    /**
     * The NFC tag code, kept apart from the asset code below.
     */
    private String nfcCode;
    private String code;
    private String name;
    private String type;
    private String brand;
    /**
     * Kept as a String, so the price is shown exactly as sent, with no number formatting or
     * rounding.
     */
    private String price;
    private String specs;
    private String createTime;
    private String position;

    public String getBindPerson() {
        return bindPerson;
    }

    public String getNfcCode() {
        return nfcCode;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getBrand() {
        return brand;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecs() {
        return specs;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPosition() {
        return position;
    }
}
