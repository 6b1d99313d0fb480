/*
 * Request to bind an asset, carrying the asset id, NFC code and storage position along with the
 * inherited BaseReq fields.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.bean;

import com.dorlalio.danwanqu.base.BaseReq;

public class GetAssetsBindingReq extends BaseReq {

    private Integer id;//资产ID
    private String nfcCode;//NFC编号
    private String position;//存放位置

    public Integer getId() {
        return id;
    }

    public String getNfcCode() {
        return nfcCode;
    }

    public String getPosition() {
        return position;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNfcCode(String nfcCode) {
        this.nfcCode = nfcCode;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // Prints every field, including the inherited token; strings are single-quoted and a null
        // prints as 'null', e.g. a null position gives position='null'.
        return "GetAssetsBindingReq{" +
                "id=" + id +
                ", nfcCode='" + nfcCode + '\'' +
                ", position='" + position + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
