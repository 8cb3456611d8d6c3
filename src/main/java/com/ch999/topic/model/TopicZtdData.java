/*
 * Holds a store's id, name, address, opening time and phone. Every field except the id has a
 * public getter, and nothing here can set a value.
 */
package com.ch999.topic.model;

/**
 * A pickup store of a city.
 */
public class TopicZtdData {
    private int id;
    private String name;
    private String address;
    private String openTime;
    private String phone;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getPhone() {
        return phone;
    }
}
