/*
 * Carries an int event type and a text message in public fields.
 */
package com.ch999.detect.mode.bean;

public class MessageEvent {
    public int eventType;
    public String message;
}
