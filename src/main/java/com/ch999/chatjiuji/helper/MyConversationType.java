/*
 * Holds integer codes for conversation types; member conversations use zero.
 */
package com.ch999.chatjiuji.helper;

public class MyConversationType {
    public static final int MEMBER = 0;
}
