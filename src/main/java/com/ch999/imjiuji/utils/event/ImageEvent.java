/*
 * Carries the number of the tapped tool-panel function to its subscribers; the value never changes
 * after construction.
 */
package com.ch999.imjiuji.utils.event;

/**
 * A tap on a function of the chat's tool panel, posted on the bus: 1 pictures, 2 camera, 3 my
 * orders, 4 recently viewed, 5 after-sales, 6 feedback, 7 short video, 8 common words.
 */
public class ImageEvent {
    private final int flag;

    public ImageEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
