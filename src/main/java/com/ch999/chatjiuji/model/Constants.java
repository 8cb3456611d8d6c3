/*
 * Two distinct int codes, 1 and 2, that tell the two emoticon click kinds apart.
 */
package com.ch999.chatjiuji.model;

public class Constants {

    public static int EMOTICON_CLICK_TEXT = 1;
    public static int EMOTICON_CLICK_BIGIMAGE = 2;
}
