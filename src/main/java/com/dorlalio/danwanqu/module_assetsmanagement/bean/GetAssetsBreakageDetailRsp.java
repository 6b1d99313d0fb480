/*
 * Holds one asset of a loss report as the reply gives it, with getters only, for a detail screen
 * to show.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.bean;

/**
 * One asset of a loss report, every field shown as text.
 */
public class GetAssetsBreakageDetailRsp {

    private String number;//单号
    private String createBy;
    /**
     * Arrives as display text, unlike the Integer 1 or 2 sent in AssetsBreakageInfo, so it is
     * shown with no mapping.
     */
    private String frmlossType;//报损类型
    private String nfcCode;
    private String code;
    private String name;
    private String propertyType;
    private String belong;
    private String brand;
    /**
     * A String, so the price is shown as sent and not reformatted.
     */
    private String price;
    private String specs;
    private String createTime;
    /**
     * Text only, with no link to the RepairArea tree ids.
     */
    private String position;

    public String getNumber() {
        return number;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getFrmlossType() {
        return frmlossType;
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

    public String getPropertyType() {
        return propertyType;
    }

    public String getBelong() {
        return belong;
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
