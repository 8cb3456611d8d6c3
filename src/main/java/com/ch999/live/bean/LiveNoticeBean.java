/*
 * Holds a single live-room notice as a plain id and text pair, with no logic of its own.
 */
package com.ch999.live.bean;

/**
 * One notice (board entry) of a live room, as getLiveBoardList returns it.
 */
public class LiveNoticeBean {

    /**
     * Holds 0 until set, as an int field.
     */
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
