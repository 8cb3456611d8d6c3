/*
 * Carries one barrage comment: the ids of the comment, topic and user, the user's nickname and
 * picture, the text, a like count and whether it is liked. Most fields can only be written. Only
 * the picture, the text and the liked flag can be read back, so code that draws or updates an item
 * can use just those three.
 */
package com.ch999.topic.model;

/**
 * A comment shown as a flying barrage item.
 */
public class DanmuEntity {
    private int id;
    private int topicid;
    private String userid;
    private String usernike;
    private String userpic;
    private String comment;
    private int praisecount;
    private boolean ispraise;

    public void setId(int id) {
        this.id = id;
    }

    public void setTopicid(int topicid) {
        this.topicid = topicid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsernike(String usernike) {
        this.usernike = usernike;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }

    public boolean isIspraise() {
        return ispraise;
    }

    public void setIspraise(boolean ispraise) {
        this.ispraise = ispraise;
    }
}
