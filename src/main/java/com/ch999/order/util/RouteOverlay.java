/*
 * Base for map route layers: subclasses set mAMap, startPoint and endPoint and draw through
 * addPolyLine. addPolyLine records each line it adds, so removeFromMap can later take all of them
 * off. The width and colours are defaults that subclasses can override.
 */
package com.ch999.order.util;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the delivery route layers: the map, the route's start and end, the lines drawn on
 * the map (removeFromMap takes them off again), the line width and colours.
 */
public class RouteOverlay {

    protected AMap mAMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected Context mContext;
    /**
     * Only lines added through addPolyLine are tracked here.
     */
    private final List<Polyline> allPolyLines = new ArrayList<>();

    public RouteOverlay(Context context) {
        mContext = context;
    }

    /** Takes every line this layer drew off the map. */
    public void removeFromMap() {
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        // Cleared so that a second call does not try to remove the same lines again.
        allPolyLines.clear();
    }

    protected void addPolyLine(PolylineOptions options) {
        // Without options or a map nothing is drawn or recorded, so calls made before mAMap is set
        // are dropped.
        if (options == null || mAMap == null) {
            return;
        }
        Polyline polyline = mAMap.addPolyline(options);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    protected float getRouteWidth() {
        return 18f;
    }

    protected int getDriveColor() {
        return Color.parseColor("#537edc");
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    protected int getDriveColor(String color) {
        return Color.parseColor(color);
    }
}
