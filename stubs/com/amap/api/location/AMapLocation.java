// Stand-in for the AMap location SDK fix (com.amap.api.location.AMapLocation); like the original it
// is an android.location.Location, so the map's location source accepts it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /**
     * Stays 0 here because no fix fails, whereas AMap sets a non-zero code on a failed fix.
     */
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
