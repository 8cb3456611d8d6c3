/*
 * Sorts conversations so the one with the latest last-message time comes first.
 */
package com.ch999.chatjiuji.utils;

import com.ch999.chatjiuji.model.MyConversation;

import java.util.Comparator;

/**
 * Newest conversation first (by the time of its last message).
 */
public class SortMyConvList implements Comparator<MyConversation> {
    @Override
    public int compare(MyConversation o1, MyConversation o2) {
        // The arguments are swapped to get descending order, so times 200 and 100 sort 200 first.
        return Long.compare(o2.getLastMsgUpdateTime(), o1.getLastMsgUpdateTime());
    }
}
