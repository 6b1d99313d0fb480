/*
 * Holds one like on a post, with its own id, the post it belongs to, the liking account and an
 * image path. It is the element type of GetCircleListDetailRsp's enjoyList.
 */
package com.dorlalio.danwanqu.module_circle.bean;

public class EnjoyInfo   {

    private Integer id;
    private Integer releaseId;
    private String userAccount;

    public Integer getId() {
        return id;
    }

    public Integer getReleaseId() {
        return releaseId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setReleaseId(Integer releaseId) {
        this.releaseId = releaseId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    private String userImg;
}
