/*
 * Holds the id and name of one city; both are only read, never set here.
 */
package com.ch999.topic.model;

/**
 * A hot city of the city picker.
 */
public class HotClitys {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
