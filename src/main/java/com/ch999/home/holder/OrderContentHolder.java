/*
 * Binds the home page's order floor from the first OrderContent in the row's data: a title strip,
 * then either an order card (content type 1) or a logistics card with a progress bar (type 2). The
 * row collapses to height 0 when there is no content, or when the time stored under COLSE_SYTLE is
 * less than three days old. Taps on the row and on the order button open their URLs through
 * MDRouters. The close icon is only registered with addOnClickListener. getBackgroundDrawable
 * builds the outlined button background.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.HomeStyleListAdapter;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.OrderContent;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.gardevex.mylib.utils.SharePrefUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页订单内容
 */
public class OrderContentHolder  extends BaseHolder<HomeStyleBean> {
    /**
     * Preference key whose stored long is read as the time, in milliseconds, that the floor was
     * last closed; this class only reads it.
     */
    public static final String COLSE_SYTLE = "colse_sytle";
    private final Context mContext;

    public OrderContentHolder(Context mContext,View itemView,HomeStyleListAdapter adapter){
        super(itemView);
        this.mContext = mContext;
        setAdapter(adapter);
    }

    @Override
    public void initViews(View rootView) {

    }

    @Override
    public void fillData(HomeStyleBean data) {
        // Top padding is 10dp when the floor asks for a gap above it, otherwise 0; the other three
        // paddings are kept as they are.
        int homeIntervalHeigth = data.hasInterval ? UITools.dip2px(mContext,10):0;
        getmRootView().setPadding(getmRootView().getPaddingLeft(),homeIntervalHeigth,getmRootView().getPaddingRight(),getmRootView().getPaddingBottom());

        setHomeFloorBg(data.backgroundPicture, data.backgroundColor);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // The cast assumes the payload is an ArrayList of OrderContent; any other list type throws
        // ClassCastException.
        ArrayList<OrderContent> orderContentList = (ArrayList<OrderContent>) data.object;
        // With no content the row is collapsed to height 0, and the method returns before any view
        // or click listener is touched.
        if (orderContentList == null||orderContentList.size()<1){
            params.height=0;
            itemView.setLayoutParams(params);
            return;
        }
        long lastTime = SharePrefUtil.getLong(COLSE_SYTLE);

        // 1000*60*60*24*3 is three days in milliseconds (259,200,000, within int range), so the
        // difference is positive only once more than three days have passed since the stored close
        // time.
        long closeTimeDif = System.currentTimeMillis()-lastTime-(1000*60*60*24*3);

        // Example: a close 4 days ago gives a positive difference and the row wraps its content,
        // while a close 1 day ago gives a negative one and height 0. The views below are filled in
        // both cases.
        if (closeTimeDif>0){
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else {
            params.height = 0;
        }
        itemView.setLayoutParams(params);

        // Only the first entry is shown; any further entries are ignored.
        OrderContent orderContent = orderContentList.get(0);

        ImageView imgIcon =  getView(R.id.img_icon);
        AsynImageUtil.displayWithGif(orderContent.getTitle().getIcon(), imgIcon);
        setText(R.id.tv_label,orderContent.getTitle().getLabel());
        setText(R.id.tv_description,orderContent.getTitle().getDescription());
        //内容
        OrderContent.ContentBean contentBean = orderContent.getContent();
        // Type 1 shows the order card and type 2 the logistics card, with setGone toggling
        // ll_logistics and ll_order against each other. Any other type leaves both layouts as an
        // earlier bind left them.
        if (contentBean.getType() == 1){
            setGone(R.id.ll_logistics,false);
            setGone(R.id.ll_order,true);
            ImageView imgContentUrl = getView(R.id.img_content_order_url);
            AsynImageUtil.displayWithGif(orderContent.getContent().getImagePath(), imgContentUrl);
            setText(R.id.tv_content_order_label, contentBean.getLabel());
            setText(R.id.tv_content_order_labelRight, contentBean.getLabelRight());
            setText(R.id.tv_content_order_description, contentBean.getDescription());
            //按钮
            List<OrderContent.ButtonBean> buttonBeanList = orderContent.getButton();
            // Only the first button is used. Its text color and border color come from the same
            // color string, and Color.parseColor throws IllegalArgumentException if that string is
            // not a valid color.
            if (buttonBeanList.size()>0){
                setVisible(R.id.tv_content_order_button,true);
                OrderContent.ButtonBean buttonBean = buttonBeanList.get(0);
                setText(R.id.tv_content_order_button,buttonBean.getLabel());
                setTextColor(R.id.tv_content_order_button, Color.parseColor(buttonBean.getColor()));
                TextView tvButton = getView(R.id.tv_content_order_button);
                // The border is 1dp wide with 20dp corners, both converted to pixels for this
                // screen.
                tvButton.setBackground(getBackgroundDrawable(
                        Color.parseColor(buttonBean.getColor()),
                        UITools.dip2px(mContext,1),
                        UITools.dip2px(mContext,20)));
                // The button opens its own URL, separate from the row's click target set below.
                setOnClickListener(R.id.tv_content_order_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MDRouters.Builder builder = new MDRouters.Builder();
                        builder.build(buttonBean.getUrl()).create(mContext).go();
                    }
                });
            }else{
                setVisible(R.id.tv_content_order_button,false);
            }
        }else if (contentBean.getType() == 2){
            setGone(R.id.ll_logistics,true);
            setGone(R.id.ll_order,false);
            setText(R.id.tv_logistics_label,contentBean.getLabel());
            // imageStyle 2 shows the image in the circular view and hides the square one; any
            // other value does the reverse.
            if (orderContent.getContent().getImageStyle() == 2) {
                setGone(R.id.img_content_ogistics_CircleImageView, true);
                setGone(R.id.img_content_ogistics_url, false);
                CircleImageView imgLogisticsCircleImageView = getView(R.id.img_content_ogistics_CircleImageView);
                AsynImageUtil.displayWithGif(orderContent.getContent().getImagePath(), imgLogisticsCircleImageView);
            } else {
                setGone(R.id.img_content_ogistics_CircleImageView, false);
                setGone(R.id.img_content_ogistics_url, true);
                ImageView imgLogisticsUrl = getView(R.id.img_content_ogistics_url);
                AsynImageUtil.displayWithGif(orderContent.getContent().getImagePath(), imgLogisticsUrl);
            }
            OrderContent.ContentBean.ProgressBean progressBean = contentBean.getProgress();
            setText(R.id.tv_logisticst_tail,progressBean.getTail());
            // The percent is a fraction, and multiplying by 100 then casting truncates it, so
            // 0.456 sets progress 45.
            setProgress(R.id.progressBar,(int)(progressBean.getPercent()*100));

            final View imgView = getView(R.id.img_view);
            LinearLayout.LayoutParams imgViewParams = (LinearLayout.LayoutParams)imgView.getLayoutParams();
            //进度条不响应触摸，滑块图标按进度定位
            SeekBar seekBar = getView(R.id.progressBar);
            seekBar.setOnTouchListener((v, event) -> true);
            // The slider icon's left margin is the free track length times the percent. A 300px
            // bar, a 20px icon and 0.5 give (300-20)*0.5 = 140px. Widths read before the views are
            // laid out are 0, which leaves the icon at margin 0.
            imgViewParams.setMargins((int)((seekBar.getWidth()-imgView.getWidth())*progressBean.getPercent()),0,0,0);
            imgView.setLayoutParams(imgViewParams);
        }
        // The whole row opens the content URL, and a null or empty URL makes the tap do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(orderContent.getUrl())){
                    return;
                }
                MDRouters.Builder builder = new MDRouters.Builder();
                builder.build(orderContent.getUrl()).create(mContext).go();
            }
        });
        // The close icon is only registered here through addOnClickListener; this class sets no
        // local listener for it.
        addOnClickListener(R.id.img_close_order);

    }

    /**
     * Returns a shape with only a colored stroke and rounded corners. No fill color is set, so
     * whatever is behind the view shows through.
     */
    public GradientDrawable getBackgroundDrawable(int borderColor, int strokeWidth,
                                                  float corner) {
        GradientDrawable shape = new GradientDrawable();
        // 边框的宽度和颜色
        shape.setStroke(strokeWidth, borderColor);
        shape.setCornerRadius(corner);
        return shape;
    }
}
