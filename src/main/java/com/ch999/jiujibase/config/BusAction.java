package com.ch999.jiujibase.config;

/**
 * Actions of bus events shared by several parts.
 */
public class BusAction {

    /** A WeChat authorisation came back; the event content holds the auth code. */
    public static final int LOGIN_WX = 10090;
}
