// Stand-in for the GSYVideoPlayer playback callback (com.shuyu.gsyvideoplayer.listener.VideoAllCallBack).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onQuitSmallWidget(String url, Object... objects);
}
