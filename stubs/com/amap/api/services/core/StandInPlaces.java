// Part of the stand-ins for the AMap search SDK (not an AMap class): places made from a query's own
// text. A name is put at a fixed small offset (under about 600 m) from a centre, derived from the
// name, so the same name always lands on the same spot and different names on different spots; its
// street address, a street of the stand-in district and a number, is derived from the name likewise.
package com.amap.api.services.core;

public final class StandInPlaces {

    private StandInPlaces() {
    }

    public static LatLonPoint near(LatLonPoint centre, String name) {
        int hash = name == null ? 0 : name.hashCode();
        double dLat = ((hash & 0xff) - 127.5) / 127.5 * 0.004;
        double dLng = (((hash >> 8) & 0xff) - 127.5) / 127.5 * 0.004;
        return new LatLonPoint(centre.getLatitude() + dLat, centre.getLongitude() + dLng);
    }

    public static String address(String name) {
        int hash = name == null ? 0 : name.hashCode();
        return StandInArea.STREETS[Math.floorMod(hash >> 16, StandInArea.STREETS.length)] + (Math.floorMod(hash, 199) + 1) + "号";
    }

    public static LatLonPoint centre() {
        double[] position = StandInArea.position();
        return new LatLonPoint(position[0], position[1]);
    }
}
