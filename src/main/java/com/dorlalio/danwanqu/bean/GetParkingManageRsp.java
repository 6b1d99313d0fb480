/*
 * Data holder for a parking record: car number, numeric id, entry and exit times, and user name.
 * Every field is reached through a plain getter and setter and stays null until set.
 */
package com.dorlalio.danwanqu.bean;

public class GetParkingManageRsp {



    public String getCarNumber() {
        return carNumber;
    }

    public Integer getId() {
        return id;
    }

    public String getInTime() {
        return inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String carNumber;
    private Integer id;
    /**
     * The entry and exit times are kept as raw strings, and no date format is parsed or checked
     * here.
     */
    private String inTime;
    private String outTime;
    private String userName;


}
