/*
 * Base request whose constructor copies the saved user token from preferences, so each new
 * instance carries the current token.
 */
package com.dorlalio.danwanqu.base;

import app.util.SpUtil;

public class BaseReq {

    public String token;

    public BaseReq() {
        this.token = SpUtil.getString2("USER_TOKEN");
    }

    @Override
    public String toString() {
        return "BaseReq{" +
                "token='" + token + '\'' +
                '}';
    }
}
