package com.dorlalio.danwanqu.bean;

/**
 * Binds a WeChat open id to the account of the given phone, checked by a verification code.
 * Sent before login, so it carries no token.
 */
public class GetWechatBindReq {

    private String phone;
    private String code;
    private String openId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
