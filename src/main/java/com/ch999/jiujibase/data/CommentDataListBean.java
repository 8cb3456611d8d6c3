package com.ch999.jiujibase.data;

import java.io.Serializable;
import java.util.List;

/**
 * One product or store comment with its pictures and videos.
 */
public class CommentDataListBean implements Serializable {
    private String id;
    private String userName;
    private String avatar;
    private String levelImg;
    private String content;
    private String product;
    private String buyType;
    private String commentTime;
    private String time;
    private int stars;
    private int praiseCount;
    private int replyCount;
    private boolean isPrise;
    private List<FilesBean> files;
    private OfficialReplyBean officialReply;
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getBuyType() {
        return buyType;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public boolean isIsPrise() {
        return isPrise;
    }

    public void setIsPrise(boolean isPrise) {
        this.isPrise = isPrise;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public OfficialReplyBean getOfficialReply() {
        return officialReply;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public static class OfficialReplyBean implements Serializable {
        private String userName;
        private String content;
        private String addTime;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
