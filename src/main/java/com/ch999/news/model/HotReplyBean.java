/*
 * Holds one reply, with getters and setters only. The same type serves both the first replies
 * nested under a comment and each page of a comment's replies in NewsCommentReplyBean.
 */
package com.ch999.news.model;

/**
 * A reply to a news comment.
 */
public class HotReplyBean {
    private String replyId;
    private String userName;
    /**
     * toUserName names the user this reply answers, separate from userName, its writer. Either may
     * be null, since nothing sets them by default.
     */
    private String toUserName;
    private String avatar;
    private String levelImg;
    /**
     * officialImg sits beside levelImg as a second image address; neither is checked or loaded
     * here.
     */
    private String officialImg;
    private String content;
    private String device;
    private String pastTime;
    /**
     * praiseCount and isPraised are stored apart, so a praise toggle must update both to keep them
     * consistent.
     */
    private int praiseCount;
    /**
     * The field name isPraised gives the accessors a doubled Is prefix. Renaming either side
     * changes the property that bean-based JSON tools map.
     */
    private boolean isPraised;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }

    public String getOfficialImg() {
        return officialImg;
    }

    public void setOfficialImg(String officialImg) {
        this.officialImg = officialImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getPastTime() {
        return pastTime;
    }

    public void setPastTime(String pastTime) {
        this.pastTime = pastTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isIsPraised() {
        return isPraised;
    }

    public void setIsPraised(boolean isPraised) {
        this.isPraised = isPraised;
    }
}
