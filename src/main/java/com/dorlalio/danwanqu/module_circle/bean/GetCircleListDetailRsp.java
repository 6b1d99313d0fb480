/*
 * Holds one post as bound into a list row: its author, text, comma-separated pictures, topic, like
 * and comment lists, their counts, and the enjoyed flag. The list diff matches rows by id. It
 * rebinds a row when enjoyed, content, enjoyNum or criticNum changes. Implementing Serializable
 * lets a post be stored whole in a Bundle or Intent extra.
 */
package com.dorlalio.danwanqu.module_circle.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCircleListDetailRsp implements Serializable {

    /**
     * Used for identity in list diffing, and sent as releaseId when a like is toggled.
     */
    private Integer id;
    private String person;
    private String personName;
    /**
     * A relative path that the list adapter prefixes with the stored PIC_URL.
     */
    private String personImg;

    private String content;
    /**
     * Comma-separated image paths, so "a.jpg,b.jpg" fills two grid cells, while an empty or null
     * value shows none.
     */
    private String picture;
    private Integer topicId;
    /**
     * Shown wrapped in # on the topic label, and an empty value hides the label.
     */
    private String topicName;
    private ArrayList<EnjoyInfo> enjoyList;
    private ArrayList<CriticInfo> criticList;
    /**
     * Both counts are boxed, so they may be null and are then displayed as "0". A change in either
     * one makes the diff rebind the row.
     */
    private Integer enjoyNum;
    private Integer criticNum;
    /**
     * A primitive, so it reads false until set; it selects the like icon.
     */
    private boolean enjoyed;
    private String    remarks;
    /**
     * Kept as a string and shown exactly as received.
     */
    private String    createTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ArrayList<CriticInfo> getCriticList() {
        return criticList;
    }

    public Integer getCriticNum() {
        return criticNum;
    }

    public ArrayList<EnjoyInfo> getEnjoyList() {
        return enjoyList;
    }

    public Integer getEnjoyNum() {
        return enjoyNum;
    }

    public Integer getId() {
        return id;
    }

    public String getPerson() {
        return person;
    }

    public String getPersonImg() {
        return personImg;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPicture() {
        return picture;
    }

    public String getRemarks() {
        return remarks;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public boolean isEnjoyed() {
        return enjoyed;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCriticList(ArrayList<CriticInfo> criticList) {
        this.criticList = criticList;
    }

    public void setCriticNum(Integer criticNum) {
        this.criticNum = criticNum;
    }

    public void setEnjoyList(ArrayList<EnjoyInfo> enjoyList) {
        this.enjoyList = enjoyList;
    }

    public void setEnjoyNum(Integer enjoyNum) {
        this.enjoyNum = enjoyNum;
    }

    public void setEnjoyed(boolean enjoyed) {
        this.enjoyed = enjoyed;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setPersonImg(String personImg) {
        this.personImg = personImg;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
