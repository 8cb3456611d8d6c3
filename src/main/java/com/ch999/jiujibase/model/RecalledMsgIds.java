package com.ch999.jiujibase.model;

/**
 * Ids of messages that were recalled.
 */
public class RecalledMsgIds {
}
