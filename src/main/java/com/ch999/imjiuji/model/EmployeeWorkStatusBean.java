/*
 * Read-only holder of a staff state tip's text and colour; with no setters, its values are filled
 * from outside the class.
 */
package com.ch999.imjiuji.model;

/**
 * The working state of a staff member: the tip the chat shows and its colour.
 */
public class EmployeeWorkStatusBean {
    private String tipsStr;
    private String color;

    public String getTipsStr() {
        return tipsStr;
    }

    public String getColor() {
        return color;
    }
}
