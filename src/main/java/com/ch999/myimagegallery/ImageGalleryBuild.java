/*
 * Collects gallery settings into one ViewOptions object through chained setters and turns them
 * into an ImageGalleryView. The constructor fills in resource-based defaults for the index
 * background and the close button, and initializes MIGAsynImageUtil. Each setter overwrites fields
 * of that same options object and returns this, so calls can be chained. build() hands the object
 * to a new ImageGalleryView and remembers that view. The close, player-release and rotation
 * methods forward to the remembered view, and do nothing until build() has run.
 */
package com.ch999.myimagegallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.ch999.myimagegallery.utils.MIGAsynImageUtil;

import java.util.List;

public class ImageGalleryBuild {
    /**
     * Single options instance written by every setter and passed by reference to each view build()
     * creates, so setters called after build() change the object that view already holds.
     */
    private ViewOptions mViewOptions;
    /**
     * Latest view returned by build(); it stays null until then, which is what the forwarding
     * methods test before delegating.
     */
    private ImageGalleryView mPickerView;


    public ImageGalleryBuild(Context context, Activity mActivity) {
        mViewOptions = new ViewOptions();
        mViewOptions.context = context;
        mViewOptions.mActivity = mActivity;
        // Default index background; setIndexTextSelectBackground later overwrites this same field.
        mViewOptions.indexTextBackground = context.getResources().getDrawable(R.drawable.bg_index_text);//索引背景色
        mViewOptions.closeImgDrawable = context.getResources().getDrawable(R.mipmap.icon_close_circle_gray);
        // The close icon is square by default because width and height both read
        // gallery_es_pitch20, with the float dimension truncated to whole pixels by the int cast.
        mViewOptions.closeImgWidth = (int) context.getResources().getDimension(R.dimen.gallery_es_pitch20);
        mViewOptions.closeImgHeight = (int) context.getResources().getDimension(R.dimen.gallery_es_pitch20);
        mViewOptions.closeImgPaddingTop = (int) context.getResources().getDimension(R.dimen.gallery_es_pitch11);
        // Bottom copies top and right copies left, so the default paddings are symmetric;
        // setCloseImg changes only the drawable and size and leaves these paddings as set here.
        mViewOptions.closeImgPaddingBottom = mViewOptions.closeImgPaddingTop;
        mViewOptions.closeImgPaddingLeft = (int) context.getResources().getDimension(R.dimen.gallery_es_pitch10);
        mViewOptions.closeImgPaddingRight = mViewOptions.closeImgPaddingLeft;
        // Runs on every builder construction and receives the application context rather than the
        // context passed in.
        MIGAsynImageUtil.init(context.getApplicationContext());
    }


    /**
     * @param decorView 根布局，设置减去statusbar和toolbar的高度并占满全屏
     */
    public ImageGalleryBuild setDecorView(ViewGroup decorView) {
        mViewOptions.decorView = decorView;
        return this;
    }

    /**
     * @param view 是否是为了查看图片
     */
    public ImageGalleryBuild isView(boolean view) {
        mViewOptions.isView = view;
        return this;
    }


    /**
     * @param index 默认显示第几张
     */
    public ImageGalleryBuild setIndex(int index) {
        // Stored as given with no range check against the image list size here.
        mViewOptions.index = index;
        return this;
    }

    /**
     * 索引序列字体大小
     *
     * @param indexTextSize
     */
    public ImageGalleryBuild setIndexTextSize(int indexTextSize) {
        mViewOptions.indexTextSize = indexTextSize;
        return this;
    }

    /**
     * 索引序列字体颜色
     *
     * @param indexTextColor
     * @return
     */
    public ImageGalleryBuild setIndexTextColor(int indexTextColor) {
        mViewOptions.indexTextColor = indexTextColor;
        return this;
    }

    /**
     * 索引序列选中字体颜色
     *
     * @param indexTextSelectColor
     * @return
     */
    public ImageGalleryBuild setIndexTextSelectColor(int indexTextSelectColor) {
        mViewOptions.indexTextSelectColor = indexTextSelectColor;
        return this;
    }


    /**
     * 索引序列字体背景色
     *
     * @param indexTextBackground
     * @return
     */
    public ImageGalleryBuild setIndexTextSelectBackground(Drawable indexTextBackground) {
        // Writes indexTextBackground, the field the constructor defaulted to bg_index_text, so
        // this replaces that default rather than setting a separate selected-state background.
        mViewOptions.indexTextBackground = indexTextBackground;
        return this;
    }

    /**
     * 索引序列是否可见
     *
     * @param indexVisibility
     * @return
     */
    public ImageGalleryBuild setIndexTextVisibility(int indexVisibility) {
        mViewOptions.indexVisibility = indexVisibility;
        return this;
    }


    /**
     * 设置关闭按钮信息
     *
     * @param closeImgDrawable 图片资源
     * @param closeImgHeight   高
     * @param closeImgWidth    宽
     * @return
     */
    public ImageGalleryBuild setCloseImg(Drawable closeImgDrawable, int closeImgHeight, int closeImgWidth) {
        // Parameters arrive height before width; for example setCloseImg(d, 40, 30) gives a close
        // icon 30 wide and 40 tall.
        mViewOptions.closeImgDrawable = closeImgDrawable;
        mViewOptions.closeImgHeight = closeImgHeight;
        mViewOptions.closeImgWidth = closeImgWidth;

        return this;
    }


    /**
     * 关闭按钮可见性
     *
     * @param closeImgVisibility
     * @return
     */
    public ImageGalleryBuild setCloseImgVisibile(int closeImgVisibility) {
        mViewOptions.closeImgVisibility = closeImgVisibility;
        return this;
    }

    /**
     * 关闭按钮位置
     *
     * @param closeImgGravity
     * @return
     */
    public ImageGalleryBuild setCloseImgPlace(int closeImgGravity) {
        mViewOptions.closeImgGravity = closeImgGravity;
        return this;
    }

    /**
     * 索引位置
     *
     * @param gravity
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @return
     */
    public ImageGalleryBuild setIndexTextPlace(int gravity, int left, int top, int right, int bottom) {
        // Gravity and all four margins are replaced together, so callers must pass every margin
        // even when changing only one.
        mViewOptions.indexTextGravity = gravity;
        mViewOptions.indexTextMarginLeft = left;
        mViewOptions.indexTextMarginTop = top;
        mViewOptions.indexTextMarginRight = right;
        mViewOptions.indexTextMarginBottom = bottom;
        return this;
    }


    /**
     * 下载资源
     *
     * @param downImgResource
     * @return
     */
    public ImageGalleryBuild setDownImgResource(String downImgResource, String downloadingImgResource, int width, int height) {
        // Both the idle and the in-progress download images are kept as strings, and one width and
        // height pair applies to the button in both states.
        mViewOptions.downImgResource = downImgResource;
        mViewOptions.downloadingImgResource = downloadingImgResource;
        mViewOptions.downImgWidth = width;
        mViewOptions.downImgHeight = height;
        return this;
    }

    /**
     * 下载按钮位置
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @return
     */
    public ImageGalleryBuild setDownImgPlace(int left, int top, int right, int bottom, int gravity) {
        // Gravity comes last, after the four paddings, unlike setIndexTextPlace where it comes
        // first.
        mViewOptions.downImgPaddingLeft = left;
        mViewOptions.downImgPaddingTop = top;
        mViewOptions.downImgPaddingRight = right;
        mViewOptions.downImgPaddingBottom = bottom;
        mViewOptions.downImgGravity = gravity;
        return this;
    }


    /**
     * 设置背景色
     */
    public ImageGalleryBuild setViewPageBackground(int viewPageBackground) {
        mViewOptions.viewPageBackground = viewPageBackground;
        return this;
    }

    /**
     * 是否循环
     */
    public ImageGalleryBuild isLoop(boolean isLoop) {
        mViewOptions.isLoop = isLoop;
        return this;
    }

    /**
     * 是否有长按双击方法
     */
    public ImageGalleryBuild needLongClick(boolean needLongClick) {
        mViewOptions.needLongClick = needLongClick;
        return this;
    }

    /**
     * 视频双击播放进度控件
     */
    public ImageGalleryBuild videoNeedLongClick(boolean videoNeedLongClick) {
        mViewOptions.videoNeedLongClick = videoNeedLongClick;
        return this;
    }

    /**
     * 设置imglist
     */
    public ImageGalleryBuild setImgs(List<String> imgs) {
        // The caller's list reference is stored directly, so later changes the caller makes to
        // that list are visible through the options.
        mViewOptions.imgs = imgs;
        return this;
    }

    /**
     * 设置视频地址
     */
    public ImageGalleryBuild setVideoPath(String path) {
        mViewOptions.videoPath = path;
        return this;
    }

    /**
     * 视频播放窗口控制栏是否显示，传false 播放里面不显示停止暂停,true。 显示（包括播放进度）
     */
    public ImageGalleryBuild showVideoControlView(boolean showVideoControlView) {
        mViewOptions.showVideoControlView = showVideoControlView;
        return this;
    }

    /**
     * 构建控件
     */
    public ImageGalleryView build() {
        // Each call builds a new view from the current options and replaces mPickerView, so the
        // methods below reach only the most recently built view.
        mPickerView = new ImageGalleryView(mViewOptions);
        return mPickerView;
    }


    /**
     * 关闭
     */
    public ImageGalleryBuild setBack() {
        // Before build() this does nothing but still returns this for chaining.
        if (mPickerView != null) {
            mPickerView.onBackPressed();
        }
        return this;
    }


    /**
     * 关闭播放器
     */
    public void releasePlayer() {
        // Ignored when no view has been built yet.
        if (mPickerView != null) {
            mPickerView.releasePlayer();
        }
    }

    /**
     * 屏幕旋转回调
     */
    public ImageGalleryBuild setConfigurationChanged() {
        // Ignored before build(); otherwise the rotation notice is passed straight to the view.
        if (mPickerView != null) {
            mPickerView.onConfigurationChanged();
        }
        return this;
    }
}
