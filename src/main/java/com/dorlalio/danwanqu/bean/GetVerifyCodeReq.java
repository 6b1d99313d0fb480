/*
 * Request holding an int code type and a mobile phone number. toString joins both into a
 * brace-wrapped text, and codeType is 0 when never set.
 */
package com.dorlalio.danwanqu.bean;

public class GetVerifyCodeReq {

    @Override
    public String toString(){
        return "{codeType:"+codeType+"', mobilePhone:"+mobilePhone+"'}";
    }

    private int codeType;

    public int getCodeType() {
        return codeType;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    private String mobilePhone;

}
