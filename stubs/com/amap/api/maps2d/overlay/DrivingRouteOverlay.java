// Stand-in for the AMap demo route overlays (com.amap.api.maps2d.overlay): DrivingRouteOverlay, a driving route
// along its steps' polylines, passing the through points.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay extends RouteOverlay {

    private final DrivePath mDrivePath;
    private final List<LatLonPoint> mThroughPoints;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        super(context, amap, start, end);
        mDrivePath = path;
        mThroughPoints = throughPointList;
    }

    @Override
    protected List<LatLng> routePoints() {
        List<LatLng> points = new ArrayList<>();
        if (mDrivePath != null && mDrivePath.getSteps() != null) {
            for (DriveStep step : mDrivePath.getSteps()) {
                if (step.getPolyline() != null) {
                    for (LatLonPoint point : step.getPolyline()) {
                        points.add(toLatLng(point));
                    }
                }
            }
        }
        // Through points are used only when no step has a polyline, and they get no markers,
        // unlike the AMap overlay's through-point markers.
        if (points.isEmpty() && mThroughPoints != null) {
            for (LatLonPoint point : mThroughPoints) {
                points.add(toLatLng(point));
            }
        }
        return points;
    }
}
