/*
 * Static helpers that keep no state: the agreement title and link are fixed strings, and glideImg
 * loads the image code picture into a view.
 */
package com.ch999.user.util;

import android.content.Context;
import android.widget.ImageView;

import com.gardevex.mylib.utils.AsynImageUtil;

/**
 * Helpers shared by the login and register screens: the user agreement's title and link, and the
 * image code (captcha) picture.
 */
public class UserUtils {

    /**
     * Base address of the image code picture; glideImg adds a time stamp query to it.
     */
    private static final String IMAGE_CODE_URL = "https://m.shop.example/web/api/user/imgCode/v1";

    /**
     * The context is not used, so every caller gets the same title.
     */
    public static String getPrivatePolicyTitle(Context context) {
        return "《用户协议》";
    }

    public static String getPrivatePolicyLink() {
        return "https://m.shop.example/doc/agreement";
    }

    /** Loads a fresh image code into the view; the time stamp keeps a cached picture from showing. */
    public static void glideImg(Context context, ImageView imageView) {
        // Each call builds a different query from the current milliseconds, so the image loader
        // fetches a new picture instead of reusing its cached one.
        AsynImageUtil.display(IMAGE_CODE_URL + "?t=" + System.currentTimeMillis(), imageView);
    }
}
