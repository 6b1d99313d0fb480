package com.dorlalio.danwanqu.bean;

import com.dorlalio.danwanqu.base.BaseReq;

/**
 * Profile edit body: the stored name of the uploaded face image.
 */
public class GetFileReq extends BaseReq {

    private String fileName;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
