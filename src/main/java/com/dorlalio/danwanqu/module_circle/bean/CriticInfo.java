/*
 * Holds one comment on a post, with its author, an optional reply target, a level and read state.
 * The comment adapter reads id, userAccount, userName, replyedUserName, level, content and
 * userImg. When a reply is started, the whole object is posted on CircleAddComment.
 */
package com.dorlalio.danwanqu.module_circle.bean;

public class CriticInfo {

    /**
     * The value sent to criticRemove when the row's delete button is tapped.
     */
    private Integer id;
    private Integer releaseId;
    /**
     * Matched against the stored USER_ACCOUNT to hide the reply button.
     */
    private String userAccount;
    private String userName;
    private Integer replyUserId;
    private Integer replyId;
    /**
     * A non-empty value marks a reply, and the adapter then shows it after the author's name.
     */
    private String replyedUserName;

    /**
     * Must be non-null when bound, since it is unboxed for the comparison with 1 that shows or
     * hides delete.
     */
    private Integer level;
    private String content;
    private String replyedContent;
    /**
     * A relative path that the adapter joins to the PIC_URL prefix.
     */
    private String userImg;
    private String remarks;
    private Integer isRead;

    public String getContent() {
        return content;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getReleaseId() {
        return releaseId;
    }

    public String getRemarks() {
        return remarks;
    }

    public Integer getReplyId() {
        return replyId;
    }

    public Integer getReplyUserId() {
        return replyUserId;
    }

    public String getReplyedContent() {
        return replyedContent;
    }

    public String getReplyedUserName() {
        return replyedUserName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setReleaseId(Integer releaseId) {
        this.releaseId = releaseId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setReplyId(Integer replyId) {
        this.replyId = replyId;
    }

    public void setReplyUserId(Integer replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyedContent(String replyedContent) {
        this.replyedContent = replyedContent;
    }

    public void setReplyedUserName(String replyedUserName) {
        this.replyedUserName = replyedUserName;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
