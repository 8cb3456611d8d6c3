/*
 * Wraps a GSY video player inflated from a layout, adding a stop/play overlay, a close button and
 * a mask image, and keeps playback state in a DefinedVideoData object. After construction with a
 * Context, one of the inintVideoData methods must run before anything else, because it inflates
 * the layout and looks up every view. Then setVideoPath configures the player and startVideo
 * starts it. A Handler polls the position into the data object about once a second and, 300 ms
 * after start, switches the overlay to its playing state. releasePlayer drops pending messages and
 * frees the player.
 */
package com.ch999.myimagegallery.definedVideo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ch999.myimagegallery.R;
import com.ch999.myimagegallery.utils.MIGAsynImageUtil;
import com.ch999.myimagegallery.utils.Tools;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class DefinedGsyVideoView {
    Context mContext;
    View mVideoViewLayout;
    private MonitorUseVideoPlayer mVideoView;
    private RelativeLayout mContentView;
    private ImageView mClose;
    LinearLayout mVideoStopImageLayout;
    ImageView mIvStop;
    ImageView mMaskImage;
    DefinedVideoData mDefinedVideoData;
    String mImagePath;
    onClickListener mOnClickListener;
    DefinedGsyVideoView mDefinedGsyVideoView;
    private int mScreenHeight;
    private int mScreenWidth;
    Activity mActivity;

    /**
     * Leaves mActivity null, so use the Activity overload when setOrientation or the close
     * button's listener path will be used.
     */
    public DefinedGsyVideoView inintVideoData(){
        mVideoViewLayout = LayoutInflater.from(mContext).inflate(R.layout.fragment_defind_gsyvideo,null,false);
        mDefinedVideoData = new DefinedVideoData();
        findView();
        setUp();
        // Self-reference used by the handler's start message and by stopVideo.
        this.mDefinedGsyVideoView = this;
        return this;
    }

    public DefinedGsyVideoView inintVideoData(Activity activity){
        mVideoViewLayout = LayoutInflater.from(mContext).inflate(R.layout.fragment_defind_gsyvideo,null,false);
        mDefinedVideoData = new DefinedVideoData();
        findView();
        setUp();
        this.mDefinedGsyVideoView = this;
        this.mActivity = activity;
        return this;
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener){
        mVideoStopImageLayout.setOnLongClickListener(onLongClickListener);
        mVideoView.setOnLongClickListener(onLongClickListener);
    }


    /**
     * Portrait becomes landscape, with the content view as wide as mScreenHeight and full height.
     * Landscape becomes portrait, with height mScreenHeight / 3 and width mScreenWidth, and
     * controls shown again. Any other requested orientation, such as unspecified, goes to
     * landscape. For example, with setScreenHeight(1920, 1080), landscape width is 1920 and
     * portrait is 1080 by 640. Both sizes stay 0 until setScreenHeight is called.
     */
    public void setOrientation(){
        if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == mActivity.getRequestedOrientation()) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = mScreenHeight;

            // The video view's params are changed in place and take effect when the content view's
            // setLayoutParams requests a new layout.
            mVideoView.getLayoutParams().width = mScreenHeight;
            mContentView.setLayoutParams(layoutParams);
        } else {
            if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
                layoutParams.height = mScreenHeight / 3;
                layoutParams.width = mScreenWidth;
                mVideoView.getLayoutParams().width = mScreenWidth;
                mContentView.setLayoutParams(layoutParams);
                setControlViewVisibility(true);
            } else {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = mScreenHeight;

                mVideoView.getLayoutParams().width = mScreenHeight;
                mContentView.setLayoutParams(layoutParams);
            }
        }
    }

    // what 0: refresh playback progress every second; what 2: playback has started
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mDefinedVideoData.setDuration(Tools.timeCount(getTotalTime(), mDefinedVideoData, true));
                    String currentTime = Tools.timeCount(getCruntTime(),mDefinedVideoData, false);
                    mDefinedVideoData.setCruntTime(getCruntTime());
                    mDefinedVideoData.setTotalTime(getTotalTime());
                    mDefinedVideoData.setCrrrentPosition(currentTime);

                    // Reads as (still before the end and playing) or (under the first second). A
                    // paused video at 500 ms keeps polling, while one at 59500 of 60000 ms only
                    // continues if the playing flag is set.
                    if (getTotalTime() > getCruntTime() && mDefinedVideoData.isVideoPlaying() || getCruntTime() < 1000) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessageDelayed(message,1000);
                    }
                    break;
                case 2:
                    // Playback has begun, so the background becomes transparent and the stop icon
                    // is hidden.
                    mVideoView.setBackgroundColor(mContext.getResources().getColor(R.color.gallery_transparent));
                    setMaskStopImageShow(false);
                    setChangeStopPlayImage(true);
                    mDefinedGsyVideoView.setVideoPlayingValue(true);
                    break;
            }
        }
    };

    /**
     * Needs findView to have run; it replaces the content view's params with a fresh
     * width-by-height set rather than editing the old ones.
     */
    public void setScreenHeight(int height,int width){
        this.mScreenHeight = height;
        this.mScreenWidth = width;
        mContentView.setLayoutParams(new RelativeLayout.LayoutParams(width,mScreenHeight));
    }

    private void findView() {
        mContentView = (RelativeLayout)mVideoViewLayout.findViewById(R.id.frame_layout);
        mClose = (ImageView) mVideoViewLayout.findViewById(R.id.close);
        mVideoView = (MonitorUseVideoPlayer) mVideoViewLayout.findViewById(R.id.my_video_view);
        mVideoStopImageLayout = (LinearLayout) mVideoViewLayout.findViewById(R.id.product_video_big_stop_layout);
        mIvStop = (ImageView) mVideoStopImageLayout.findViewById(R.id.image_mask_stop);
        // The mask view is built in code, not found in the layout, and setVideoPath hands it to
        // the player as its thumbnail.
        mMaskImage = new ImageView(mContext);
        mMaskImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }


    public DefinedGsyVideoView(Context context){
        this.mContext = context;
    }

    public boolean IsPlaying(){
        return this.mDefinedVideoData.isVideoPlaying();
    }

    public View getVideoViewLayout(){
        return mVideoViewLayout;
    }

    public ImageView getMaskImage(){
        return mMaskImage;
    }


    public void setVideoPlayingValue(boolean value){
        mDefinedVideoData.setVideoPlaying(value);
    }

    public void setMaskStopImageShow(boolean show){
        if(show){
            mIvStop.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so the icon takes no space while hidden.
            mIvStop.setVisibility(View.GONE);
        }
    }

    public void setChangeStopPlayImage(boolean show){
    }

    public DefinedGsyVideoView setMaskImage(int id){
        mMaskImage.setImageDrawable(mContext.getResources().getDrawable(id));
        return this;
    }

    /**
     * Keeps the path and loads the image into the same view that setVideoPath uses as the
     * thumbnail.
     */
    public DefinedGsyVideoView setMaskImage(String path){
        this.mImagePath = path;
        MIGAsynImageUtil.display(path,mMaskImage);
        return this;
    }

    private void setUp() {
        // The overlay toggles play and pause. The player manager's own isPlaying decides which
        // branch runs, not the stored flag.
        mVideoStopImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMaskStopImageShow(false);
                if (mVideoView.getGSYVideoManager().isPlaying()) {
                    mDefinedVideoData.setVideoPlaying(false);
                    stopVideo();
                } else {
                    mDefinedVideoData.setVideoPlaying(true);
                    setChangeStopPlayImage(true);
                    setMaskStopImageShow(false);
                    // Starts through the player's start button, so the player's own start handling
                    // runs.
                    mVideoView.getStartButton().performClick();
                    // Clearing any pending poll before queueing a new one keeps a single
                    // one-second polling chain alive instead of two.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 300);
                }
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener!=null) {
                    // Orientation 1 is portrait and -1 is unspecified. In those, closeView is
                    // called. In any other orientation the first press only calls setOrientation.
                    // Nothing happens unless a listener has been set.
                    if (1 != mActivity.getRequestedOrientation() && mActivity.getRequestedOrientation() != -1) {
                        setOrientation();
                    } else {
                        mOnClickListener.closeView();
                    }
                }
            }
        });
    }

    public DefinedGsyVideoView setVideoPath(String mVideoUrl){
        this.mDefinedVideoData.setVideoPath(mVideoUrl);
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Plays from the given URL with caching while playing and touch gestures off, and shows
        // the stop icon when playback completes on its own.
        gsyVideoOptionBuilder.setThumbImageView(mMaskImage)
                .setCacheWithPlay(true)
                .setIsTouchWiget(false)
                .setAutoFullWithSize(true)
                .setUrl(mVideoUrl)
                .setVideoAllCallBack(new GSYSampleCallBack(){
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        setMaskStopImageShow(true);
                    }
                }).build(mVideoView);
        return this;
    }

    public DefinedGsyVideoView showVideoControlView(boolean value){
        setControlViewVisibility(value);
        return this;
    }

    public DefinedGsyVideoView loadeVideo(){
        mVideoView.requestFocus();
        return  this;
    }

    /**
     * Both the first poll and the playing-state message are queued 300 ms after starting the
     * player.
     */
    public void startVideo(){
        mVideoView.startPlayLogic();
        Message message = new Message();
        message.what = 0;
        handler.sendMessageDelayed(message,300);

        setVideoBackImage();
    }

    public void setVideoBackImage(){
        Message message = new Message();
        message.what = 2;
        handler.sendMessageDelayed(message,300);
    }

    public void stopVideo(){
        mVideoView.onVideoPause();
        setMaskStopImageShow(true);
        mDefinedGsyVideoView.setChangeStopPlayImage(false);
    }

    public void releasePlayer(){
        // A null token removes every pending message, so no poll or start message reaches the
        // player after it is released.
        handler.removeCallbacksAndMessages(null);
        if (mVideoView != null) {
            mVideoView.releaseVideos();
        }
    }

    public int getTotalTime(){
       // Milliseconds, matching the 1000 ms first-second check in the handler.
       return mVideoView.getDuration();
    }

    public int getCruntTime(){
       return mVideoView.getCurrentPositionWhenPlaying();
    }


    /**
     * Takes over a DefinedVideoData from getVideoData of another instance, so any other type fails
     * the cast. It then resumes at the stored position, hides the mask and restarts polling.
     */
    public void setHorizontalData(Object data){
        mDefinedVideoData = (DefinedVideoData) data;
        mVideoView.seekTo(mDefinedVideoData.getCruntTime());
        mMaskImage.setVisibility(View.GONE);
        Message message = new Message();
        message.what = 0;
        handler.sendMessageDelayed(message,300);
    }

    public DefinedVideoData getVideoData(){
        return mDefinedVideoData;
    }

    public void setVideoCurrentTime(int time){
         mVideoView.seekTo(time);
    }

    private void setControlViewVisibility(boolean value){
        mVideoView.setShowControlView(value);
    }

    public void setOnClickListener(onClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }

    /**
     * Called by the close button when the activity is in portrait or has no orientation request.
     */
    public interface onClickListener{
        void closeView();
    }
}
