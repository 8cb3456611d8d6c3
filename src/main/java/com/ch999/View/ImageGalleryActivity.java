/*
 * Full-screen image and video gallery screen. startActivity packs image URLs, a style type, a
 * start position and a video path into an Intent. onCreate reads them back in bindData, configures
 * an ImageGalleryBuild, builds the gallery into the layout and shows it. The style type sets
 * colors, icons and placement for the whole screen. The builder kept in mViewBuild is used again
 * for back handling and player release, and save clicks download the image or video.
 */
package com.ch999.View;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.ch999.baseres.BaseActivity;
import com.ch999.baseres.R;
import com.ch999.commonUI.UITools;
import com.ch999.myimagegallery.ImageGalleryBuild;
import com.ch999.myimagegallery.ImageGalleryView;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.ImageUtil;
import com.ch999.util.VideoFileUtil;
import com.gardevex.mylib.http.iface.DataResponse;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryActivity extends BaseActivity {

    /**
     * Intent extra keys; bindData reads each extra under these same strings, so both sides must
     * change together.
     */
    public static final String KEY_DATA_SOURCE = "source";
    public static final String KEY_SHOW_ITEM_POSITION = "position";
    public static final String KEY_DEFAULT_DRAWABLE = "default";
    public static final String KEY_VIEW_STYLE_TYPE = "viewStyleType";
    public static final String KEY_VIDEO_VALUE = "videoValue";
    private Context context;
    int mDefaultDrawable = -1;
    private List<String> mDataSource = new ArrayList<>();
    private int mDefaultPosition = 0;
    private ImageGalleryBuild mViewBuild;
    private RelativeLayout mContentLayout;
    private int viewStyleType;
    private String videoValue = "";

    //0：默认（白色背景）
    //1：头像，不显示索引和关闭按钮
    //2：黑色背景，关闭按钮在左侧
    //3：视频，支持长按
    public static final int TYPE_DEFAULYT = 0;
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_OHTER = 2;
    public static final int TYPE_VIDEO = 3;


    /**
     * Launches the gallery: position is the index shown first and videoValue is passed to the
     * builder as the video path. All four extras are always put, so only a null source reaches
     * bindData's fallback.
     */
    public static void startActivity(Context context, ArrayList<String> source, int viewStyleType, int position, String videoValue) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putStringArrayListExtra(KEY_DATA_SOURCE, source);
        intent.putExtra(KEY_VIEW_STYLE_TYPE, viewStyleType);
        intent.putExtra(KEY_SHOW_ITEM_POSITION, position);
        intent.putExtra(KEY_VIDEO_VALUE, videoValue);
        context.startActivity(intent);
    }


    @Override
    public void findViewById() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain R.id.layout and R.id.fake_status_bar, both looked up here and in
        // bindData.
        setContentView(R.layout.layout_image_gallery);
        context = this;
        mContentLayout = (RelativeLayout) findViewById(R.id.layout);
        // bindData runs only here, so the gallery is built once per activity instance.
        bindData();

    }


    @Override
    public void refreshView() {

    }


    @Override
    public void setUp() {

    }


    /**
     * Reads every extra with a default, styles the fake status bar, then chains setters on
     * ImageGalleryBuild, builds the view, wires the save listeners and shows it.
     */
    private void bindData() {
        mDataSource = getIntent().getStringArrayListExtra(KEY_DATA_SOURCE);
        // A missing list becomes one empty entry, so the gallery always has a page; with size 1
        // the index text and close button are hidden below.
        if (mDataSource == null) {
            mDataSource = new ArrayList<>();
            mDataSource.add("");
        }
        mDefaultDrawable = getIntent().getIntExtra(KEY_DEFAULT_DRAWABLE, -1);
        mDefaultPosition = getIntent().getIntExtra(KEY_SHOW_ITEM_POSITION, 0);
        viewStyleType = getIntent().getIntExtra(KEY_VIEW_STYLE_TYPE, 0);
        // Only style 0 passes true here and gets the es_w bar color; every other style gets the
        // dark color, matching the black pager background below.
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar),viewStyleType==0?true:false);
        findViewById(R.id.fake_status_bar).setBackgroundColor(viewStyleType==0?getResources().getColor(R.color.es_w):getResources().getColor(R.color.dark));

        // videoValue stays "" unless the extra is present.
        if (getIntent().hasExtra(KEY_VIDEO_VALUE)) {
            videoValue = getIntent().getStringExtra(KEY_VIDEO_VALUE);
        }
        // Worked example: style 0 gives a white pager, the gray index background and the black
        // cancel circle sized pitch22 on the right. Style 2 gives a black pager, the transparent
        // index background, a white back icon sized pitch18 on the left, and white index text.
        mViewBuild = new ImageGalleryBuild(context, this)
                .setDecorView(mContentLayout)
                .setImgs(mDataSource)
                .setVideoPath(videoValue)
                .showVideoControlView(false)
                .setViewPageBackground(viewStyleType == 0 ? Color.WHITE : Color.BLACK)
                .setIndexTextSelectBackground(viewStyleType == 0 ? context.getResources().getDrawable(R.drawable.bg_ig_index_text_gray) : context.getResources().getDrawable(R.drawable.bg_ig_index_text_trans))
                .setCloseImg(viewStyleType == 0 ? context.getResources().getDrawable(R.mipmap.icon_cancel_black_circle) : context.getResources().getDrawable(R.mipmap.icon_back_white),
                        (int) (viewStyleType == 0 ? context.getResources().getDimension(com.ch999.myimagegallery.R.dimen.gallery_es_pitch22) : context.getResources().getDimension(com.ch999.myimagegallery.R.dimen.gallery_es_pitch18))
                        , (int) (viewStyleType == 0 ? context.getResources().getDimension(com.ch999.myimagegallery.R.dimen.gallery_es_pitch22) : context.getResources().getDimension(com.ch999.myimagegallery.R.dimen.gallery_es_pitch18)))
                .setIndexTextVisibility((viewStyleType == TYPE_HEAD || mDataSource.size()==1) ? View.GONE : View.VISIBLE)
                .setCloseImgVisibile((viewStyleType == TYPE_HEAD || mDataSource.size()==1) ? View.GONE : View.VISIBLE)
                .setCloseImgPlace(viewStyleType == TYPE_OHTER ? Gravity.LEFT : Gravity.RIGHT)
                .setIndexTextSelectColor(viewStyleType == TYPE_OHTER ? Color.WHITE : Color.BLACK)
                .setIndexTextColor(viewStyleType == TYPE_OHTER ? Color.WHITE : Color.parseColor("#9c9c9c"))
                .setDownImgPlace(UITools.dip2px(context, 16), UITools.dip2px(context, 16), UITools.dip2px(context, 16), UITools.dip2px(context, 16), Gravity.BOTTOM |Gravity.RIGHT)
                .setDownImgResource("", "", viewStyleType == TYPE_OHTER ? (int) context.getResources().getDimension(com.ch999.myimagegallery.R.dimen.gallery_es_pitch50) : 0, viewStyleType == TYPE_OHTER ? (int) context.getResources().getDimension(com.ch999.myimagegallery.R.dimen.gallery_es_pitch50) : 0)
                .setIndexTextPlace(Gravity.CENTER_HORIZONTAL|Gravity.TOP, 0, 0, 0, 0)

                .setIndex(mDefaultPosition)
                .videoNeedLongClick(viewStyleType == TYPE_VIDEO?true:false)
                .needLongClick(true);
        // build runs after every setter, so all styling above must be set before this line.
        ImageGalleryView galleryView = mViewBuild.build();
        galleryView.setSaveImageClickListner(downUrl -> {
            ImageUtil.downloadAndSaveImg(this, downUrl);
        });
        galleryView.setSaveVideoClickListener(videoUrl -> {
            // dialog is shown while the video downloads and dismissed in both the success and the
            // failure callback.
            dialog.show();
            VideoFileUtil.downloadAndSaveVideo(this, videoUrl, new DataResponse() {
                @Override
                public void onSucc(Object obj) {
                    dialog.dismiss();
                }

                @Override
                public void onFail(String msg) {
                    dialog.dismiss();
                }
            });
        });
        galleryView.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Forwarded only once Statistics is initialized, as in onStop.
        if (Statistics.getInstance().isInitialized())
            Statistics.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Statistics.getInstance().isInitialized())
            Statistics.getInstance().onStop(this);
    }

    @Override
    public void onBackPressed() {
        //处于全屏播放状态
        if (1 != getRequestedOrientation() && getRequestedOrientation() != -1) {
            mViewBuild.setBack();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before super; relies on mViewBuild having been set in onCreate.
        mViewBuild.releasePlayer();
        super.onDestroy();
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {



        // Nothing extra is saved, so a recreated activity rebuilds from the intent and returns to
        // the launch position.
        super.onSaveInstanceState(outState);

    }
}
