package com.dorlalio.danwanqu.module_assetsmanagement.bean;

/**
 * One size of an asset type: brand, specs and price.
 */
public class AssetsSizeInfo {

    private Integer id;
    private String brand;
    private String specs;
    private String price;

    public Integer getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public String getSpecs() {
        return specs;
    }

    public String getPrice() {
        return price;
    }
}
