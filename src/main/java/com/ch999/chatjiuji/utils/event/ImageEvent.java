/*
 * Event that carries the number of the tapped tool.
 */
package com.ch999.chatjiuji.utils.event;

/**
 * A tool of the chat's function panel was tapped: 1 album, 2 camera, 3 my orders, 4 recently
 * viewed, 5 after-sales, 6 complaints.
 */
public class ImageEvent {
    /**
     * One of the values 1 to 6 listed above; the constructor does not check the range.
     */
    private final int flag;

    public ImageEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
