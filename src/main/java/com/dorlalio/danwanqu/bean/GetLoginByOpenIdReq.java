package com.dorlalio.danwanqu.bean;

/**
 * Login body for a WeChat open id. Sent before login, so it carries no token.
 */
public class GetLoginByOpenIdReq {

    private String openId;

    public GetLoginByOpenIdReq(String openId) {
        this.openId = openId;
    }
}
