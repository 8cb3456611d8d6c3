/*
 * Holds a repair point's name, address and position, all read-only; split position on the comma to
 * get coordinates.
 */
package com.ch999.topic.model;

/**
 * A repair point on the map; position is "lng,lat".
 */
public class WxData {
    private String name;
    private String address;
    private String position;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPosition() {
        return position;
    }
}
