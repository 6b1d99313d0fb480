package com.dorlalio.danwanqu.bean;

/**
 * One pass record row, every field shown as text.
 */
public class GetEntranceAccessRecordRsp {

    private String type;//通行类型
    private String position;//地点
    private String person;
    private String phone;
    private String createTime;//通行时间

    public String getType() {
        return type;
    }

    public String getPosition() {
        return position;
    }

    public String getPerson() {
        return person;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }
}
