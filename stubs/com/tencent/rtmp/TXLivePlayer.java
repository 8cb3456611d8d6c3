// Stand-in for the Tencent LiteAV live player (com.tencent.rtmp.TXLivePlayer): no stream is pulled.
// startPlay accepts an http(s) or rtmp URL and reports PLAY_EVT_PLAY_BEGIN to the listener on the
// main looper (returns 0); an empty or other URL is refused with -1 and no event. stopPlay reports
// nothing. snapshot gives a blank frame the size of the player view while playing, else null.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_FLV = 1;

    public interface ITXSnapshotListener {

        void onSnapshot(Bitmap bmp);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private ITXLivePlayListener listener;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setRenderMode(int mode) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(String url, int playType) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("rtmp://"))) {
            return -1;
        }
        playing = true;
        handler.post(() -> {
            if (playing && listener != null) {
                Bundle bundle = new Bundle();
                bundle.putString(TXLiveConstants.EVT_MSG, "play begin");
                listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, bundle);
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void snapshot(ITXSnapshotListener snapshotListener) {
        Bitmap frame = null;
        if (playing) {
            int width = playerView != null && playerView.getWidth() > 0 ? playerView.getWidth() : 1;
            int height = playerView != null && playerView.getHeight() > 0 ? playerView.getHeight() : 1;
            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLACK);
        }
        final Bitmap result = frame;
        handler.post(() -> snapshotListener.onSnapshot(result));
    }
}
