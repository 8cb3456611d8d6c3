/*
 * Looks up resource ids at run time by name within the app's own package, using
 * Resources.getIdentifier, which returns 0 for unknown names.
 */
package com.ch999.imjiuji.utils;

import android.content.Context;

/**
 * Resource ids looked up by name.
 */
public class IdHelper {

    /** The drawable (or mipmap) of that name, 0 when there is none. */
    public static int getDrawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // The drawable type is tried first; mipmap is tried only when that gives 0, so a name
        // present in both resolves to the drawable.
        return id != 0 ? id : context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    public static int getStyle(Context context, String name) {
        // 0 when no style of that name exists.
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }
}
