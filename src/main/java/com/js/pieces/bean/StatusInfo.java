/*
 * Plain holder of the write screen's values, with getters and setters that do no checks. Fields
 * stay at zero, false or null until they are set.
 */
package com.js.pieces.bean;

/**
 * State of the write screen kept by MyApplication while the screen is away: progress, labels,
 * elapsed seconds, whether writing runs, when the screen was left and the free space then.
 */
public class StatusInfo {
    /**
     * No range is enforced; whatever value the screen sets is kept and returned as is.
     */
    private float progress;
    private String status;
    private int time;
    private String timeStatus;
    /**
     * Only a setter changes this flag; reading it has no effect on any writing.
     */
    private boolean writeStatus;
    private long outTime;
    private double freeMemory;

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(String timeStatus) {
        this.timeStatus = timeStatus;
    }

    public boolean isWriteStatus() {
        return writeStatus;
    }

    public void setWriteStatus(boolean writeStatus) {
        this.writeStatus = writeStatus;
    }

    public long getOutTime() {
        return outTime;
    }

    public void setOutTime(long outTime) {
        this.outTime = outTime;
    }

    public double getFreeMemory() {
        return freeMemory;
    }

    public void setFreeMemory(double freeMemory) {
        this.freeMemory = freeMemory;
    }
}
