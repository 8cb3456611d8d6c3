// Stand-in for the AMap search SDK result (com.amap.api.services.route.RideRouteResult).
package com.amap.api.services.route;

import java.util.List;

public class RideRouteResult extends RouteResult<RidePath> {

    RideRouteResult(RouteSearch.FromAndTo fromAndTo, List<RidePath> paths) {
        super(fromAndTo, paths);
    }
}
