/*
 * Plain holder that pairs a city's id and name with one full address text; each field is set and
 * read through its own accessor with no checks.
 */
package com.ch999.cart.model;

/**
 * The region and full address of a position.
 */
public class StreetDataForLoc {
    /**
     * A primitive, so it reads 0 until set.
     */
    private int cityId;
    private String cityName;
    private String address;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
