/*
 * Plays a live stream in a small overlay window while its room is in the background.
 * showFloatPlayer checks the overlay permission, builds the view on the application context with
 * its own TXLivePlayer, opens a FloatWindow for it and returns that window. startPlayDelay then
 * waits PLAY_DELAY before pausing the room's player and starting this one. onPause stops playback
 * and closes the window, and onDestroy also releases the video view and drops the window.
 * FloatWindow's open flag keeps the view from being added or removed twice.
 */
package com.ch999.live.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ch999.jiujibase.util.floatUtil.IFloatWindowImpl;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Small floating live player shown over other screens while the live room is in the background.
 * It plays the room's stream in a window of its own, which needs the overlay permission: without
 * it no window is shown.
 */
public class FloatPlayerView extends FrameLayout {

    /**
     * Milliseconds given to postDelayed before the hand-over in startPlayDelay.
     */
    private static final long PLAY_DELAY = 300L;

    private final String mPullUrl;
    private final TXCloudVideoView mVideoView;
    private final TXLivePlayer mPlayer;
    /**
     * Set only by showFloatPlayer after construction and cleared by onDestroy; while it is null, a
     * pending startPlayDelay does nothing.
     */
    private FloatWindow mWindow;

    private FloatPlayerView(Context context, String pullUrl) {
        super(context);
        mPullUrl = pullUrl;
        mVideoView = new TXCloudVideoView(context);
        // The video view fills the whole frame and is the player's render target.
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPlayer = new TXLivePlayer(context);
        mPlayer.setPlayerView(mVideoView);
    }

    /**
     * Opens the floating window for the stream; null when the app may not draw over other apps.
     */
    public static IFloatWindowImpl showFloatPlayer(Activity activity, String pullUrl) {
        // Returns before building anything when the overlay permission is missing, so callers must
        // handle null.
        if (!Settings.canDrawOverlays(activity)) {
            return null;
        }
        // The view and window are built on the application context, not on the activity's context.
        Context app = activity.getApplicationContext();
        FloatPlayerView view = new FloatPlayerView(app, pullUrl);
        view.mWindow = new FloatWindow(app, view);
        view.mWindow.open();
        return view.mWindow;
    }

    /**
     * Moves playback from the room's player to the window once the room has gone to the background.
     */
    public void startPlayDelay(TXLivePlayer livePlayer) {
        postDelayed(() -> {
            // If the window was closed or dropped during the delay, it returns early and the
            // room's player keeps playing.
            if (mWindow == null || !mWindow.isOpen()) {
                return;
            }
            // Pauses the room's player before this one starts, so only one player plays the
            // stream.
            livePlayer.pause();
            // Plays mPullUrl as an FLV live stream.
            mPlayer.startPlay(mPullUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            mVideoView.onResume();
        }, PLAY_DELAY);
    }

    /** The room is back in front: stop the window's playback and close it. */
    public void onPause() {
        mPlayer.stopPlay(true);
        mVideoView.onPause();
        if (mWindow != null) {
            mWindow.close();
        }
    }

    public void onDestroy() {
        // Reuses onPause to stop playback and close the window, then releases the video view.
        // mWindow is cleared last, so a repeat call does not touch the window.
        onPause();
        mVideoView.onDestroy();
        mWindow = null;
    }

    private static class FloatWindow implements IFloatWindowImpl {
        private final WindowManager windowManager;
        private final FloatPlayerView view;
        private boolean open;

        FloatWindow(Context context, FloatPlayerView view) {
            this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            this.view = view;
        }

        void open() {
            if (open) {
                return;
            }
            // The width is a third of the screen and the height follows a 9:16 portrait ratio with
            // integer division; for example, a 1080 px screen gives 360 by 640.
            int width = view.getResources().getDisplayMetrics().widthPixels / 3;
            // FLAG_NOT_FOCUSABLE keeps key input going to the window below, and TRANSLUCENT lets
            // the overlay hold transparent pixels.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, width * 16 / 9,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            // Pinned to the bottom end corner of the screen.
            params.gravity = Gravity.END | Gravity.BOTTOM;
            windowManager.addView(view, params);
            // Set only after addView returns, so if addView throws, open stays false.
            open = true;
        }

        void close() {
            // Removes the view only when it was added, because WindowManager.removeView throws for
            // a view it does not hold.
            if (open) {
                windowManager.removeView(view);
                open = false;
            }
        }

        boolean isOpen() {
            return open;
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void setForceUnshow(boolean forceUnshow) {
            // Hides the view but leaves the window attached, so open stays true and close still
            // removes it.
            view.setVisibility(forceUnshow ? View.GONE : View.VISIBLE);
        }
    }
}
