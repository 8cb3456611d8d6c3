/*
 * Stores one outgoing media file as a Realm row keyed by id, with its path, size, poster,
 * duration, upload status and bubble time. fillMessage(context, fileData, ...) reads type, path,
 * poster, size, duration, id and createTime to draw the bubble, so a row kept after a failed send
 * can be shown again as failed. Realm needs the empty constructor; the other one sets everything
 * but url, fileName, isUri and createTime.
 */
package com.ch999.imjiuji.realm.object;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A local image, video or voice file being sent from one user to another: kept until its upload
 * and message succeed, so a failed one can be shown again and resent.
 */
public class IMFileDataBean extends RealmObject {
    /**
     * Unique per row; fillMessage copies it into IMessage.fid.
     */
    @PrimaryKey
    private long id;
    /**
     * Sender and receiver ids, kept as strings.
     */
    private String from_id;
    private String target_id;
    /** 0 image, 1 voice, 2 video. */
    private int type;
    private String url;
    private String fileName;
    /**
     * Read as a path, or as a content Uri when isUri is true; fillMessage puts it into src as it
     * is.
     */
    private String filePath;
    private long fsize;
    /** 0 new, 1 uploading, 2 uploaded, 3 upload failed, 4 sent. */
    private int status;
    /** filePath is a content Uri rather than a file path. */
    private boolean isUri;
    private String posterPath;
    private int duration;
    /** Seconds; the time of the message bubble that shows the file. */
    private long createTime;

    public IMFileDataBean() {
    }

    /**
     * Leaves url and fileName null, isUri false and createTime 0; with createTime 0 a reloaded
     * bubble takes the current time.
     */
    public IMFileDataBean(long id, String filePath, String from_id, String target_id, int type, long fsize,
                          int duration, String posterPath, int status) {
        this.id = id;
        this.filePath = filePath;
        this.from_id = from_id;
        this.target_id = target_id;
        this.type = type;
        this.fsize = fsize;
        this.duration = duration;
        this.posterPath = posterPath;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFsize() {
        return fsize;
    }

    public void setFsize(long fsize) {
        this.fsize = fsize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isUri() {
        return isUri;
    }

    /**
     * Sets the isUri flag that tells how filePath is to be read.
     */
    public void setUri(boolean uri) {
        isUri = uri;
    }

    /**
     * Returns posterPath; fillMessage passes it on as the video poster.
     */
    public String getPoster() {
        return posterPath;
    }

    public void setPoster(String posterPath) {
        this.posterPath = posterPath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
