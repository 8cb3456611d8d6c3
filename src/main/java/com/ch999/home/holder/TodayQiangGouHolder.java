/*
 * Renders a floor with a hint, a countdown and a row of product cards, each a quarter of the
 * screen width less 70dp. fillData does everything in one pass: reset padding, background and old
 * timer; hide the row for a missing bean or empty list; then start the countdown, pick and tint
 * products, and build the cards. The product pick is stored on the bean and reused on later binds,
 * while colors are redrawn each time. mTimer and mEndTime are shared by startCountDown and the
 * attach listener, which pauses on detach and resumes from the stored end time on attach.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.HomeTodayRushBean;
import com.ch999.home.model.bean.TodayQiangGouBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TodayQiangGouHolder extends BaseHolder<HomeStyleBean> {

    RelativeLayout rl_todayqianggou;
    LinearLayout llLimitTimeArea;
    LinearLayout llProducts;
    TextView tvCountDown;
    TextView tv_hint;
    Context context;
    /**
     * Null when no countdown is pending; fillData and onFinish clear it, and the attach listener
     * only acts while it is set.
     */
    private CountDownTimer mTimer;
    /**
     * Wall-clock end of the current countdown, used to resume after a detach.
     */
    private long mEndTime;
    /**
     * Prefix of the value recorded by recordRandomInfo, so it is set before the products are
     * picked.
     */
    private String mFloorId;
    private int mItemWidth;
    Random random = new SecureRandom();

    public TodayQiangGouHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // Screen width minus 70dp, split in four with integer division. Example: 1080 px wide with
        // 70dp at 210 px gives (1080 - 210) / 4 = 217 px.
        mItemWidth = (context.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(context, 70)) / 4;
    }

    @Override
    public void initViews(View itemView) {
        rl_todayqianggou = itemView.findViewById(R.id.rl_todayqianggou);
        llLimitTimeArea = itemView.findViewById(R.id.ll_limit_time_area);
        llProducts = itemView.findViewById(R.id.llProducts);
        tvCountDown = itemView.findViewById(R.id.tvCountDown);
        tv_hint = itemView.findViewById(R.id.tv_hint);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // A countdown stopped by the detach goes on; one that ran out meanwhile finishes now.
                if (mTimer != null) startCountDown(Math.max(mEndTime - System.currentTimeMillis(), 1));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelling keeps mTimer set, which tells the attach callback to resume it.
                if (mTimer != null) mTimer.cancel();
            }
        });
    }

    @Override
    public void fillData(HomeStyleBean homeStyleBean) {
        int topPadding = 0;
        if (homeStyleBean.hasInterval) {
            topPadding = UITools.dip2px(context, 10);
        }
        // Only calls setPadding when the top padding actually changes.
        if (rl_todayqianggou.getPaddingTop() != topPadding) {
            rl_todayqianggou.setPadding(rl_todayqianggou.getPaddingLeft(),
                    topPadding,
                    rl_todayqianggou.getPaddingRight(),
                    rl_todayqianggou.getPaddingBottom());
        }
        setHomeFloorBg(homeStyleBean.backgroundPicture, homeStyleBean.backgroundColor, 0);
        mFloorId = homeStyleBean.id;
        // Stops a recycled holder's previous countdown before the new bean is read.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        HomeTodayRushBean homeTodayRushBean = (HomeTodayRushBean) homeStyleBean.object;
        if (homeTodayRushBean == null) {
            setVisibility(View.GONE);
            return;
        }
        List<TodayQiangGouBean> qianGouBeans = homeTodayRushBean.getProduct();
        // getRush() is read before the empty check and may be null.
        tv_hint.setText(homeTodayRushBean.getRush() != null ? homeTodayRushBean.getRush().getText() : null);
        if (qianGouBeans == null || qianGouBeans.size() <= 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Only the limit-time area opens the more-link; each product card has its own listener
        // below.
        llLimitTimeArea.setOnClickListener(v -> {
            if (homeTodayRushBean.getRush() != null) {
                goToLink("", homeTodayRushBean.getRush().getMoreLink());
            }
        });
        // Counts to getMyStartTime while it lies ahead, else to getMyEndTime; with no rush no
        // timer starts.
        if (homeTodayRushBean.getRush() != null && homeTodayRushBean.getRush().getMyStartTime() - System.currentTimeMillis() > 0) {
            startCountDown(homeTodayRushBean.getRush().getMyStartTime() - System.currentTimeMillis());
        } else if (homeTodayRushBean.getRush() != null) {
            startCountDown(homeTodayRushBean.getRush().getMyEndTime() - System.currentTimeMillis());
        }
        llProducts.removeAllViews();
        List<TodayQiangGouBean> randomProducts;
        // Reusing the stored pick keeps the same cards on rebind and records the pick only once
        // per bean.
        if (homeTodayRushBean.getRandomProducts() != null && homeTodayRushBean.getRandomProducts().size() > 0) {
            randomProducts = homeTodayRushBean.getRandomProducts();
        } else {
            randomProducts = (List<TodayQiangGouBean>) PririlixTools.getRandomArray(4, qianGouBeans);
            homeTodayRushBean.setRandomProducts(randomProducts);
            recordRandomInfo(randomProducts);
        }
        // Colors are drawn on every bind and written into each bean's bgColor, read by the loop.
        setRadomColor(homeTodayRushBean.getColors(), randomProducts);
        for (TodayQiangGouBean qianGouBean : randomProducts) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_qianggou_product, llProducts, false);
            ImageView imgQianGouProduct = itemView.findViewById(R.id.ivPic);
            TextView textPrice = itemView.findViewById(R.id.tvPrice);
            TextView textOriginalPrice = itemView.findViewById(R.id.tvOriginalPrice);
            View bg_mask = itemView.findViewById(R.id.view_mask);
            // Square image with side mItemWidth.
            imgQianGouProduct.setLayoutParams(new LinearLayout.LayoutParams(mItemWidth, mItemWidth));
            AsynImageUtil.displayWithGif(qianGouBean.getImagePath(), imgQianGouProduct);
            textPrice.setText(PririlixUITools.changePriceTextSize("¥" + qianGouBean.getPrice(), 10));
            textOriginalPrice.setText("¥" + qianGouBean.getOriginalPrice());
            textOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(qianGouBean.getBgColor());
            drawable.setCornerRadius(UITools.dip2px(context, 5));
            bg_mask.setBackground(drawable);
            bg_mask.setAlpha(0.05f);
            // Records the card's id as the value before opening its url; an empty url does
            // nothing.
            itemView.setOnClickListener(v -> {
                goToLink(String.valueOf(qianGouBean.getId()), qianGouBean.getUrl());
            });
            // Four cards with their 10dp left margins take the screen width minus 30dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = UITools.dip2px(context, 10);
            llProducts.addView(itemView, layoutParams);
        }
    }

    /**
     * Draws colors without replacement and refills the pool when it empties. Example: 2 colors and
     * 4 products give a pair, a refill, then another pair. Unparseable entries give 0.
     */
    private void setRadomColor(List<String> colorStrings, List<TodayQiangGouBean> randomProducts) {
        if (colorStrings == null || colorStrings.size() <= 0) return;
        if (randomProducts == null || randomProducts.size() <= 0) return;
        List<String> tempList = new ArrayList<>();
        for (TodayQiangGouBean homeTodaySQPickBean : randomProducts) {
            if (tempList.size() == 0) {
                tempList.addAll(colorStrings);
            }
            int i = random.nextInt(tempList.size());
            int color = 0;
            try {
                color = Color.parseColor(tempList.get(i));
            } catch (Exception e) {
            }
            homeTodaySQPickBean.setBgColor(color);
            tempList.remove(i);
        }
    }


    /**
     * Cancels any running timer first; a leftTime of zero or less starts nothing new.
     */
    private void startCountDown(long leftTime) {
        if (mTimer != null) mTimer.cancel();
        if (leftTime <= 0) {
            return;
        }
        mEndTime = System.currentTimeMillis() + leftTime;
        mTimer = new CountDownTimer(leftTime, 1000) {
            public void onTick(long millisUntilFinished) {
                tvCountDown.setText(formatTime(millisUntilFinished));
            }

            // Clearing mTimer stops a later attach from restarting it; action 10018 is posted for
            // subscribers elsewhere.
            public void onFinish() {
                mTimer = null;
                BusEvent mBusEvent = new BusEvent();
                mBusEvent.setAction(10018);
                BusProvider.getInstance().post(mBusEvent);
            }
        };
        mTimer.start();
    }

    /**
     * Hours are not wrapped at 24. Example: 3,725,000 ms is 1 hour, 2 minutes and 5 seconds, shown
     * as "01:02:05".
     */
    private String formatTime(Long millis) {
        Long second = 1 * 1000L;
        Long min = second * 60;
        Long hour = min * 60;
        Long day = hour * 24;

        Long newHour = millis / hour;
        Long newMins = (millis - newHour * hour) / min;
        Long newSecond = (millis - newHour * hour - newMins * min) / second;
        StringBuffer sb = new StringBuffer();
        sb.append(String.format("%02d", newHour)).append(":");
        sb.append(String.format("%02d", newMins)).append(":");
        sb.append(String.format("%02d", newSecond));
        return sb.toString();
    }

    /**
     * Records the click with the url as view name and productId as value, then routes to the url.
     */
    private void goToLink(String productId, String url) {
        if (Tools.isEmpty(url)) return;
        Map<String, String> map = new HashMap<>();
        map.put("tag", "homeAD");
        map.put("name", "首页广告");
        map.put("value", productId);

        Statistics.getInstance().recordClickView(context, url, map);
        new MDRouters.Builder().build(url).create(context).go();
    }

    /**
     * Records "floorId-id1,id2,..." for a new pick; an empty pick records nothing.
     */
    private void recordRandomInfo(List<TodayQiangGouBean> randomProducts) {
        String productIds = "";
        for (int i = 0; i < randomProducts.size(); i++) {
            productIds += randomProducts.get(i).getId() + (i == randomProducts.size() - 1 ? "" : ",");
        }
        if (Tools.isEmpty(productIds)) return;
        Map<String, String> map = new HashMap<>();
        map.put("tag", "homeRandomAD");
        map.put("name", "随机商品广告");
        map.put("value", mFloorId + "-" + productIds);
        Statistics.getInstance().recordClickView(context, "随机商品广告", map);
    }
}
