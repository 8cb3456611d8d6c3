/*
 * Immutable menu entry holding only its display title.
 */
package com.ch999.imjiuji.view;

/**
 * One entry of a message's long-press menu.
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
