/*
 * Shows a full-screen pager of images, optionally with a video as the first page, either placed in
 * a caller-given container or over an activity's decor view. The constructor reads the
 * ViewOptions, builds and styles the preview layout, installs the pager adapter and then the page
 * listener. show() attaches the root view and gives it focus; dismiss() stops auto-paging,
 * releases the player, then detaches the view or finishes the activity. In video mode the player's
 * position is saved when the user pages away from page 0 and written back on return. Save requests
 * from the download button or the long-press sheet go to listeners set by the caller.
 */
package com.ch999.myimagegallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.myimagegallery.definedVideo.DefinedGsyVideoView;
import com.ch999.myimagegallery.definedVideo.DefinedVideoData;
import com.ch999.myimagegallery.utils.MIGAsynImageUtil;
import com.ch999.myimagegallery.utils.MyUtil;
import com.ch999.myimagegallery.view.ImageOriginPager;
import com.cocosw.bottomsheet.BottomSheet;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * 图片详情预览
 */
public class ImageGalleryView implements View.OnClickListener {

    private View rootView;
    private ImageOriginPager mViewPage;
    private GifImageView downImg;
    private ImageView backIv;
    private RelativeLayout backRl;
    private RelativeLayout indexRl;
    private TextView indexTv;
    private FileOutputStream mFileOutputStream;
    private File mFile;
    private Bitmap mBitmap;
    /**
     * Set by show(); isShowing() also returns true whenever rootView has a parent.
     */
    private boolean isShowing = false;
    /**
     * True when a video path is given. Page 0 is then the video and the image pages follow, so the
     * counter is shifted by one.
     */
    private boolean mNeedPlayMovie = false;
    /**
     * Read when page 0 is selected again: the video restarts there only if this is true. The
     * adapter sets it false when the device is not on Wi-Fi.
     */
    boolean mIsPlaying = false;
    boolean mResum = false;
    private ViewOptions mViewOptions;
    private List<String> imgs;
    DefinedGsyVideoView mDefinedGsyVideoView;
    DefinedVideoData mDefinedVideoData;
    /**
     * Playback position and duration copied from the player when leaving page 0, then written back
     * into its video data when page 0 is selected again.
     */
    private int mCruntTime = 0;
    private int mTotalTime = 0;
    private ImageGalleryView.SaveImageClickListener saveImageClickListener;
    private ImageGalleryView.SaveImageClickListener saveVideoClickListener;
    /**
     * Page selected before the current one, tracked only in video mode. It stays -1 until the
     * first selection and tells leaving the video page apart from returning to it.
     */
    private int mLastPageIndex = -1;
    /**
     * Non-null while auto-paging runs; dismiss() cancels and clears it, so a later show() can
     * start a new timer.
     */
    private Timer mLoopTimer;

    /**
     * Order matters: initView reads imgs and mNeedPlayMovie set by initData, and initListener
     * needs the views that initView finds.
     */
    public ImageGalleryView(ViewOptions options) {
        mViewOptions = options;
        initData();
        initView(mViewOptions.context);
        initListener();
    }

    private void initData() {
        imgs = mViewOptions.imgs;
        // A null or empty videoPath means image-only mode, with a 1-based counter over all of
        // imgs.
        if (!TextUtils.isEmpty(mViewOptions.videoPath)) {
            mNeedPlayMovie = true;
        } else {
            mNeedPlayMovie = false;
        }
    }

    private void initView(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform's status bar height resource; if the id is not found the height
        // stays 0 and no top padding is added.
        int resourceId = mViewOptions.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mViewOptions.context.getResources().getDimensionPixelSize(resourceId);
        }
        // With no container given, the activity's decor view is used: the context must then be an
        // Activity, the content is padded below the status bar and the back key closes the
        // preview. A caller container gets no padding and no back-key handling.
        if (mViewOptions.decorView == null) {
            mViewOptions.decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            rootView = LayoutInflater.from( context).inflate(R.layout.layout_preview, mViewOptions.decorView, false);
            rootView.setPadding(0, statusBarHeight, 0, 0);
            // onKeyBackListener is a field initializer, and those run before the constructor body,
            // so it is already set when this is called.
            setKeyBackCancelable(true);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_preview, mViewOptions.decorView, false);
            setKeyBackCancelable(false);
        }
        // -1 means keep the layout's own background; as a color int -1 is opaque white, so that
        // color also leaves it unchanged.
        if (mViewOptions.backgroundId != -1) {
            rootView.setBackgroundColor(mViewOptions.backgroundId);
        }
        backIv = rootView.findViewById(R.id.backIv);
        backRl = rootView.findViewById(R.id.backRl);
        mViewPage = rootView.findViewById(R.id.viewpager);
        indexTv = rootView.findViewById(R.id.tv_index);
        indexRl = rootView.findViewById(R.id.rl_index);
        downImg = rootView.findViewById(R.id.iv_download);
        //index 序号
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(
                (int)context.getResources().getDimension(R.dimen.gallery_es_pitch48),
                (int)context.getResources().getDimension(R.dimen.gallery_es_pitch48),
                mViewOptions.indexTextGravity);
        indexParams.setMargins(mViewOptions.indexTextMarginLeft,
                mViewOptions.indexTextMarginTop,
                mViewOptions.indexTextMarginRight,
                mViewOptions.indexTextMarginBottom);
        indexRl.setLayoutParams(indexParams);
        // Video mode counts image pages only, e.g. 5 entries with index 2 shows "2/4"; image-only
        // mode is 1-based, so the same input shows "3/5".
        if (mNeedPlayMovie) {
            setIndextText(mViewOptions.index + "/" + (imgs.size() - 1));
        } else {
            setIndextText(mViewOptions.index + 1 + "/" + imgs.size());
        }
        indexTv.setTextSize(mViewOptions.indexTextSize);
        indexTv.setTextColor(mViewOptions.indexTextColor);
        indexTv.setBackground(mViewOptions.indexTextBackground);
        indexTv.setVisibility(mViewOptions.indexVisibility);
        //close
        backIv.setImageDrawable(mViewOptions.closeImgDrawable);
        FrameLayout.LayoutParams closeImgParams = new FrameLayout.LayoutParams(
                (int)context.getResources().getDimension(R.dimen.gallery_es_pitch48),
                (int)context.getResources().getDimension(R.dimen.gallery_es_pitch48),
                mViewOptions.closeImgGravity);
        closeImgParams.setMargins(0, 0, 0, 0);
        backRl.setLayoutParams(closeImgParams);
        RelativeLayout.LayoutParams closeImg = new RelativeLayout.LayoutParams(mViewOptions.closeImgWidth, mViewOptions.closeImgHeight);
        closeImg.addRule(RelativeLayout.CENTER_IN_PARENT);
        backIv.setLayoutParams(closeImg);
        //download
        handler.obtainMessage(0).sendToTarget();
        downImg.setLayoutParams(new FrameLayout
                .LayoutParams(mViewOptions.downImgWidth, mViewOptions.downImgHeight, mViewOptions.downImgGravity));
        downImg.setPadding(mViewOptions.downImgPaddingLeft, mViewOptions.downImgPaddingTop,
                mViewOptions.downImgPaddingRight, mViewOptions.downImgPaddingBottom);
        mViewPage.setBackgroundColor(mViewOptions.viewPageBackground);
        // The video page comes first, so the buttons start hidden unless the start page is an
        // image page.
        if (mNeedPlayMovie) {
            setOpBtnVisibility(View.GONE);
        } else {
            setOpBtnVisibility(View.VISIBLE);
        }

        // 初始页不是第一页时显示操作按钮
        if (mViewOptions.index != 0)
            setOpBtnVisibility(View.VISIBLE);
        // Installing the adapter also moves to mViewOptions.index.
        setViewPage(mViewPage);
        // Started here, so show() does not start a second timer while mLoopTimer is set.
        if (mViewOptions.isLoop) {
            startLoop();
        }
    }

    private void initListener() {
        backRl.setOnClickListener(this);
        downImg.setOnClickListener(this);
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Leaving the video page for an image page: snapshot the player's time and stop
                // it.
                if (position != 0 && mNeedPlayMovie) {
                    if (mLastPageIndex == 0) {
                        mDefinedVideoData = mDefinedGsyVideoView.getVideoData();
                        mCruntTime = mDefinedGsyVideoView.getCruntTime();
                        mTotalTime = mDefinedGsyVideoView.getTotalTime();
                        mDefinedGsyVideoView.stopVideo();
                    }
                }

                // Returning to page 0 from page 1 or from the last page (where the loop wraps):
                // restore the saved time and mark the video as playing.
                if (position == 0 && mNeedPlayMovie && (mLastPageIndex == 1 || mLastPageIndex == imgs.size() - 1)) {
                    mDefinedGsyVideoView.getVideoData().setCruntTime(mCruntTime);
                    mDefinedGsyVideoView.getVideoData().setTotalTime(mTotalTime);
                    mDefinedGsyVideoView.getVideoData().setVideoPlaying(true);
                    mDefinedGsyVideoView.setVideoCurrentTime(mCruntTime);
                }
                if (position == 0 && mNeedPlayMovie) {
                    if (mIsPlaying) {
                        mDefinedGsyVideoView.startVideo();
                    }
                    setOpBtnVisibility(View.GONE);
                    mLastPageIndex = position;
                } else if (mNeedPlayMovie) {
                    setOpBtnVisibility(View.VISIBLE);
                    if (position == 1 && mDefinedGsyVideoView != null) {
                        mDefinedGsyVideoView.stopVideo();
                    }
                    setIndextText(position + "/" + (imgs.size() - 1));
                    mLastPageIndex = position;
                } else {
                    setOpBtnVisibility(View.VISIBLE);
                    setIndextText(position + 1 + "/" + imgs.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * View.VISIBLE is 0, so showing uses the configured visibilities for the counter and close
     * button, while the download button follows code directly; GONE or INVISIBLE hides all three.
     */
    private void setOpBtnVisibility(int code) {
        if (code == 0) {
            indexRl.setVisibility(mViewOptions.indexVisibility);
        } else {
            indexRl.setVisibility(code);
        }
        if (code == 0) {
            backRl.setVisibility(mViewOptions.closeImgVisibility);
        } else {
            backRl.setVisibility(code);
        }
        downImg.setVisibility(code);
    }

    private void setIndextText(String text) {
        SpannableString indexString = new SpannableString(text);
        try {
            // Colors the number and the slash, e.g. "3/10" colors "3/". Without a slash, indexOf
            // gives -1, so the span ends at 0 and colors nothing.
            indexString.setSpan(new ForegroundColorSpan(mViewOptions.indexTextSelectColor), 0, text.indexOf("/") + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        indexTv.setText(indexString);
    }

    private void setViewPage(ViewPager viewPage) {
        viewPage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Both modes have imgs.size() pages, because in video mode page 0 uses imgs.get(0)
                // as the player's cover.
                return imgs.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Each page view is added straight to the container, so removing the same object
                // undoes instantiateItem.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(final ViewGroup container, int position) {
                // Only position 0 with a video path builds the player; every other page falls
                // through to a zoomable PhotoView.
                if (!TextUtils.isEmpty(mViewOptions.videoPath)) {
                    if (position == 0) {
                        int width = mViewOptions.context.getResources().getDisplayMetrics().widthPixels;
                        int height = mViewOptions.context.getResources().getDisplayMetrics().heightPixels;
                        View mVideoLayout = LayoutInflater.from(mViewOptions.context).inflate(R.layout.layout_video_view, container, false);
                        // A new player is created each time page 0 is instantiated; the field
                        // keeps the latest one, which is the one that page changes, dismiss() and
                        // releasePlayer() work with.
                        mDefinedGsyVideoView = new DefinedGsyVideoView(mViewOptions.context);
                        RelativeLayout videoLayout = (RelativeLayout) mVideoLayout.findViewById(R.id.linea);
                        mDefinedGsyVideoView.inintVideoData(mViewOptions.mActivity)
                                .setVideoPath(mViewOptions.videoPath)
                                .showVideoControlView(mViewOptions.showVideoControlView)
                                .loadeVideo()
                                .setMaskImage(imgs.get(0));
                        mDefinedGsyVideoView.setOnClickListener(new DefinedGsyVideoView.onClickListener() {
                            @Override
                            public void closeView() {
                                onBackPressed();
                            }
                        });
                        mDefinedGsyVideoView.setScreenHeight(height, width);
                        mDefinedGsyVideoView.setMaskStopImageShow(true);
                        // Starts automatically only on Wi-Fi; otherwise it waits and returning to
                        // page 0 will not start it either.
                        if (MyUtil.isWifi(mViewOptions.context)) {
                            mDefinedGsyVideoView.startVideo();
                        } else {
                            mIsPlaying = false;
                        }
                        mDefinedGsyVideoView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                if (mViewOptions.videoNeedLongClick) {
                                    showSaveDialog(true, mViewOptions.videoPath);
                                }
                                return true;
                            }
                        });
                        videoLayout.addView(mDefinedGsyVideoView.getVideoViewLayout());
                        // mViewPage is the container passed to this adapter, so the view returned
                        // below is the one just added.
                        mViewPage.addView(mVideoLayout);

                        return mVideoLayout;
                    }
                }
                PhotoView image = new PhotoView(mViewOptions.context);
                // Loaded asynchronously, so the page is returned before the image arrives.
                MIGAsynImageUtil.display(imgs.get(position), image);
                image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mViewOptions.needLongClick) {
                            showSaveDialog(false, imgs.get(position));
                        }
                        return true;
                    }
                });
                // Both a plain click and a PhotoView tap close the preview.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                image.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        dismiss();
                    }
                });
                mViewPage.addView(image);
                return image;

            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Pages are their own keys, so identity is enough.
                return view == o;
            }
        });
        // ViewPager clamps an index outside the page range.
        viewPage.setCurrentItem(mViewOptions.index);
    }

    @SuppressLint("HandlerLeak")
    private void startLoop() {
        // The handler runs on the looper of the thread that calls startLoop; the Timer's
        // background thread only sends it messages, so the page change itself happens on that
        // thread.
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int num;
                // In video mode the wrap point is also imgs.size(), the adapter's page count.
                if (mNeedPlayMovie)
                    num = imgs.size();
                else
                    num = imgs.size();
                // Wraps after the last page, e.g. with 4 pages current item 3 goes to 0, otherwise
                // to the next item.
                int position = mViewPage.getCurrentItem() == num - 1 ? 0 : mViewPage.getCurrentItem() + 1;
                mViewPage.setCurrentItem(position);
            }
        };
        mLoopTimer = new Timer();
        // First step after 3 seconds, then one every 3 seconds until dismiss() cancels the timer.
        mLoopTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, 3000, 3000);
    }

    /**
     * Replaces the pager's listener with one that sets a plain 1-based counter, e.g. position 0 of
     * 5 gives "1/5", with no colored span.
     */
    private void pageChangeListener(ViewPager mViewPager, final TextView indexTv) {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                indexTv.setText(position + 1 + "/" + imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Restarts auto-paging if dismiss() stopped it earlier. Focus is requested so the key listener
     * can receive the back key.
     */
    public void show() {
        isShowing = true;
        if (mViewOptions.isLoop && mLoopTimer == null) {
            startLoop();
        }
        mViewOptions.decorView.addView(rootView);
        rootView.requestFocus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The current page indexes imgs directly, in video mode too, since page 0 shows imgs.get(0)
        // as the cover. The request is passed to the save listener only if one is set.
        if (id == R.id.iv_download) {
            String url;
            if (mNeedPlayMovie) {
                url = imgs.get(mViewPage.getCurrentItem());
            } else {
                url = imgs.get(mViewPage.getCurrentItem());
            }
            if (saveImageClickListener != null) {
                saveImageClickListener.saveImage(url);
            }
        } else if (id == R.id.backRl) {
            // When the activity asks for an orientation other than portrait or unspecified, the
            // button hands it to the video player instead of closing.
            if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT != mViewOptions.mActivity.getRequestedOrientation()
                    && ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED != mViewOptions.mActivity.getRequestedOrientation()) {
                if (null != mDefinedGsyVideoView)
                    mDefinedGsyVideoView.setOrientation();
            } else {
                dismiss();
            }
        }
    }

    //自动添加.webP
    private static String formartWebp(String imgUrl) {
        // Adds ".webp" only for one image host and these endings, e.g. ".../a.jpg" becomes
        // ".../a.jpg.webp"; other URLs pass through unchanged.
        if (imgUrl.contains("img2.ch999img.com")
                && (imgUrl.endsWith("jpg") || imgUrl.endsWith("png") || imgUrl.endsWith("jpeg"))) {
            return imgUrl + ".webp";
        }
        return imgUrl;
    }


    /**
     * The context is cast to Activity for the bottom sheet. The clicked item id picks the action,
     * and save goes to the video or image listener by isVideo, doing nothing if that listener is
     * unset.
     */
    private void showSaveDialog(final boolean isVideo, final String url) {
        new BottomSheet.Builder((Activity) mViewOptions.context, R.style.gallery_myBottomSheet)
                .sheet(isVideo ? R.menu.sava_copy_video : R.menu.sava_copy_img)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == R.id.ic_save) {
                            if (isVideo) {
                                if (saveVideoClickListener != null)
                                    saveVideoClickListener.saveImage(url);
                            } else {
                                if (saveImageClickListener != null)
                                    saveImageClickListener.saveImage(url);
                            }
                        } else if (which == R.id.ic_cancel) {
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    /*判断是否有SD卡*/
    public static boolean isSdOk() {
        // True only when external storage reports the mounted state.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        if (!TextUtils.isEmpty(mViewOptions.downImgResource)) {
                            MIGAsynImageUtil.display(mViewOptions.downImgResource, downImg);
                        } else {
                            downImg.setImageResource(R.mipmap.icon_ig_dowload);
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(mViewOptions.downImgResource)) {
                            MIGAsynImageUtil.display(mViewOptions.downImgResource, downImg);
                        } else {
                            downImg.setImageResource(R.drawable.loading);
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(mViewOptions.downImgResource)) {
                            MIGAsynImageUtil.display(mViewOptions.downImgResource, downImg);
                        } else {
                            downImg.setImageResource(R.mipmap.icon_ig_dowload);
                        }
                        break;
                    default:
                        downImg.setImageResource(-1);
                        break;
                }
            }
        }
    };


    /**
     * Closes the preview on touch-down but returns false, so the touch is not consumed and still
     * reaches other handlers.
     */
    private final View.OnTouchListener onCancelableTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
    };


    public boolean isShowing() {
        // The flag covers the moment between show() and the view being attached.
        return rootView.getParent() != null || isShowing;
    }

    /**
     * Only a focused view receives key events, so focusability and the back-key listener are
     * switched together.
     */
    public void setKeyBackCancelable(boolean isCancelable) {
        rootView.setFocusable(isCancelable);
        rootView.setFocusableInTouchMode(isCancelable);
        if (isCancelable) {
            rootView.setOnKeyListener(onKeyBackListener);
        } else {
            rootView.setOnKeyListener(null);
        }
    }

    private View.OnKeyListener onKeyBackListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Handles only back-key down while showing: portrait or unspecified orientation closes
            // the preview, any other gives the orientation to the player; the key is consumed
            // either way.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
                if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == mViewOptions.mActivity.getRequestedOrientation()
                        || ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED == mViewOptions.mActivity.getRequestedOrientation()) {
                    dismiss();
                } else {
                    if (null != mDefinedGsyVideoView)
                        mDefinedGsyVideoView.setOrientation();
                }
                return true;
            }
            return false;
        }
    };

    /**
     * A preview shown as a view is removed from its container on the next frame. Otherwise the
     * hosting activity is finished. In both cases auto-paging stops and the player is released first.
     */
    public void dismiss() {
        // Clearing the timer lets show() start auto-paging again.
        if (mLoopTimer != null) {
            mLoopTimer.cancel();
            mLoopTimer = null;
        }
        if (mViewOptions.isView) {
            releasePlayer();
            // The removal is posted to the container's queue, while the player is released at
            // once.
            mViewOptions.decorView.post(new Runnable() {
                @Override
                public void run() {
                    mViewOptions.decorView.removeView(rootView);
                }
            });
        } else {//activity
            releasePlayer();
            mViewOptions.mActivity.finish();
        }
    }

    /**
     * Also called from the video page's close action. The root view becomes focusable again before
     * the orientation check, which works as for the back key.
     */
    public void onBackPressed()
    {
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == mViewOptions.mActivity.getRequestedOrientation()
                || ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED == mViewOptions.mActivity.getRequestedOrientation()) {
            dismiss();
        } else {
            if (null != mDefinedGsyVideoView)
                mDefinedGsyVideoView.setOrientation();
        }
    }

    /**
     * Only the video player reacts to configuration changes; with no player this does nothing.
     */
    public void onConfigurationChanged() {
        if (null != mDefinedGsyVideoView)
            mDefinedGsyVideoView.setOrientation();
    }


    public void releasePlayer() {
        // The player exists only once page 0 has been built in video mode.
        if (mDefinedGsyVideoView != null) {
            mDefinedGsyVideoView.releasePlayer();
        }
    }

    public void setSaveImageClickListner(ImageGalleryView.SaveImageClickListener saveImageClickListner) {
        this.saveImageClickListener = saveImageClickListner;
    }

    public void setSaveVideoClickListener(ImageGalleryView.SaveImageClickListener saveVideoClickListner) {
        this.saveVideoClickListener = saveVideoClickListner;
    }

    /**
     * Used for both image and video saves; it receives the URL or path of the item.
     */
    public interface SaveImageClickListener {
        void saveImage(String url);
    }

}
