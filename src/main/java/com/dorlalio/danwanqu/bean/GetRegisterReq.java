package com.dorlalio.danwanqu.bean;

/**
 * Login or reset body: account and verification code. Sent before login, so it carries no token.
 */
public class GetRegisterReq {

    private String account;
    private String code;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
