// Stand-in for the AMap search SDK result (com.amap.api.services.route.BusRouteResult).
package com.amap.api.services.route;

import java.util.List;

public class BusRouteResult extends RouteResult<BusPath> {

    BusRouteResult(RouteSearch.FromAndTo fromAndTo, List<BusPath> paths) {
        super(fromAndTo, paths);
    }
}
