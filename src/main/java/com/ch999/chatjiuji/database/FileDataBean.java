/*
 * Realm record of a chat file kept between picking and sending, so a file still uploading, or one
 * whose upload failed, can be shown again. MyMessage.fillMessage turns a record into an outgoing
 * row: it uses id both as the row's file id and as its creation time, and shows status 3 as
 * failed. Only status and index change after creation.
 */
package com.ch999.chatjiuji.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A file (image or voice) picked in the chat and kept locally until it is uploaded and sent.
 * status: 0 created, 1 uploading, 2 uploaded, 3 upload failed, 4 sent; index is the row of the
 * chat list that shows it.
 */
public class FileDataBean extends RealmObject {
    /**
     * Primary key, so Realm holds at most one record per id; MyMessage also reads this value as
     * the row's creation time.
     */
    @PrimaryKey
    private long id;
    private String filePath;
    private String target_id;
    private String from_id;
    private int type;
    private long fsize;
    private int status;
    private String url;
    private int duration;
    /**
     * The constructor does not set index, so it stays 0 until setIndex is called.
     */
    private int index;

    public FileDataBean() {
    }

    /**
     * The login user goes into target_id and the chat partner into from_id, the way
     * FileDataRealmOperation.getCurrentConFiles looks the files of a chat up.
     */
    public FileDataBean(long id, String filePath, String target_id, String from_id, int type, long fsize,
                        int status, String url, int duration) {
        this.id = id;
        this.filePath = filePath;
        this.target_id = target_id;
        this.from_id = from_id;
        this.type = type;
        this.fsize = fsize;
        this.status = status;
        this.url = url;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getType() {
        return type;
    }

    public long getFsize() {
        return fsize;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only state change besides the index; fillMessage reads status 3 as failed and any other
     * value as a row still being sent.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getDuration() {
        return duration;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "FileDataBean{id=" + id + ", filePath='" + filePath + "', status=" + status + ", index=" + index + "}";
    }
}
