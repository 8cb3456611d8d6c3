/*
 * Plain mutable message for the Otto buses: subscribers tell events apart by action and read
 * object or content as that action requires.
 */
package com.gardevex.mylib.ottoBusProvider;

/**
 * Event posted on the app bus: an action code, plus an optional object and text.
 */
public class BusEvent {

    private int action;
    private Object object;
    private String content;

    /**
     * Leaves action at 0 and object and content null until they are set.
     */
    public BusEvent() {
    }

    public BusEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
