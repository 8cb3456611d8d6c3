package com.ch999.jiujibase.data;

/**
 * A piece of text with its colour and size, joined into one styled string.
 */
public class TextAttributeBean {
    private String content;
    private String color;
    private boolean bigger;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isBigger() {
        return bigger;
    }
}
