/*
 * Returning false from beforeOpen lets Routers.open go on to find and start the route, and the
 * other hooks ignore their calls. Extend this class to override only the hooks that are needed.
 */
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.net.Uri;

/**
 * A {@link RouterCallback} that lets every route open and does nothing else.
 */
public class SimpleRouterCallback implements RouterCallback {
    @Override
    public boolean beforeOpen(Context context, Uri uri) {
        return false;
    }

    @Override
    public void notFound(Context context, Uri uri) {
    }

    @Override
    public void afterOpen(Context context, Uri uri) {
    }

    @Override
    public void error(Context context, Uri uri, Throwable e) {
    }
}
