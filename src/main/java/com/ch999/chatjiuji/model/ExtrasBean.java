/*
 * Realm-stored record of extra message data: version, type, content, src, fsize, duration and id.
 * Because it extends RealmObject, Realm keeps each private field as a column, and a managed
 * instance can be changed only inside a Realm write transaction.
 */
package com.ch999.chatjiuji.model;

import io.realm.RealmObject;

public class ExtrasBean extends RealmObject {

    private int version;
    private String type;
    private String content;
    private String src;
    private long fsize;
    private int duration;
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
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

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public long getFsize() {
        return fsize;
    }

    public void setFsize(long fsize) {
        this.fsize = fsize;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

}
