/*
 * Holds only the phrase text; nothing here records whether it is type 2 or 3.
 */
package com.ch999.imjiuji.model;

/**
 * A common phrase (type 2) or praise phrase (type 3) the user can send with one tap.
 */
public class IMCommonWordsBean {
    private String content;

    public String getContent() {
        return content;
    }
}
