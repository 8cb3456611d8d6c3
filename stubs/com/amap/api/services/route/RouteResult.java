// Stand-in for the AMap search SDK route result base (com.amap.api.services.route.RouteResult).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public abstract class RouteResult<P> {

    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;
    private final List<P> paths;

    RouteResult(RouteSearch.FromAndTo fromAndTo, List<P> paths) {
        this.startPos = fromAndTo.getFrom();
        this.targetPos = fromAndTo.getTo();
        this.paths = paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    public List<P> getPaths() {
        return paths;
    }
}
