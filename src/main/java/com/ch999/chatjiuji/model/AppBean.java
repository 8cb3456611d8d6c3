/*
 * Plain holder for one tool of the function panel; both values are fixed at construction and only
 * read afterwards.
 */
package com.ch999.chatjiuji.model;

/**
 * One tool of the chat's function panel: its icon and its name (the name decides what a tap does).
 */
public class AppBean {
    private int icon;
    private String funcName;

    public AppBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }
}
