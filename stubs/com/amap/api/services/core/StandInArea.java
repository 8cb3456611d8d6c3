// Part of the stand-ins for the AMap location and search SDKs (not an AMap class): the one place
// they answer with. The position (GCJ-02 "lat,lng") comes from the system property
// amap.stub.location, read on each use; without it the centre of Kunming is used.
package com.amap.api.services.core;

public final class StandInArea {

    public static final String LOCATION_PROPERTY = "amap.stub.location";

    public static final String PROVINCE = "云南省";
    public static final String CITY = "昆明市";
    public static final String CITY_CODE = "0871";
    public static final String DISTRICT = "五华区";
    public static final String AD_CODE = "530102";
    /** Streets of the district; a place's street address lies on one of them (StandInPlaces.address). */
    public static final String[] STREETS = {"东风西路", "翠湖南路", "人民中路", "文林街", "学府路", "西昌路", "龙翔街", "华山南路"};

    private static final double DEFAULT_LAT = 25.040609;
    private static final double DEFAULT_LNG = 102.712251;

    private StandInArea() {
    }

    /** The fixed position as {latitude, longitude}; a malformed property falls back to the default. */
    public static double[] position() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value != null) {
            String[] parts = value.split(",");
            if (parts.length == 2) {
                try {
                    return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return new double[]{DEFAULT_LAT, DEFAULT_LNG};
    }
}
