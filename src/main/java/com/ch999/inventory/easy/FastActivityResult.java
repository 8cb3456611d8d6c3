/*
 * Entry point a screen's onActivityResult calls first; it ignores all arguments and always returns
 * false.
 */
package com.ch999.inventory.easy;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity results for requests started through this helper go back to the callback that started
 * them. A screen hands every result here first from onActivityResult; the project's screens start
 * no request through the helper, so the result stays with the screen (false).
 */
public class FastActivityResult {

    /**
     * False means "not handled", so the caller must go on with its own result handling.
     */
    public static boolean dispatch(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
