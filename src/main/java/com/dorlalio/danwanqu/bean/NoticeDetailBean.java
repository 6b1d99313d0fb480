package com.dorlalio.danwanqu.bean;

/**
 * Detail of a notice: its HTML contents.
 */
public class NoticeDetailBean {

    private String contents;

    public String getContents() {
        return contents;
    }
}
