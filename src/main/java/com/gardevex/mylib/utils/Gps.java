/*
 * Holds one coordinate pair that is fixed at construction, plus a locate state and a city name
 * that can be set later; PositionUtil returns each conversion as a new instance.
 */
package com.gardevex.mylib.utils;

/**
 * A position: latitude and longitude, the located city name, and a state that is -1 when
 * locating failed.
 */
public class Gps {

    private double wgLat;
    private double wgLon;
    /**
     * Stays 0 until setState is called; only -1 is given a meaning.
     */
    private int state;
    private String cityName;

    public Gps(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String toString() {
        // Latitude comes first, for example "39.9,116.4".
        return wgLat + "," + wgLon;
    }
}
