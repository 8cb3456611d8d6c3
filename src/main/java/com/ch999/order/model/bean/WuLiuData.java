/*
 * Holds one log record: a comment, a time string, record and sub ids, the recording user, a
 * numeric type and an _id, as in the sample above, plus a phone and a showType flag. All fields
 * are plain get/set state with no validation; ints read 0 and strings null when never set.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;

public class WuLiuData implements Serializable{


    /**
     * Comment : WW8I仓库 出库
     * DTime : 2016-12-16 10:07:54
     * ID : 7806018
     * InUser : 系统
     * SubID : 108393
     * Type : 1
     * _id : 328
     */

    private String phone;
    private String Comment;
    /**
     * The time is kept as raw text and is not parsed into a date type here.
     */
    private String DTime;
    private int ID;
    private String InUser;
    private int SubID;
    private int Type;
    private int _id;
    /**
     * Neither showType nor phone appears in the sample record; showType reads false until set.
     */
    private boolean showType;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public String getDTime() {
        return DTime;
    }

    public void setDTime(String DTime) {
        this.DTime = DTime;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getInUser() {
        return InUser;
    }

    public void setInUser(String InUser) {
        this.InUser = InUser;
    }

    public int getSubID() {
        return SubID;
    }

    public void setSubID(int SubID) {
        this.SubID = SubID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public boolean isShowType() {
        return showType;
    }

    public void setShowType(boolean showType) {
        this.showType = showType;
    }
}
