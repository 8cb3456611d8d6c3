/*
 * Immutable holder of one emoticon's text, set once by the constructor and read back through
 * getContent.
 */
package com.ch999.imjiuji.utils.keyboard.data;

/**
 * One emoticon of the panel: the text it puts into the input.
 */
public class EmoticonEntity {
    private final String content;

    public EmoticonEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
