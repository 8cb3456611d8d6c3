// Stand-in for the AMap location SDK coordinate pair (com.amap.api.location.DPoint).
package com.amap.api.location;

public class DPoint {

    /**
     * This stub has no setters, unlike the AMap class.
     */
    private double latitude;
    private double longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
