/*
 * Routers.open calls beforeOpen first. It then calls notFound, or afterOpen on success, or error
 * when building extras or starting the route throws.
 */
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.net.Uri;

/**
 * Hooks around opening a route. beforeOpen returning true stops the opening (the callback handled
 * the uri itself).
 */
public interface RouterCallback {
    void notFound(Context context, Uri uri);

    boolean beforeOpen(Context context, Uri uri);

    void afterOpen(Context context, Uri uri);

    void error(Context context, Uri uri, Throwable e);
}
