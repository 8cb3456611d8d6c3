// Stand-in for the GSYVideoPlayer playback manager (com.shuyu.gsyvideoplayer.GSYVideoManager): it
// follows the one player that last started (see video.StandardGSYVideoPlayer) and pauses, resumes or
// releases it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer current;

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Stand-in internals: called by a player when it starts or is released. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        current = player;
    }

    public boolean isPlaying() {
        return current != null && current.isPlaying();
    }

    public static void onPause() {
        StandardGSYVideoPlayer player = INSTANCE.current;
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        StandardGSYVideoPlayer player = INSTANCE.current;
        if (player != null) {
            player.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.current;
        if (player != null) {
            player.release();
        }
        INSTANCE.current = null;
    }
}
