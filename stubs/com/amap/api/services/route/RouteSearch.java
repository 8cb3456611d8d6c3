// Stand-in for the AMap search SDK route planner (com.amap.api.services.route.RouteSearch): no
// network. Every route is straight lines from the start through the query's pass points to the
// target, one step per leg, each step a polyline of 12 points; distances are great-circle metres and
// durations come from a fixed speed per mode. One path per result, posted on the main looper with
// code 1000 (success).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    public interface OnRouteSearchListener {

        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {

        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {

        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedByPoints;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            // The mode, avoid polygons and avoid road are dropped; in the AMap SDK they choose the
            // driving strategy and the areas and road to avoid.
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }
    }

    public static class BusRouteQuery {

        private final FromAndTo fromAndTo;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            // The mode, city and night flag are dropped; the AMap service uses them to pick
            // transit lines.
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {

        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            // The mode is dropped here.
            this.fromAndTo = fromAndTo;
        }
    }

    public static class RideRouteQuery {

        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    private static final int SUCCESS = 1000;
    private static final int POINTS_PER_STEP = 12;
    private static final float DRIVE_SPEED = 10f;   // metres per second

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        List<DriveStep> steps = new ArrayList<>();
        for (List<LatLonPoint> leg : legs(query.fromAndTo, query.passedByPoints)) {
            float distance = length(leg);
            // The distance is straight-line, not road distance, and the time comes from a fixed 10
            // m/s, so a 1200 m leg takes 120 s.
            steps.add(new DriveStep(leg, distance, distance / DRIVE_SPEED));
        }
        DriveRouteResult result = new DriveRouteResult(query.fromAndTo,
                Collections.singletonList(new DrivePath(steps)));
        handler.post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(result, SUCCESS);
            }
        });
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        List<RideStep> steps = new ArrayList<>();
        // Ride legs never pass through extra points, and RideStep gets no distance or duration,
        // unlike the AMap SDK's ride step.
        for (List<LatLonPoint> leg : legs(query.fromAndTo, null)) {
            steps.add(new RideStep(leg));
        }
        RideRouteResult result = new RideRouteResult(query.fromAndTo,
                Collections.singletonList(new RidePath(steps)));
        handler.post(() -> {
            if (listener != null) {
                listener.onRideRouteSearched(result, SUCCESS);
            }
        });
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        // The bus path is empty, with no segments or cost, unlike an AMap service answer.
        BusRouteResult result = new BusRouteResult(query.fromAndTo,
                Collections.singletonList(new BusPath()));
        handler.post(() -> {
            if (listener != null) {
                listener.onBusRouteSearched(result, SUCCESS);
            }
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        WalkRouteResult result = new WalkRouteResult(query.fromAndTo,
                Collections.singletonList(new WalkPath()));
        handler.post(() -> {
            if (listener != null) {
                listener.onWalkRouteSearched(result, SUCCESS);
            }
        });
    }

    /** Start, pass points and target joined by straight legs of POINTS_PER_STEP points each. */
    private static List<List<LatLonPoint>> legs(FromAndTo fromAndTo, List<LatLonPoint> passedBy) {
        List<LatLonPoint> stops = new ArrayList<>();
        stops.add(fromAndTo.getFrom());
        if (passedBy != null) {
            stops.addAll(passedBy);
        }
        stops.add(fromAndTo.getTo());
        List<List<LatLonPoint>> legs = new ArrayList<>();
        for (int i = 0; i + 1 < stops.size(); i++) {
            LatLonPoint a = stops.get(i);
            LatLonPoint b = stops.get(i + 1);
            List<LatLonPoint> leg = new ArrayList<>();
            for (int p = 0; p < POINTS_PER_STEP; p++) {
                double t = p / (double) (POINTS_PER_STEP - 1);
                leg.add(new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * t,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t));
            }
            legs.add(leg);
        }
        return legs;
    }

    private static float length(List<LatLonPoint> line) {
        float total = 0f;
        for (int i = 0; i + 1 < line.size(); i++) {
            total += distance(line.get(i), line.get(i + 1));
        }
        return total;
    }

    /** Great-circle distance in metres. */
    private static float distance(LatLonPoint a, LatLonPoint b) {
        double r = 6371000d;
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude()))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * r * Math.asin(Math.min(1d, Math.sqrt(h))));
    }
}
