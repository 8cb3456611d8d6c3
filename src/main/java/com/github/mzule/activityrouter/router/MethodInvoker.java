/*
 * Routers.open calls this with the route's built extras, and does not start an activity for that
 * route.
 */
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.os.Bundle;

/**
 * A route served by a method instead of a screen; it gets the route's extras.
 */
public interface MethodInvoker {
    void invoke(Context context, Bundle bundle);
}
