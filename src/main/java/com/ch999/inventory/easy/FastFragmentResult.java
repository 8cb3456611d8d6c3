/*
 * Entry point a fragment's onActivityResult calls first; it ignores all arguments and always
 * returns false.
 */
package com.ch999.inventory.easy;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Fragment results for requests started through this helper go back to the callback that started
 * them. A fragment hands every result here first from onActivityResult; the project's fragments
 * start no request through the helper, so the result stays with the fragment (false).
 */
public class FastFragmentResult {

    /**
     * False means "not handled", so the caller must go on with its own result handling.
     */
    public static boolean dispatch(Fragment fragment, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
