/*
 * A video player for monitor footage, built on the GSY standard player, that keeps the bottom bar
 * and start button hidden unless showing them is switched on. Each UI state override first lets
 * the base class set widget visibility and then reapplies the hiding, based on the shared
 * showControlView flag. Once the first frame has been drawn, the cover thumbnail is also hidden.
 */
package com.ch999.myimagegallery.definedVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;

import com.ch999.myimagegallery.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 监控视频播放界面,取消播放按钮和底部栏控制视图
 */
public class MonitorUseVideoPlayer extends StandardGSYVideoPlayer {

    public MonitorUseVideoPlayer(Context context) {
        super(context);
    }

    public MonitorUseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorUseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
    /**
     * Read on every state change, so a new value takes effect only at the next transition.
     */
    private boolean showControlView = false;  //是否显示控制视图(底部栏和播放按钮)

    public void setShowControlView(boolean showControlView) {
        this.showControlView = showControlView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_gallery_video;
    }

    /**
     * init runs from the base constructor before this class's field initializers, so the flag is
     * still false here and the controls start hidden.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        setControlViewState();
    }

    /**
     * Hiding must come after the super call, or the base class would show the widgets again.
     */
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setControlViewState();
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setControlViewState();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setControlViewState();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setControlViewState();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setControlViewState();
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        setControlViewState();
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        setControlViewState();
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        setControlViewState();
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        setControlViewState();
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setControlViewState();
    }


    /**
     * This only ever hides views; when the flag is true it leaves whatever visibility the base
     * class chose.
     */
    private void setControlViewState() { //不显示控制视图时隐藏底部栏和播放按钮
        if (!showControlView) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    protected void releaseVideos() {  //播放界面退出时的回调
        super.releaseVideos();
    }

    @Override
    public void onSurfaceUpdated(Surface surface) { //第一帧渲染完成时回调
        super.onSurfaceUpdated(surface);
        // The cover stays over the surface until a frame is rendered, then it is hidden here.
        if (mThumbImageViewLayout != null &&
                mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }
}
