/*
 * Holds one title, fixed when it is made, which TipView shows as a label and passes back to the
 * click listener.
 */
package com.ch999.chatjiuji.view;

/**
 * One entry of a TipView (e.g. "复制").
 */
public class TipItem {
    private final String title;

    public TipItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
