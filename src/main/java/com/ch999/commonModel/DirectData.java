/*
 * Realm-persisted record with int ids, a message type, an unread count, delete and shield flags,
 * and text fields for header pictures, message, nick name and times. It is also Serializable, so
 * an instance can go through standard Java serialization. Each property is a plain getter and
 * setter pair with no logic, so callers keep the fields consistent with each other.
 */
package com.ch999.commonModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class DirectData  extends RealmObject implements Serializable {
    /**
     * Realm primary key: only one stored DirectData can exist per chatUserid, so a second object
     * with the same value cannot become a separate row. The id field below is not the key.
     */
    @PrimaryKey
    private int chatUserid;
    private int id;
    private int messeageType;
    private int userid;
    private int productid;
    private int unreadCount;
    private boolean isdelete;
    private boolean isshield;

    private String dialogKey;
    private String userHeaderPic;
    private String chatHeaderPic;
    private String messeage;
    /**
     * Times are kept as unparsed strings, so sorting or comparing them depends entirely on the
     * format the caller writes.
     */
    private String addtime;
    private String chatNikeName;
    private String lasttime;
    /**
     * The capitalised field name is also the Realm field name, so queries must spell it
     * SystemTime.
     */
    private String SystemTime;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public DirectData() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUserHeaderPic() {
        return userHeaderPic;
    }

    public void setUserHeaderPic(String userHeaderPic) {
        this.userHeaderPic = userHeaderPic;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public String getDialogKey() {
        return dialogKey;
    }

    public void setDialogKey(String dialogKey) {
        this.dialogKey = dialogKey;
    }


    public int getChatUserid() {
        return chatUserid;
    }

    public void setChatUserid(int chatUserid) {
        this.chatUserid = chatUserid;
    }

    public String getChatHeaderPic() {
        return chatHeaderPic;
    }

    public void setChatHeaderPic(String chatHeaderPic) {
        this.chatHeaderPic = chatHeaderPic;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * Boolean accessors add the is prefix to the field name, which gives isIsdelete and
     * isIsshield. Renaming a field changes these method names too.
     */
    public boolean isIsdelete() {
        return isdelete;
    }

    public void setIsdelete(boolean isdelete) {
        this.isdelete = isdelete;
    }

    public boolean isIsshield() {
        return isshield;
    }

    public void setIsshield(boolean isshield) {
        this.isshield = isshield;
    }

    public String getMesseage() {
        return messeage;
    }

    public void setMesseage(String messeage) {
        this.messeage = messeage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getChatNikeName() {
        return chatNikeName;
    }

    public void setChatNikeName(String chatNikeName) {
        this.chatNikeName = chatNikeName;
    }

    public int getMesseageType() {
        return messeageType;
    }

    public void setMesseageType(int messeageType) {
        this.messeageType = messeageType;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getSystemTime() {
        return SystemTime;
    }

    /**
     * The parameter differs from the field only in case, so the assignment needs no this
     * qualifier.
     */
    public void setSystemTime(String systemTime) {
        SystemTime = systemTime;
    }
}
