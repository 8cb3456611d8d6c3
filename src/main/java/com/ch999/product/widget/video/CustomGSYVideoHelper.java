/*
 * Keeps one CustomGSYVideoPlayer and moves it into whichever container was registered last.
 * addVideoPlayer records the views, setGsyVideoOptionBuilder must supply options before startPlay
 * will act, and startPlay detaches the player, inserts it, hides the thumbnail and button, applies
 * the options and starts it. showSmallVideo and smallVideoToNormal only resize the player and flip
 * small; playEnd undoes startPlay and resets all state, and releaseVideoPlayer calls playEnd only
 * when something is in use.
 */
package com.ch999.product.widget.video;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

/**
 * Plays the gallery video in one player that moves between the page holding the video (normal), a
 * small floating window and full screen. The page registers its container with addVideoPlayer;
 * startPlay puts the player into it and starts it. The callback hears when playing starts and ends.
 */
public class CustomGSYVideoHelper {

    /**
     * The one player every container shares; it is moved between containers, never recreated.
     */
    private final CustomGSYVideoPlayer player;
    private final VideoHelperCallBack callBack;
    private GSYVideoHelperBuilder builder;
    /**
     * -1 means no position is set; it is set only by setPlayPositionAndTag and reset by playEnd.
     */
    private int playPosition = -1;
    private String playTAG = "";
    /**
     * These are the views from the last addVideoPlayer call, which replaces all three; playEnd
     * makes the thumbnail and button visible again.
     */
    private ViewGroup container;
    private View thumbView;
    private View playButton;
    /**
     * Set by showSmallVideo and cleared by smallVideoToNormal and playEnd.
     */
    private boolean small;
    private boolean full;

    public CustomGSYVideoHelper(Context context, CustomGSYVideoPlayer player, VideoHelperCallBack callBack) {
        this.player = player;
        this.callBack = callBack;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        this.builder = builder;
    }

    public CustomGSYVideoPlayer getGsyVideoPlayer() {
        return player;
    }

    /** Registers the page that plays: its thumbnail, container and play button. */
    public void addVideoPlayer(int position, View thumbView, String tag, ViewGroup container, View playButton) {
        // Only the views are kept; position and tag are recorded by setPlayPositionAndTag.
        this.thumbView = thumbView;
        this.container = container;
        this.playButton = playButton;
    }

    public void setPlayPositionAndTag(int position, String tag) {
        this.playPosition = position;
        this.playTAG = tag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTAG() {
        return playTAG;
    }

    /** Puts the player into the registered container and starts it with the builder's options. */
    public void startPlay() {
        // Nothing happens until a container is registered and the options builder is set.
        if (container == null || builder == null) {
            return;
        }
        // A view can have only one parent, so the player is taken out of its old container first;
        // adding it while it still has a parent throws IllegalStateException.
        if (player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        player.setVisibility(View.VISIBLE);
        // The player fills the whole container, over the place where the thumbnail was.
        container.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (thumbView != null) {
            thumbView.setVisibility(View.GONE);
        }
        if (playButton != null) {
            playButton.setVisibility(View.GONE);
        }
        // The builder's options are applied to the player before it starts.
        builder.build(player);
        player.startPlayLogic();
        if (callBack != null) {
            callBack.onPlay();
        }
    }

    public boolean isSmall() {
        return small;
    }

    public boolean isFull() {
        return full;
    }

    /** Leaves full screen, back to the page. */
    public void backFromFull() {
        full = false;
    }

    /** Shows the playing video in a small window of the given size. */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // A player that is not playing is not shrunk, and small stays false.
        if (!player.isInPlayingState()) {
            return;
        }
        small = true;
        ViewGroup.LayoutParams params = player.getLayoutParams();
        // Layout params are null until the player has a parent, and then only the flag changes.
        if (params != null) {
            params.width = size.x;
            // Example: a Point of 320 by 180 makes the player 320 px wide and 180 px tall.
            params.height = size.y;
            player.setLayoutParams(params);
        }
    }

    /** Brings the small window back into the page. */
    public void smallVideoToNormal() {
        small = false;
        // Visibility is restored because the player's hideSmallVideo sets it to GONE.
        player.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = player.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            player.setLayoutParams(params);
        }
    }

    /** Stops the video and shows the page's thumbnail and play button again. */
    public void playEnd() {
        // Released before detaching, so playback stops while the player is still in its container.
        player.release();
        if (player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        if (thumbView != null) {
            thumbView.setVisibility(View.VISIBLE);
        }
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
        small = false;
        full = false;
        // The reset position lets a later releaseVideoPlayer see that nothing is in use once the
        // player is detached.
        playPosition = -1;
        playTAG = "";
        if (callBack != null) {
            callBack.onEnd();
        }
    }

    /** Ends the video if one was started; otherwise does nothing. */
    public void releaseVideoPlayer() {
        // Skips only when both hold: no position is set and the player has no parent. A player
        // still in a container is ended even with position -1, for example after startPlay without
        // setPlayPositionAndTag.
        if (playPosition == -1 && player.getParent() == null) {
            return;
        }
        playEnd();
    }

    /** Hears when the video starts and when it ends. */
    public interface VideoHelperCallBack {
        void onPlay();

        void onEnd();
    }

    /** The play options of the helper: URL, bars, full-screen behaviour and the callback. */
    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {
    }
}
