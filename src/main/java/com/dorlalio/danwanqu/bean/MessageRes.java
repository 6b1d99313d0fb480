/*
 * Holds one message row as received; it has getters and no setters, so screens only read it.
 */
package com.dorlalio.danwanqu.bean;

/**
 * One message row. readStatus 1 means read.
 */
public class MessageRes {

    private Integer id;
    private String content;
    private String createTime;
    /**
     * Primitive, so unlike the boxed id it is never null; an unset value reads 0, which counts as
     * unread.
     */
    private int readStatus;//1-已读

    public Integer getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReadStatus() {
        return readStatus;
    }
}
