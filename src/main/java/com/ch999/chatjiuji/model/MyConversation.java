/*
 * Realm-stored summary of one conversation, keyed by uniqueID, that holds the target and display
 * details, the last message's type, time and content, the unread count, hide flags, the owning
 * login user id and type, offline, orderId and staffType values. Realm turns every private field
 * into a column, including the three fields declared below copyObject. copyObject builds a new
 * plain instance from an existing one field by field, so callers get an object that is not tied to
 * the source through its own fields. toString gives a readable dump for logs.
 */
package com.ch999.chatjiuji.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MyConversation extends RealmObject {

    private String lastMsgType;
    private String targetId;
    private long lastMsgUpdateTime;
    private String nickname;
    private String appKey;
    /**
     * As the Realm primary key, uniqueID must be unique among stored rows: copyToRealm fails on a
     * duplicate, while copyToRealmOrUpdate overwrites the row that has the same uniqueID.
     */
    @PrimaryKey
    private String uniqueID;
    private String id;
    private String avatar;
    private boolean isGroup;
    /**
     * Stored as a link to a LastMsgContentBean row and may be null.
     */
    private LastMsgContentBean lastMsgContent;
    private boolean isHide;
    private int hideState;
    private int unReadMsgCnt;
    private String extra;
    private String loginUserID;
    private int type;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getStaffType() {
        return staffType;
    }

    public void setStaffType(String staffType) {
        this.staffType = staffType;
    }

    /**
     * Prints the fields declared above in declaration order; offline, orderId and staffType are
     * not part of the output.
     */
    @Override
    public String toString() {
        return "MyConversation{" +
                "lastMsgType='" + lastMsgType + '\'' +
                ", targetId='" + targetId + '\'' +
                ", lastMsgUpdateTime=" + lastMsgUpdateTime +
                ", nickname='" + nickname + '\'' +
                ", appKey='" + appKey + '\'' +
                ", uniqueID='" + uniqueID + '\'' +
                ", id='" + id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", isGroup=" + isGroup +
                ", lastMsgContent=" + lastMsgContent +
                ", isHide=" + isHide +
                ", hideState=" + hideState +
                ", unReadMsgCnt=" + unReadMsgCnt +
                ", extra='" + extra + '\'' +
                ", loginUserID='" + loginUserID + '\'' +
                ", type=" + type +
                '}';
    }

    /**
     * my must be non-null, because the first getter call would throw otherwise; every one of the
     * nineteen fields is copied through its getter and setter into a freshly constructed instance.
     */
    public static MyConversation copyObject(MyConversation my)
    {
        MyConversation myConversation = new MyConversation();
        myConversation.setLastMsgType(my.getLastMsgType());
        myConversation.setTargetId(my.getTargetId());
        myConversation.setLastMsgUpdateTime(my.getLastMsgUpdateTime());
        myConversation.setNickname(my.getNickname());
        myConversation.setAppKey(my.getAppKey());
        myConversation.setUniqueID(my.getUniqueID());
        myConversation.setId(my.getId());
        myConversation.setAvatar(my.getAvatar());
        myConversation.setIsGroup(my.isIsGroup());
        // Only the reference is copied here, so the copy and my point to the same
        // LastMsgContentBean object and changes to it are seen through both.
        myConversation.setLastMsgContent(my.getLastMsgContent());
        myConversation.setIsHide(my.isIsHide());
        myConversation.setHideState(my.getHideState());
        myConversation.setUnReadMsgCnt(my.getUnReadMsgCnt());
        myConversation.setExtra(my.getExtra());
        myConversation.setLoginUserID(my.getLoginUserID());
        myConversation.setType(my.getType());
        // These three fields are declared after the method, but they are still copied so that the
        // copy matches the source in every field.
        myConversation.setOffline(my.isOffline());
        myConversation.setOrderId(my.getOrderId());
        myConversation.setStaffType(my.getStaffType());
        return myConversation;
    }
    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * Realm persists these fields like the ones at the top of the class, because field position in
     * the class does not matter to it.
     */
    private boolean offline;
    private int orderId;
    private String staffType;

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLoginUserID() {
        return loginUserID;
    }

    public void setLoginUserID(String loginUserID) {
        this.loginUserID = loginUserID;
    }


    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public void setUnReadMsgCnt(int unReadMsgCnt) {
        this.unReadMsgCnt = unReadMsgCnt;
    }

    public int getHideState() {
        return hideState;
    }

    public void setHideState(int hideState) {
        this.hideState = hideState;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getLastMsgType() {
        return lastMsgType;
    }

    public void setLastMsgType(String lastMsgType) {
        this.lastMsgType = lastMsgType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public long getLastMsgUpdateTime() {
        return lastMsgUpdateTime;
    }

    public void setLastMsgUpdateTime(long lastMsgUpdateTime) {
        this.lastMsgUpdateTime = lastMsgUpdateTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isIsGroup() {
        return isGroup;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public LastMsgContentBean getLastMsgContent() {
        return lastMsgContent;
    }

    public void setLastMsgContent(LastMsgContentBean lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    public boolean isIsHide() {
        return isHide;
    }

    public void setIsHide(boolean isHide) {
        this.isHide = isHide;
    }

}
