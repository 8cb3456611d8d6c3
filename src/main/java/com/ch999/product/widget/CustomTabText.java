/*
 * Draws a three-tab bar with a video tab (position 0), a picture tab (1) and a detail tab (2). Its
 * highlight, text colors, play icon and tab visibility follow the selected position and the
 * hasVideo and hasDetail flags. Every change of selection or flag goes through refreshTab, which
 * redraws all three tabs at once. A tap sets the position, notifies the optional OnTabCallBack and
 * then redraws, while setSelect redraws without notifying. The labels show image counters that
 * setPictureCount stores and setTabPictureText formats.
 */
package com.ch999.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.product.R;
import com.gardevex.mylib.utils.AsynImageUtil;

public class CustomTabText extends FrameLayout {
    private Context context;
    private LinearLayout tabVideoLayout;
    private TextView tabVideoText;
    private TextView tabPictureText;
    private ImageView tabVideoImg;
    private TextView tabProductDetailText;

    private OnTabCallBack callBack;

    /**
     * Selected tab: 0 video, 1 picture, 2 detail. It starts at 0, so the video tab is highlighted
     * right after construction.
     */
    private int mSelectPosition = 0;

    /**
     * Totals stored by setPictureCount and read only when setTabPictureText builds the labels;
     * setting them does not update the text by itself.
     */
    private int mTotalImgCount;
    private int mTotalDetailImgCount;

    public void setCallBack(OnTabCallBack callBack){
        this.callBack = callBack;
    }

    private boolean hasVideo = true;

    private boolean hasDetail = true;

    public CustomTabText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomTabText(Context context) {
        super(context);
        initView(context);
    }

    public CustomTabText(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        initView(context);
    }

    /**
     * Inflation must come first so the lookups find the child views, and the click setup needs
     * those views; the final refreshTab paints the default state.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.product_custom_tab_layout,this,true);
        findViewById();
        initClickMethod();
        refreshTab();
    }

    private void findViewById() {
        tabVideoLayout = (LinearLayout) findViewById(R.id.tab_video_layout);
        tabVideoText = (TextView) findViewById(R.id.tab_video_text);
        tabPictureText = (TextView) findViewById(R.id.tab_picture_text);
        tabVideoImg = (ImageView) findViewById(R.id.tab_video_img);
        tabProductDetailText = (TextView) findViewById(R.id.tab_product_detail);
    }

    private void initClickMethod() {
        tabVideoLayout.setOnClickListener(v1 -> {
            this.mSelectPosition = 0;
            if (callBack != null){
                callBack.callVideo();
            }
            refreshTab();
        });
        tabPictureText.setOnClickListener(v1 -> {
            this.mSelectPosition = 1;
            if (callBack != null){
                callBack.callPicture();
            }
            refreshTab();
        });
        tabProductDetailText.setOnClickListener(v1 -> {
            this.mSelectPosition = 2;
            if (callBack != null){
                callBack.callDetail();
            }
            refreshTab();
        });
    }

    private void refreshTab() {
        // The picture tab is highlighted only when it is selected and at least one other tab is
        // enabled; with hasVideo and hasDetail both false it keeps the unselected style even at
        // position 1.
        boolean hasPicTure = (mSelectPosition == 1) && (hasVideo || hasDetail);
        tabVideoLayout.setBackground(context.getResources().getDrawable(mSelectPosition == 0 ? R.drawable.bg_button_red_gradient : R.drawable.product_unselected_bg));
        tabPictureText.setBackground(context.getResources().getDrawable(hasPicTure ? R.drawable.bg_button_red_gradient : R.drawable.product_unselected_bg));
        tabProductDetailText.setBackground(context.getResources().getDrawable(mSelectPosition == 2? R.drawable.bg_button_red_gradient : R.drawable.product_unselected_bg));
        tabVideoText.setTextColor(context.getResources().getColor(mSelectPosition == 0 ? R.color.es_w : R.color.dark));
        tabPictureText.setTextColor(context.getResources().getColor(hasPicTure ? R.color.es_w : R.color.dark));
        tabProductDetailText.setTextColor(context.getResources().getColor(mSelectPosition == 2 ? R.color.es_w : R.color.dark));
        AsynImageUtil.display(mSelectPosition == 0 ? R.mipmap.product_icon_play_red : R.mipmap.product_icon_play_black, tabVideoImg);
        // Disabled tabs are set to GONE rather than INVISIBLE, so the remaining tabs take up their
        // space. mSelectPosition is left as it is, so a hidden tab can still be the selected one.
        if (hasVideo){
            tabVideoLayout.setVisibility(View.VISIBLE);
        }else {
            tabVideoLayout.setVisibility(GONE);
        }
        if (hasDetail){
            tabProductDetailText.setVisibility(View.VISIBLE);
        }else {
            tabProductDetailText.setVisibility(GONE);
        }
    }

    /**
     * Changes the highlight without calling the OnTabCallBack, unlike a tap. A position other than
     * 0, 1 or 2 leaves no tab highlighted.
     */
    public void setSelect(int position) {
        this.mSelectPosition = position;
        refreshTab();
    }

    public void setHasVideo(boolean hasVideo){
        this.hasVideo = hasVideo;
        refreshTab();
    }

    public void setHasDetail(boolean hasDetail){
        this.hasDetail = hasDetail;
        refreshTab();
    }

    public void setPictureCount(int totalImgCount, int picCount){
        this.mTotalImgCount = totalImgCount;
        this.mTotalDetailImgCount = picCount;
    }

    //tab_picture_text
    public void setTabPictureText(int count){
        // count is one running index across both image sets: up to mTotalImgCount it belongs to
        // the pictures, beyond that to the detail shots. At positions 0 and 1 the picture label
        // shows count against its total. At position 2 the detail label shows count minus
        // mTotalImgCount. For totals 5 and 3 and a count of 7 at position 2, the labels read 图片(5)
        // and 实拍(2/3).
        String pictureText = "图片("+mTotalImgCount+")";
        String tabDetailText = "实拍("+mTotalDetailImgCount+")";
        if (mSelectPosition == 1 || mSelectPosition == 0){
            pictureText = "图片("+count+"/"+mTotalImgCount+")";
        }
        tabPictureText.setText(pictureText);
        if (mSelectPosition == 2){
            tabDetailText = "实拍("+(count-mTotalImgCount)+"/"+mTotalDetailImgCount+")";
        }
        tabProductDetailText.setText(tabDetailText);
    }

    /**
     * Called only on taps, before the tab bar is redrawn.
     */
    public interface OnTabCallBack{

        void callVideo();

        void callPicture();

        void callDetail();
    }

}
