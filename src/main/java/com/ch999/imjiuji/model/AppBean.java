/*
 * An immutable pair of an icon int and a function name for a tool-panel button, both set once in
 * the constructor.
 */
package com.ch999.imjiuji.model;

/**
 * A function button of the chat's tool panel: its icon and name.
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
