/*
 * Lookup request keyed by an NFC code plus an integer type, on top of the BaseReq fields.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.bean;

import com.dorlalio.danwanqu.base.BaseReq;

public class GetAssetsInfoReq extends BaseReq {

    private String nfcCode;//nfc编号
    /**
     * Boxed, so it stays null unless setType is called.
     */
    private Integer type;
    
    
    public String getNfcCode() {
        return nfcCode;
    }

    public Integer getType() {
        return type;
    }

    public void setNfcCode(String nfcCode) {
        this.nfcCode = nfcCode;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
