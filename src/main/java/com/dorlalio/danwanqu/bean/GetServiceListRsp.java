/*
 * Groups UserServiceInfo entries into three separate lists: first, second and third. Getters hand
 * back the stored list objects themselves, so a caller that edits a returned list changes this
 * object. Each list is null until set.
 */
package com.dorlalio.danwanqu.bean;

import java.util.ArrayList;

public class GetServiceListRsp {

    public ArrayList<UserServiceInfo> getFirstServiceList() {
        return firstServiceList;
    }

    public ArrayList<UserServiceInfo> getSecondServiceList() {
        return secondServiceList;
    }

    public ArrayList<UserServiceInfo> getThirdServiceList() {
        return thirdServiceList;
    }

    public void setFirstServiceList(ArrayList<UserServiceInfo> firstServiceList) {
        this.firstServiceList = firstServiceList;
    }

    public void setSecondServiceList(ArrayList<UserServiceInfo> secondServiceList) {
        this.secondServiceList = secondServiceList;
    }

    public void setThirdServiceList(ArrayList<UserServiceInfo> thirdServiceList) {
        this.thirdServiceList = thirdServiceList;
    }

    private ArrayList<UserServiceInfo> firstServiceList;
    private ArrayList<UserServiceInfo> secondServiceList;
    private ArrayList<UserServiceInfo> thirdServiceList;
}
