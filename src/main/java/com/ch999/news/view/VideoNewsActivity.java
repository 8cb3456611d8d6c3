/*
 * Plays a video news item above its comments. A header holding the title, text, author, read count
 * and a recommendation list is inflated into the NewsCommentsLayout, and each successful load in
 * onSucc fills it and points the player at the first URL taken from the item's result string.
 * Playback starts by itself only on Wi-Fi, and it is restarted 600 ms after later resumes, since
 * onPause releases all videos. An accelerometer listener from the player library is registered in
 * onCreate and onResume and removed in onPause. The hot entry opens SingleCommentsListActivity
 * with the item serialized to JSON.
 */
package com.ch999.news.view;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.MyListView;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.news.R;
import com.ch999.news.adapter.RecommendAdapter;
import com.ch999.news.model.CommentsData;
import com.ch999.news.widget.NewsCommentsLayout;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoNewsActivity extends BaseNewsListActivity implements MDToolbar.OnMenuClickListener {

    private JCVideoPlayerStandard video_view;
    private TextView productTitle,productContent,productAuthor,productReadNum;//视频标题,内容,作者,阅读数
    private MyListView mRecommendList;
    private MDToolbar mToolbar;
    private RecommendAdapter recomAdapter;
    /**
     * Starts empty so the Wi-Fi autoplay check in onSucc fails until a URL has been parsed.
     */
    private String videoPath = "";
    private String mAuthor;
    /**
     * True until the first onResume has run; that first resume only clears it, so the delayed
     * simulated click happens on later resumes.
     */
    private boolean mOnResumFirstLoad = true;

    /**
     * 传感器管理者
     */
    private JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;
    /**
     * The system sensor service, used to attach and detach sensorEventListener.
     */
    private SensorManager sensorManager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);

        //获取传感器管理者
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //初始化监听器
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        //获得传感器
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //给管理者设置监听
        sensorManager.registerListener(sensorEventListener, sensor,
                SensorManager.SENSOR_DELAY_NORMAL);
        // mOnResumFirstLoad is always true on entry here, so only the else branch runs and the
        // flag stays true for the first onResume.
        if (!mOnResumFirstLoad) {//模拟播放
            video_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    video_view.startButton.performClick();
                }
            }, 600);
        } else {
            mOnResumFirstLoad = true;
        }

    }

    @Override
    int getNewsId() {
        return getIntent().getExtras().getInt("id");
    }

    @Override
    int[] getViewParams() {
        return new int[]{R.layout.activity_video_news,R.id.loading_layout, R.id.swipe_target,R.id.bottom_input_view,R.id.swipe_load_layout};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }


    @Override
    public void findViewById() {
        // Inflated without a parent and handed to the list as its header, so the text views and
        // recommendation list below are looked up in the header, not the activity layout.
        View headView =  LayoutInflater.from(this).inflate(R.layout.item_video_news_header,null);
        NewsCommentsLayout parentView = (NewsCommentsLayout)findViewById(R.id.swipe_target);
        parentView.setHeader(headView);

        productTitle = (TextView)headView.findViewById(R.id.tv_title);
        productContent = (TextView)headView.findViewById(R.id.tv_content);
        productAuthor = (TextView)headView.findViewById(R.id.tv_author);
        productReadNum = (TextView)headView.findViewById(R.id.tv_read_num);
        mRecommendList = (MyListView)headView.findViewById(R.id.mlv_recommend);
        // The player and the toolbar live in the activity layout itself.
        video_view = (JCVideoPlayerStandard)findViewById(R.id.jcvideo);

        mToolbar = (MDToolbar)findViewById(R.id.toolbar);
        mToolbar.setBackTitle(" ");
        mToolbar.setBackTitleColor(getResources().getColor(R.color.font_dark));
        mToolbar.setBackIcon(R.mipmap.icon_back_black);
        mToolbar.setMainTitle("今日头条");
        mToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mToolbar.setRightTitle("");
        mToolbar.setRightTitleColor(getResources().getColor(R.color.font_dark));
        mToolbar.setRightIcon(R.mipmap.icon_share_black);
        mToolbar.setOnMenuClickListener(this);
        mToolbar.setToolbarBackgroud(getResources().getColor(R.color.es_w));
    }

    @Override
    public void setUp() {
        // Returning false leaves the touch unconsumed, so the fullscreen button still handles it
        // after the keyboard is hidden.
        video_view.fullscreenButton.setOnTouchListener((v1, event) -> {
            hideKeyboard();
            return false;
        });
        mAuthor = getIntent().getExtras().getString("author");
    }

    @Override
    public void onSucc(Object data) {
        super.onSucc(data);
        // A reload stops here, leaving the player, recommendations and header text as they were.
        if (isReload){
            return;
        }
        // A load-more result only ends the spinner and keeps the current video; the player is set
        // up only on other loads.
        if (mSwipeToLoadLayout.isLoadingMore())
            mSwipeToLoadLayout.setLoadingMore(false);
        else{
            // Takes the first comma-separated part and strips quotes and brackets:
            // ["a.mp4","b.mp4"] gives a.mp4, and a single ["a.mp4"] gives the same through the
            // else branch.
            if (mDetailData.getResult_str().split(",").length>1) {
                videoPath = mDetailData.getResult_str().split(",")[0].toString().replace("\"", "").replace("[", "").replace("]", "");
            } else {
                videoPath = mDetailData.getResult_str().replace("\"", "").replace("[", "").replace("]", "");
            }
            video_view.setUp(videoPath, 0, mDetailData.getLinktitle());
            // Autoplay is a simulated tap on the start button, made only for a non-empty path on
            // Wi-Fi.
            if (!Tools.isEmpty(videoPath) && isWifi()) {
                video_view.startButton.performClick();
            }
        }
        // The adapter is made once; later loads, including load-more ones, only swap its data.
        if(recomAdapter==null) {
            recomAdapter = new RecommendAdapter(context, mDetailData.getLinklist());
            mRecommendList.setAdapter(recomAdapter);
        }else
            recomAdapter.ChagngeData(mDetailData.getLinklist());
        productTitle.setText(mDetailData.getLinktitle());
        viewTitleRewrite(mDetailData.getLinktitle());
        productContent.setText(mDetailData.getLinkcontent());
        // INVISIBLE keeps the author line's space in the header when no author extra was passed.
        if(TextUtils.isEmpty(mAuthor))
            productAuthor.setVisibility(View.INVISIBLE);
        else
            productAuthor.setText("作者: "+ mAuthor);
        // A "readNum" extra from the caller wins over the loaded review count.
        if(getIntent().hasExtra("readNum"))
            productReadNum.setText(getIntent().getExtras().getString("readNum")+"阅读");
        else
            productReadNum.setText(mDetailData.getReview()+"阅读");
    }

    private void viewTitleRewrite(String txt){
        // Falls back to the same default title that findViewById sets.
        if(Tools.isEmpty(txt))
            mToolbar.setMainTitle("今日头条");
        else
            mToolbar.setMainTitle(txt);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获得传感器
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //给管理者设置监听
        sensorManager.registerListener(sensorEventListener, sensor,
                SensorManager.SENSOR_DELAY_NORMAL);
        // Later resumes restart playback 600 ms on, since onPause released all videos; exceptions
        // from the simulated click are printed instead of propagating.
        if (!mOnResumFirstLoad) {//模拟播放
            video_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        video_view.startButton.performClick();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, 600);
        } else {
            mOnResumFirstLoad = false;
        }
    }

    @Override
    public void onBackPressed() {
        // When the player library reports it handled the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback whenever the screen leaves the foreground; the sensor
        // listener is removed too and added again in onResume.
        JCVideoPlayerStandard.releaseAllVideos();
        //注销
        sensorManager.unregisterListener(sensorEventListener);
    }

    @Subscribe
    public void onPostEvent(BusEvent busEvent) {
        handleReplyComments(busEvent);
    }

    @Override
    public void onBackClick() {
        // Calls finish directly, so the toolbar back button skips the player check in
        // onBackPressed.
        finish();
    }

    @Override
    public void onRigthClick() {
        Intent intent = new Intent(context, MyShareActivity.class);
        Bundle bundle = new Bundle();

        // The same share packing as in SingleCommentsListActivity: the loaded item's link text,
        // title and URL.
        ShareData shareData = new ShareData(mDetailData.getLinkcontent(), 3);
        shareData.setTitle(mDetailData.getLinktitle());
        shareData.setUrl(mDetailData.getLinkurl());
        bundle.putSerializable("data", shareData);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.in_bottom2top, 0);

    }

    @Override
    public void refreshView() {

    }

    @Override
    CommentsData getNewsData() {
        // No preloaded data here; this screen is identified by the int "id" extra read in
        // getNewsId.
        return null;
    }

    @Override
    public void onClickHot() {
        Intent intent = new Intent(context,SingleCommentsListActivity.class);
        // The item goes as a JSON string under "data", which
        // SingleCommentsListActivity.getNewsData parses back into CommentsData.
        intent.putExtra("data",JSON.toJSONString(mDetailData));
        startActivity(intent);

    }

    public boolean isWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network, so autoplay is skipped both offline and on mobile
        // data.
        return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }


}
