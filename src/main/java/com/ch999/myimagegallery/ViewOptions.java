/*
 * Carries, as public fields with defaults, every setting an ImageGalleryView reads. The view keeps
 * this object and reads some fields, such as isView, needLongClick and downImgResource, when
 * events happen rather than once at construction.
 */
package com.ch999.myimagegallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewOptions {

    /**
     * Used for resources and inflation; when decorView is null it must be an Activity.
     */
    public Context context;
    /**
     * Its requested orientation decides between closing and rotating the player, and dismiss()
     * finishes it when isView is false.
     */
    public Activity mActivity;
    public int mDefaultPosition;
    public DownloadListener downloadListener;
    //是否为window控件
    public boolean isView = false;
    //root view 背景色
    public int backgroundId = -1;
    //加载view的容器view(默认decorView)
    public ViewGroup decorView;
    //默认位置
    public int index = 0;
    //序号的字体大小
    public int indexTextSize = 16;
    //序号文字颜色
    public int indexTextColor = -1;
    //序号数字的颜色
    public int indexTextSelectColor = -1;
    //序号是否显示 默认为显示
    public int indexVisibility = View.VISIBLE;
    /**
     * 序号 布局中的位置 默认左上角
     */
    public int indexTextGravity = Gravity.NO_GRAVITY;
    /**
     * Pixel margins around the counter box, which is placed by indexTextGravity.
     */
    public int indexTextMarginLeft = 0;
    public int indexTextMarginTop = 0;
    public int indexTextMarginRight = 0;
    public int indexTextMarginBottom = 0;
    public Drawable indexTextBackground;
    /**
     * close按钮的drawable资源
     */
    public Drawable closeImgDrawable;
    /**
     * 右上角按钮的大小  padding  以及位置
     */
    public int closeImgWidth = 0;
    /**
     * Pixel size of the close icon, centered in its box; with the defaults of 0 it has no size.
     */
    public int closeImgHeight = 0;
    public int closeImgPaddingLeft = 0;//可能没有用、、
    public int closeImgGravity = Gravity.RIGHT;
    public int closeImgPaddingTop = 0;
    public int closeImgPaddingRight = 0;
    public int closeImgPaddingBottom = 0;
    /**
     * close按钮的可见性
     */
    public int closeImgVisibility = View.VISIBLE;
    /**
     * 下载按钮图片的地址
     */
    public String downImgResource = "";
    public String downloadingImgResource = "";
    /**
     * 下载按钮的  大小 以及padding  位置
     */
    public int downImgHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
    public int downImgWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
    /**
     * The download button is sized and placed with these values inside the preview frame.
     */
    public int downImgGravity = Gravity.BOTTOM | Gravity.RIGHT;
    public int downImgPaddingLeft = 0;
    public int downImgPaddingTop = 0;
    public int downImgPaddingRight = 0;
    public int downImgPaddingBottom = 0;


    //查看器背景
    public int viewPageBackground = Color.BLACK;
    //是否轮播
    public boolean isLoop = false;
    //是否需要长按事件
    public boolean needLongClick = true;
    //默认加载展示的布局
    public int layoutRes = R.layout.layout_preview;
    //图片资源
    public List<String> imgs = new ArrayList<>();

    //视频参数
    public String videoPath = "";
    /*视频控制器是否显示*/
    public boolean showVideoControlView = true;
    /**
     * Off by default, so a long-press on the video opens the save sheet only when set.
     */
    public boolean videoNeedLongClick = false;
}
