/*
 * Immutable value for one emoticon cell: a drawable id, an optional URI, and the text that is
 * inserted.
 */
package com.ch999.chatjiuji.utils.keyboard.data;

/**
 * One emoticon of the panel: its picture (a drawable, or a file for a big emoticon sent as an
 * image, "file://...") and the text it puts into the input (e.g. "[3]").
 */
public class EmoticonEntity {
    /**
     * Drawable id that the grid shows as the picture.
     */
    private final int iconRes;
    /**
     * Null for the classic emoticons built in SimpleCommonUtils.
     */
    private final String iconUri;
    /**
     * Also used as the cell's content description.
     */
    private final String content;

    public EmoticonEntity(int iconRes, String iconUri, String content) {
        this.iconRes = iconRes;
        this.iconUri = iconUri;
        this.content = content;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getContent() {
        return content;
    }
}
