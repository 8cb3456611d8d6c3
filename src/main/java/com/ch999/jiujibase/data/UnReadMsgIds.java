package com.ch999.jiujibase.data;

/**
 * Ids of messages the staff side has not read yet.
 */
public class UnReadMsgIds {
}
