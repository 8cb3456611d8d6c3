// Stand-in for the AMap search SDK geocode query (com.amap.api.services.geocoder.GeocodeQuery).
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    private final String locationName;

    /** The city only narrows the real service's search; the stand-in answers in its own city. */
    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }

    public String getLocationName() {
        return locationName;
    }
}
