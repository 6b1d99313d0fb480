package com.dorlalio.danwanqu.module_assetsmanagement.bean;

/**
 * One asset type: its id, name and type text.
 */
public class AssetsTypeInfo {

    private Integer id;
    private String name;
    private String type;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
