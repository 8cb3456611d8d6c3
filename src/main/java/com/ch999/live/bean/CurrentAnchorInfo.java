/*
 * Plain holder for an anchor's portrait, nick and staff id; toString prints all three fields, and
 * staffId reads 0 until it is set.
 */
package com.ch999.live.bean;

public class CurrentAnchorInfo {

    private String portrait;
    private String nick;
    private int staffId;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    @Override
    public String toString() {
        return "CurrentAnchorInfo{" +
                "portrait='" + portrait + '\'' +
                ", nick='" + nick + '\'' +
                ", staffId=" + staffId +
                '}';
    }
}
