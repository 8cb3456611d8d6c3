/*
 * Adds one method, hideSmallVideo, to the library's standard player; it only hides the player.
 */
package com.ch999.product.widget.video;

import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player of the product gallery video. It can be shown in a small floating window; hiding that
 * window leaves the player where it is.
 */
public class CustomGSYVideoPlayer extends StandardGSYVideoPlayer {

    public CustomGSYVideoPlayer(Context context) {
        super(context);
    }

    /** Hides the small floating window. */
    public void hideSmallVideo() {
        // GONE keeps the player in its parent; the helper's smallVideoToNormal makes it visible
        // again.
        setVisibility(View.GONE);
    }
}
