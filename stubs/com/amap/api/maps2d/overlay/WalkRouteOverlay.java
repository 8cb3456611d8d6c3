// Stand-in for the AMap demo route overlays (com.amap.api.maps2d.overlay): WalkRouteOverlay, a walking route
// from start to end.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

import java.util.Collections;
import java.util.List;

public class WalkRouteOverlay extends RouteOverlay {

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, start, end);
    }

    @Override
    protected List<LatLng> routePoints() {
        // The WalkPath is ignored, so the line runs straight from start to end; the AMap overlay
        // traces the path.
        return Collections.emptyList();
    }
}
