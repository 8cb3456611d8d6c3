/*
 * Builds the UI config for the one-key login page. The builder gets no settings, so the SDK's
 * defaults apply.
 */
package com.ch999.user.util;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * The look of the one-key login page that the one-key login SDK shows.
 */
public class OneKeyConfigUtils {

    public static ShanYanUIConfig getUiConfig(Context context) {
        return new ShanYanUIConfig.Builder().build();
    }
}
