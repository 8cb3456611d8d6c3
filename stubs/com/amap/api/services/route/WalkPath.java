// Stand-in for the AMap search SDK path (com.amap.api.services.route.WalkPath): the app reads nothing
// of it; the route overlays draw from the result's start and target.
package com.amap.api.services.route;

/**
 * Has no members, unlike the SDK's walk path, which carries distance, duration and its list of
 * walk steps.
 */
public class WalkPath {

    WalkPath() {
    }
}
