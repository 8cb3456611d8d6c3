/*
 * Keeps only the application context of the context it is given, so holding a player does not keep
 * a screen's Activity alive.
 */
package com.ch999.detect.utils;

import android.content.Context;

/** The check-up's sound player; the presenter makes one per screen. */
public class AudioPlayer {
    private final Context context;

    public AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
    }
}
