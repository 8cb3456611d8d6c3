// Stand-in for the AMap search SDK reverse-geocode query (com.amap.api.services.geocoder.RegeocodeQuery).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    /** The stand-in answers every point with its one city, so nothing of the query is kept. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
    }
}
