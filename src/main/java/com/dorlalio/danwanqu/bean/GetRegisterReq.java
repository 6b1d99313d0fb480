package com.dorlalio.danwanqu.bean;

/**
 * Login or reset body: account and verification code, and for a reset the new password. Sent
 * before login, so it carries no token.
 */
public class GetRegisterReq {

    private String account;
    private String code;
    private String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
