/*
 * Routers reads this from the application context; without it, routes open with no hooks.
 */
package com.github.mzule.activityrouter.router;

/**
 * Implemented by the Application to give the callback used when a route is opened without one.
 */
public interface RouterCallbackProvider {
    RouterCallback provideRouterCallback();
}
