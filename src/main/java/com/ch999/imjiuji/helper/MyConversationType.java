/*
 * Integer codes separating staff-to-staff chats from user-to-staff chats.
 */
package com.ch999.imjiuji.helper;

public class MyConversationType {

    public static final int STAFF_TO_STAFF = 0; // 客服之间的对话
    public static final int CUSTOM_TO_STAFF = 1; // 用户和客服之间的对话


}
