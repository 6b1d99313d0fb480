/*
 * One bound-asset list row: bind time, id, asset name, NFC code and position, all rendered by
 * AssetsBindAdapter except the id.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.bean;

public class GetAssetsBindListRsp {

    private String bindTime;
    /**
     * Not shown in the bound list row, and null when unset.
     */
    private Integer id;
    private String name;
    private String nfcCode;
    private String position;

    public String getBindTime() {
        return bindTime;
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

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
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
}
