/*
 * Holds the data the live room reads about its anchor: toast timing and text, portrait, fan flag,
 * board text, staff id, room id, live status, two pull stream URLs and a share link. Every field
 * is a plain private value with a getter and setter and no checks, so strings stay null, numbers 0
 * and flags false until something sets them.
 */
package com.ch999.live.bean;

public class LiveAnchorInfo {
    /**
     * Together with toastShowSecond and toastContent, this is stored exactly as given; nothing
     * here checks the values or converts their units.
     */
    private long startToastSecond;

    private long toastShowSecond;

    private String toastContent;

    private String portrait;
    /**
     * Read through isFans.
     */
    private boolean fans;
    private String boardContent;
    private int staffId;
    private String roomId;
    /**
     * Read through isStatus, and false when never set.
     */
    private boolean status;
    /**
     * The rtmp and flv URLs are separate fields; setting one leaves the other unchanged.
     */
    private String pullUrl_rtmp;
    private String pullUrl_flv;
    private String shareLink;

    public long getStartToastSecond() {
        return startToastSecond;
    }

    public void setStartToastSecond(long startToastSecond) {
        this.startToastSecond = startToastSecond;
    }

    public long getToastShowSecond() {
        return toastShowSecond;
    }

    public void setToastShowSecond(long toastShowSecond) {
        this.toastShowSecond = toastShowSecond;
    }

    public String getToastContent() {
        return toastContent;
    }

    public void setToastContent(String toastContent) {
        this.toastContent = toastContent;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public boolean isFans() {
        return fans;
    }

    public void setFans(boolean fans) {
        this.fans = fans;
    }

    public String getBoardContent() {
        return boardContent;
    }

    public void setBoardContent(String boardContent) {
        this.boardContent = boardContent;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getPullUrl_rtmp() {
        return pullUrl_rtmp;
    }

    public void setPullUrl_rtmp(String pullUrl_rtmp) {
        this.pullUrl_rtmp = pullUrl_rtmp;
    }

    public String getPullUrl_flv() {
        return pullUrl_flv;
    }

    public void setPullUrl_flv(String pullUrl_flv) {
        this.pullUrl_flv = pullUrl_flv;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }
}
