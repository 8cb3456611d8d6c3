/*
 * Callback type the emoticon panel calls on every tap, generic over the panel's emoticon type T.
 */
package com.ch999.imjiuji.utils.keyboard.interfaces;

/**
 * A tap in the emoticon panel: the emoticon (null for the delete key), how it is used
 * (Constants.EMOTICON_CLICK_TEXT or EMOTICON_CLICK_BIGIMAGE) and whether it was the delete key.
 */
public interface EmoticonClickListener<T> {
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
