/*
 * Sorts pinned conversations by the number stored in their extra, largest first.
 */
package com.ch999.chatjiuji.utils;

import com.ch999.chatjiuji.model.MyConversation;

import java.util.Comparator;

/**
 * Orders the conversations pinned to the top: their extra holds the time they were pinned, the
 * latest pinned comes first.
 */
public class SortTopMyConvList implements Comparator<MyConversation> {
    @Override
    public int compare(MyConversation o1, MyConversation o2) {
        return Long.compare(pinTime(o2), pinTime(o1));
    }

    /**
     * An extra that is null or not a number counts as 0, so those conversations sort after every
     * validly pinned one instead of throwing.
     */
    private static long pinTime(MyConversation conversation) {
        try {
            return Long.parseLong(conversation.getExtra());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
