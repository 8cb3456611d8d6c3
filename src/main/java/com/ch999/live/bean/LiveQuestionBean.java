/*
 * Holds one quick question as the server sends it, plus timeKeep, which the client fills. Nothing
 * here compares times or decides when to toast; that falls to the code that reads and writes these
 * fields.
 */
package com.ch999.live.bean;

/**
 * A quick question shown above the chat input. timeKeep is filled on the client: the time before
 * which a second tap only shows toastContent.
 */
public class LiveQuestionBean {

    private String id;
    private String type;
    private String content;
    private String toastContent;
    /**
     * An int from the server kept next to toastContent; this bean does no arithmetic with it.
     */
    private int toastInterval;
    /**
     * Holds 0 until the client sets it.
     */
    private long timeKeep;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToastContent() {
        return toastContent;
    }

    public void setToastContent(String toastContent) {
        this.toastContent = toastContent;
    }

    public int getToastInterval() {
        return toastInterval;
    }

    public void setToastInterval(int toastInterval) {
        this.toastInterval = toastInterval;
    }

    public long getTimeKeep() {
        return timeKeep;
    }

    public void setTimeKeep(long timeKeep) {
        this.timeKeep = timeKeep;
    }
}
