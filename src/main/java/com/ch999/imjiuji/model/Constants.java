package com.ch999.imjiuji.model;

/**
 * How an emoticon of the panel is used when tapped.
 */
public class Constants {
    /** Put into the input as text (e.g. "[3]"). */
    public static final int EMOTICON_CLICK_TEXT = 1;
    /** A big emoticon sent as a picture. */
    public static final int EMOTICON_CLICK_BIGIMAGE = 2;
}
