/*
 * Realm-persisted, Serializable entry holding url, conment, link, title, count, type and userID.
 * Every property is read and written only through plain getters and setters.
 */
package com.ch999.commonModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class MsgCenterData extends RealmObject implements Serializable {
    private String url;
    private String conment;
    private String link;
    /**
     * Title, not userID, is the primary key, so stored entries are unique by title alone, whatever
     * their userID.
     */
    @PrimaryKey
    private String title;
    private int count;
    private int type;

    private String userID;

    /**
     * Public no-argument constructor that Realm requires to instantiate the object.
     */
    public MsgCenterData() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getConment() {
        return conment;
    }

    public void setConment(String conment) {
        this.conment = conment;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
