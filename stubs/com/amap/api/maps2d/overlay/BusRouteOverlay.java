// Stand-in for the AMap demo route overlays (com.amap.api.maps2d.overlay): BusRouteOverlay, a bus route from
// start to end.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;

import java.util.Collections;
import java.util.List;

public class BusRouteOverlay extends RouteOverlay {

    public BusRouteOverlay(Context context, AMap amap, BusPath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, start, end);
    }

    @Override
    protected List<LatLng> routePoints() {
        // The BusPath is ignored, so the line runs straight from start to end; the AMap overlay
        // traces the path.
        return Collections.emptyList();
    }
}
