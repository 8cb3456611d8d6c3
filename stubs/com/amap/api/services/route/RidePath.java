// Stand-in for the AMap search SDK riding path (com.amap.api.services.route.RidePath).
package com.amap.api.services.route;

import java.util.List;

public class RidePath {

    private final List<RideStep> steps;

    RidePath(List<RideStep> steps) {
        this.steps = steps;
    }

    public List<RideStep> getSteps() {
        return steps;
    }
}
