package com.ch999.imjiuji.model;

/**
 * A conversation of the user as the IM server lists it (the list is asked for but its rows are
 * not read).
 */
public class IMMyConversation {
}
