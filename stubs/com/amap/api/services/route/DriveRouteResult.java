// Stand-in for the AMap search SDK result (com.amap.api.services.route.DriveRouteResult).
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult extends RouteResult<DrivePath> {

    DriveRouteResult(RouteSearch.FromAndTo fromAndTo, List<DrivePath> paths) {
        super(fromAndTo, paths);
    }
}
