// Stand-in for the AMap search SDK driving path (com.amap.api.services.route.DrivePath).
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {

    private final List<DriveStep> steps;

    DrivePath(List<DriveStep> steps) {
        this.steps = steps;
    }

    /** The path's own list (callers may edit it). */
    public List<DriveStep> getSteps() {
        return steps;
    }
}
