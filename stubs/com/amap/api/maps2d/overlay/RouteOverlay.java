// Stand-in for the AMap demo route overlays (com.amap.api.maps2d.overlay): RouteOverlay draws a route on the
// served 2D map: start and end markers and a polyline through the route points; removeFromMap takes them off,
// zoomToSpan fits the camera to them.
package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public abstract class RouteOverlay {

    protected final AMap mAMap;
    protected final LatLng startPoint;
    protected final LatLng endPoint;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();

    protected RouteOverlay(Context context, AMap amap, LatLonPoint start, LatLonPoint end) {
        mAMap = amap;
        startPoint = toLatLng(start);
        endPoint = toLatLng(end);
    }

    protected static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** The points of the route between start and end, in order. */
    protected abstract List<LatLng> routePoints();

    protected int getRouteColor() {
        return Color.parseColor("#537edc");
    }

    private List<LatLng> allPoints() {
        List<LatLng> points = new ArrayList<>();
        if (startPoint != null) {
            points.add(startPoint);
        }
        points.addAll(routePoints());
        if (endPoint != null) {
            points.add(endPoint);
        }
        return points;
    }

    public void addToMap() {
        if (startPoint != null) {
            // These markers carry only titles; the AMap overlays draw start and end icons.
            mMarkers.add(mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点")));
        }
        if (endPoint != null) {
            mMarkers.add(mAMap.addMarker(new MarkerOptions().position(endPoint).title("终点")));
        }
        List<LatLng> points = allPoints();
        if (points.size() > 1) {
            mPolylines.add(mAMap.addPolyline(new PolylineOptions().addAll(points).color(getRouteColor()).width(18)));
        }
    }

    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            if (marker != null) {
                marker.remove();
            }
        }
        mMarkers.clear();
        for (Polyline polyline : mPolylines) {
            if (polyline != null) {
                polyline.remove();
            }
        }
        mPolylines.clear();
    }

    public void zoomToSpan() {
        List<LatLng> points = allPoints();
        if (points.isEmpty() || mAMap == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}
