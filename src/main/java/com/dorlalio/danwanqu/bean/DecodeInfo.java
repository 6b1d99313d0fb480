/*
 * Serializable holder for two strings, encrypted and requestData, with plain getters and setters.
 * Both stay null until they are set.
 */
package com.dorlalio.danwanqu.bean;

import java.io.Serializable;

public class DecodeInfo implements Serializable{

    private String encrypted;
    private String requestData;

    public String getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(String encrypted) {
        this.encrypted = encrypted;
    }

    public String getRequestData() {
        return requestData;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

}
