/*
 * Holds the gallery video's playback state in plain fields with getters and setters and no logic.
 * Nothing is derived from anything else, so whoever changes a time must also change its text and
 * the unit flags.
 */
package com.ch999.myimagegallery.definedVideo;

/**
 * The state of the gallery's video: its path, whether it plays, the current and total time in
 * milliseconds with their texts, and which time units (day, hour, minute) its length needs.
 */
public class DefinedVideoData {

    private String videoPath;
    private boolean videoPlaying;
    /**
     * This is an int count of milliseconds, so the longest length it can carry is 2,147,483,647
     * ms, about 24.8 days. A longer value would overflow if computed as an int.
     */
    private int cruntTime;
    private int totalTime;
    private String crrrentPosition;
    private String duration;
    /**
     * The three flags are independent booleans: setting one neither clears nor implies another.
     */
    private boolean dayFlage;
    private boolean hourFlage;
    private boolean minFlage;

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public boolean isVideoPlaying() {
        return videoPlaying;
    }

    public void setVideoPlaying(boolean videoPlaying) {
        this.videoPlaying = videoPlaying;
    }

    public int getCruntTime() {
        return cruntTime;
    }

    public void setCruntTime(int cruntTime) {
        this.cruntTime = cruntTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setCrrrentPosition(String crrrentPosition) {
        this.crrrentPosition = crrrentPosition;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDayFlage(boolean dayFlage) {
        this.dayFlage = dayFlage;
    }

    public boolean isHourFlage() {
        return hourFlage;
    }

    public void setHourFlage(boolean hourFlage) {
        this.hourFlage = hourFlage;
    }

    public boolean isMinFlage() {
        return minFlage;
    }

    public void setMinFlage(boolean minFlage) {
        this.minFlage = minFlage;
    }
}
