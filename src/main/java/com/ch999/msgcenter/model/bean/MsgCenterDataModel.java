/*
 * Holds one message-centre row in a single flat type whose fields cover several kinds of row. Chat
 * conversations use the IMessage, group and unread fields; service boxes use LastMsg, whose time
 * is text; and search rows use searchType, matchCount, headType and headTitle. targetId, appKey,
 * lastMsg, lastMsgContent and noDisturb have getters but no setters here, so code cannot fill them
 * through this class's own methods.
 */
package com.ch999.msgcenter.model.bean;

import com.beetle.bauhinia.db.IMessage;
import com.ch999.chatjiuji.model.LastMsgContentBean;

/**
 * One row of the message centre: a conversation (IM peer or group, or a service message box) and,
 * in search results, a group header or a matched chat record.
 */
public class MsgCenterDataModel {
    private String id;
    /**
     * An int code for the row kind; this bean attaches no meaning to any value.
     */
    private int type;
    private String targetId;
    private String appKey;
    /**
     * cid and rowid are longs that hold 0 until set.
     */
    private long cid;
    private long rowid;
    private String nickname;
    private String avatar;
    private String content;
    /**
     * time and lastMsgTime are longs, while LastMsg.time is text, so code that compares rows of
     * different kinds must convert.
     */
    private long time;
    private long lastMsgTime;
    private String lastIMsgContent;
    private LastMsg lastMsg;
    private LastMsgContentBean lastMsgContent;
    private IMessage message;
    /**
     * Tells group conversations apart from conversations with a single peer.
     */
    private boolean group;
    private boolean hide;
    private boolean offLine;
    private boolean noDisturb;
    private int orderId;
    private String staffType;
    /**
     * Holds 0 until set.
     */
    private int unReadMsgCnt;
    private int searchType;
    /**
     * For a search row, the number of matched records it stands for.
     */
    private int matchCount;
    private String headType;
    private String headTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getAppKey() {
        return appKey;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getRowid() {
        return rowid;
    }

    public void setRowid(long rowid) {
        this.rowid = rowid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public String getLastIMsgContent() {
        return lastIMsgContent;
    }

    public void setLastIMsgContent(String lastIMsgContent) {
        this.lastIMsgContent = lastIMsgContent;
    }

    public LastMsg getLastMsg() {
        return lastMsg;
    }

    public LastMsgContentBean getLastMsgContent() {
        return lastMsgContent;
    }

    public IMessage getMessage() {
        return message;
    }

    public void setMessage(IMessage message) {
        this.message = message;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public boolean isOffLine() {
        return offLine;
    }

    public void setOffLine(boolean offLine) {
        this.offLine = offLine;
    }

    public boolean isNoDisturb() {
        return noDisturb;
    }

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

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public void setUnReadMsgCnt(int unReadMsgCnt) {
        this.unReadMsgCnt = unReadMsgCnt;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    public String getHeadType() {
        return headType;
    }

    public void setHeadType(String headType) {
        this.headType = headType;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    /**
     * The last message of a service box; its time is sent as text.
     */
    public static class LastMsg {
        /**
         * Kept exactly as sent, as text; nothing here parses it.
         */
        private String time;

        public String getTime() {
            return time;
        }
    }
}
