/*
 * Holds one address suggestion as four text fields: a title, an address and a latitude and
 * longitude pair.
 */
package com.ch999.cart.model;

/**
 * An address suggestion for a keyword, with its position.
 */
public class AddrData {
    private String title;
    private String address;
    /**
     * Coordinates are kept as text, not numbers, so a caller must parse them before any map or
     * distance use and must expect null while they are unset.
     */
    private String latitude;
    private String longitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
