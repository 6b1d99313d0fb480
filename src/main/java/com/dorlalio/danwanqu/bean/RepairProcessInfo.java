/*
 * Data holder for one repair-process entry with its content, address and commit-data strings.
 */
package com.dorlalio.danwanqu.bean;

public class RepairProcessInfo {

    private String address;
    private String commitData;
    private String content;

    /**
     * The argument order is content, address, commitData, which differs from the field declaration
     * order. Callers passing strings positionally must follow this order.
     */
    public RepairProcessInfo(String content, String address, String commitData) {
        this.content = content;
        this.address = address;
        this.commitData = commitData;
    }

    public String getAddress() {
        return address;
    }

    public String getCommitData() {
        return commitData;
    }

    public String getContent() {
        return content;
    }

    public void setAddress(String address) {

        this.address = address;
    }

    public void setCommitData(String commitData) {
        this.commitData = commitData;
    }

    public void setContent(String content) {
        this.content = content;
    }


}
