/*
 * Looks up string resources by name at run time.
 */
package com.ch999.chatjiuji.utils;

import android.content.Context;

/**
 * Resources looked up by name.
 */
public class IdHelper {
    private IdHelper() {
    }

    /** The string resource of that name, or the name itself when there is none. */
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier returns 0 when no resource has that name. The name itself is then
        // returned, so a caller always gets text back.
        return id == 0 ? name : context.getString(id);
    }
}
