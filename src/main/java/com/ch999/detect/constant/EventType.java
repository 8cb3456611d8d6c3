/*
 * Lists the event kinds: success and failure pairs for the wifi, mic, call, touch, screen and
 * charging checks, plus three single events.
 */
package com.ch999.detect.constant;

public enum EventType {
    MSG_WIFI_SUCCESS,
    MSG_WIFI_FAIAL,
    MSG_MIC_SUCCESS,
    MSG_MIC_FAIAL,
    MSG_CALL_SUCCESS,
    MSG_CALL_FAIAL,
    MSG_TOUCH_SUCCESS,
    MSG_TOUCH_FAIAL,
    MSG_SCREEN_SUCCESS,
    MSG_SCREEN_FAIAL,
    MSG_CHARGING_SUCCESS,
    MSG_CHARGING_FAIAL,
    MSG_SELECT_JIXIN_SUCCESS,
    MSG_ONCLICK_RESET,
    MSG_CREATE_FOOT
}
