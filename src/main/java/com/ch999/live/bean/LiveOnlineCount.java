/*
 * Holds two plain int counts for a live room, both 0 until set. Nothing here combines or checks
 * them.
 */
package com.ch999.live.bean;

/**
 * Viewer count of a live room and the like count shown next to it.
 */
public class LiveOnlineCount {

    private int onlineCount;
    /**
     * Kept apart from onlineCount; nothing in this bean derives one from the other.
     */
    private int fakeCount;

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getFakeCount() {
        return fakeCount;
    }

    public void setFakeCount(int fakeCount) {
        this.fakeCount = fakeCount;
    }
}
