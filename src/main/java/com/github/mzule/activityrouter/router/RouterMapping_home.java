/*
 * Registers no routes; map() is empty, so calling it has no effect.
 */
package com.github.mzule.activityrouter.router;

public final class RouterMapping_home {
    public static final void map() {
    }
}
