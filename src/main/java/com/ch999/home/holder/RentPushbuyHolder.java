/*
 * Renders a home-page floor row with a title, a hint, a countdown button and a row of rental
 * product cards. fillData resets padding, background and any old timer, then lets layoutStatueSet
 * hide the row when there is no bean or no products; otherwise it runs initCountDown and then
 * showPushBuyProduct. The product pick is stored back on the bean, so rebinding the same bean
 * shows the same products, while tint colors are redrawn on every bind. mTimer and mEndTime are
 * shared by startCountDown and the attach listener, which pauses the countdown on detach and
 * resumes it from the stored end time on attach.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.transition.Transition;
import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HomeRentPushbuyBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.statistics.Statistics;
import com.gcssloop.widget.RCImageView;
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

public class RentPushbuyHolder extends BaseHolder<HomeStyleBean> {
    private AppCompatTextView mPushbuyTitleText;
    private AppCompatTextView mHintText;
    private RoundButton mCountDownBt;
    private TextImageView mMoreText;
    /**
     * Null when no countdown is pending. startCountDown sets it, fillData and onFinish clear it,
     * and the attach listener only restarts a countdown while it is non-null.
     */
    private CountDownTimer mTimer;
    /**
     * Wall-clock millisecond at which the current countdown ends, so a reattached row can work out
     * what remains.
     */
    private long mEndTime;
    private LinearLayoutCompat mPushBuyProductLayout;
    private Context mContext;
    private ConstraintLayout mPushbuyProductConstrainL;
    /**
     * Read by recordRandomInfo as the prefix of the recorded value, which is why fillData sets it
     * before showPushBuyProduct runs.
     */
    private String mFloorId;
    Random random = new SecureRandom();

    public RentPushbuyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(View itemView) {
        mContext = itemView.getContext();
        mPushbuyTitleText = itemView.findViewById(R.id.textPushBuyTitle);
        mCountDownBt = itemView.findViewById(R.id.textCountDown);
        mHintText = itemView.findViewById(R.id.tv_hint);
        mMoreText = itemView.findViewById(R.id.textMore);
        mPushBuyProductLayout = itemView.findViewById(R.id.layoutPushbuyProduct);
        mPushbuyProductConstrainL = itemView.findViewById(R.id.ConstraintPushbuy);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // A countdown stopped by the detach goes on; one that ran out meanwhile finishes now.
                if (mTimer != null) startCountDown(Math.max(mEndTime - System.currentTimeMillis(), 1));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelling leaves mTimer non-null, which is the mark the attach callback uses to
                // resume this countdown.
                if (mTimer != null) mTimer.cancel();
            }
        });
    }

    @Override
    public void fillData(HomeStyleBean homeStyleBean) {
        // Top padding is 10dp only when the floor has an interval above it, and setPadding is
        // called only when the value actually changes.
        int topPadding = 0;
        if (homeStyleBean.hasInterval) {
            topPadding = UITools.dip2px(mContext, 10);
        }
        if (mPushbuyProductConstrainL.getPaddingTop() != topPadding) {
            mPushbuyProductConstrainL.setPadding(mPushbuyProductConstrainL.getPaddingLeft(),
                    topPadding,
                    mPushbuyProductConstrainL.getPaddingRight(),
                    mPushbuyProductConstrainL.getPaddingBottom());
        }
        setHomeFloorBg(homeStyleBean.backgroundPicture, homeStyleBean.backgroundColor, 0);
        mFloorId = homeStyleBean.id;
        // A recycled holder may still run the previous floor's timer; dropping it first stops the
        // old countdown from writing into this row or posting its finish event.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // A true result means the row was hidden, so binding ends before the countdown or cards
        // are touched.
        if (layoutStatueSet(homeStyleBean)) return;

        initCountDown(homeStyleBean);
        showPushBuyProduct(homeStyleBean);
    }

    private void showPushBuyProduct(HomeStyleBean homeStyleBean) {
        HomeRentPushbuyBean homeRentPushbuyBean = (HomeRentPushbuyBean) homeStyleBean.object;
        List<HomeRentPushbuyBean.ProductBean> productBeans = homeRentPushbuyBean.getProduct();
        mPushBuyProductLayout.removeAllViews();
        List<HomeRentPushbuyBean.ProductBean> randomProducts;
        // A pick from an earlier bind is reused, so recordRandomInfo runs only on the first pick
        // for a given bean.
        if (homeRentPushbuyBean.getRandomProducts() != null && homeRentPushbuyBean.getRandomProducts().size() > 0) {
            randomProducts = homeRentPushbuyBean.getRandomProducts();
        } else {
            // First bind for this bean: a random pick with a count of 4 from the full list, stored
            // on the bean and recorded once.
            randomProducts = (List<HomeRentPushbuyBean.ProductBean>) PririlixTools.getRandomArray(4, productBeans);
            homeRentPushbuyBean.setRandomProducts(randomProducts);
            recordRandomInfo(randomProducts);
        }
        // Runs on every bind, even with a reused pick, and writes each product's bgColor, which
        // the loop below reads.
        setRadomColor(homeRentPushbuyBean.getColors(), randomProducts);
        for (HomeRentPushbuyBean.ProductBean pushBuyProductBean : randomProducts) {
            // Inflated against the parent with attachToRoot false, so the parent's layout params
            // apply, and added explicitly at the end of the loop.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rent_pushbuy_product, mPushBuyProductLayout, false);
            RCImageView pushbuyProImage = itemView.findViewById(R.id.imgPushBuyProduct);
            AppCompatTextView pushbuyProPrice = itemView.findViewById(R.id.textProductPrice);
            AppCompatTextView pushbuyProDays = itemView.findViewById(R.id.textNumberDay);
            AppCompatTextView proOldPrice = itemView.findViewById(R.id.textHistoricPrice);
            View bg_mask = itemView.findViewById(R.id.maskV);
            AsynImageUtil.display(pushBuyProductBean.getImagePath(), pushbuyProImage, R.mipmap.default_log);
            pushbuyProPrice.setText("¥" + pushBuyProductBean.getPrice());
            proOldPrice.setText("¥" + pushBuyProductBean.getOriginalPrice());
            // setFlags replaces the paint's whole flag set with the strike-through flag.
            proOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            pushbuyProDays.setText(pushBuyProductBean.getUnit());

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(pushBuyProductBean.getBgColor());
            drawable.setCornerRadius(UITools.dip2px(mContext, 5));
            bg_mask.setBackground(drawable);
            // The mask shows the tint at 5% opacity with 5dp corners; a color of 0 gives no
            // visible tint.
            bg_mask.setAlpha(0.05f);
            mPushBuyProductLayout.addView(itemView);
        }
    }

    /**
     * Gives each product a color drawn without replacement from colorStrings and refills the pool
     * when it empties, so a color repeats only after all have been used. Example: 3 colors and 4
     * products give three distinct colors, then a refill, and the fourth is any of the three. An
     * entry Color.parseColor rejects leaves that product's color at 0.
     */
    private void setRadomColor(List<String> colorStrings, List<HomeRentPushbuyBean.ProductBean> randomProducts) {
        if (colorStrings == null || colorStrings.size() <= 0) return;
        if (randomProducts == null || randomProducts.size() <= 0) return;
        List<String> tempList = new ArrayList<>();
        for (HomeRentPushbuyBean.ProductBean homeTodaySQPickBean : randomProducts) {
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
     * Sets title and hint before the product check, so even a row hidden for an empty list gets
     * its text. Returns true after hiding the row; otherwise shows it, points the row click at the
     * rush more-link and returns false.
     */
    private boolean layoutStatueSet(HomeStyleBean homeStyleBean) {
        HomeRentPushbuyBean homeRentPushbuyBean = (HomeRentPushbuyBean) homeStyleBean.object;
        if (homeRentPushbuyBean == null) {
            setVisibility(View.GONE);
            return true;
        }
        List<HomeRentPushbuyBean.ProductBean> productBeans = homeRentPushbuyBean.getProduct();
        // getRush() may be null here, as the click listener below also allows.
        mHintText.setText(homeRentPushbuyBean.getRush() != null ? homeRentPushbuyBean.getRush().getText() : "");
        mPushbuyTitleText.setText(homeRentPushbuyBean.getRush() != null ? homeRentPushbuyBean.getRush().getTitle() : "");
        if (productBeans == null || productBeans.size() <= 0) {
            setVisibility(View.GONE);
            return true;
        }
        setVisibility(View.VISIBLE);
        // The lambda captures this bind's bean, and each rebind replaces the listener.
        itemView.setOnClickListener(v -> {
            if (homeRentPushbuyBean.getRush() != null) {
                goToLink("", homeRentPushbuyBean.getRush().getMoreLink());
            }
        });
        return false;
    }

    /**
     * While getStartTime is still ahead it counts to getMyStartTime, afterwards to getMyEndTime;
     * with no rush nothing starts. A target already past gives a non-positive time, which
     * startCountDown ignores.
     */
    private void initCountDown(HomeStyleBean homeStyleBean) {
        HomeRentPushbuyBean homeRentPushbuyBean = (HomeRentPushbuyBean) homeStyleBean.object;
        if (homeRentPushbuyBean.getRush() == null) return;
        if (homeRentPushbuyBean.getRush().getStartTime() - System.currentTimeMillis() > 0) {
            startCountDown(homeRentPushbuyBean.getRush().getMyStartTime() - System.currentTimeMillis());
        } else {
            startCountDown(homeRentPushbuyBean.getRush().getMyEndTime() - System.currentTimeMillis());
        }
    }

    @Override
    public void setHomeFloorBg(String picturePath, String bgColor, @ColorInt int defaultColor) {
        if (!Tools.isEmpty(picturePath)) {
            AsynImageUtil.getDrawable(picturePath, new AsynImageUtil.SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull final Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                    itemView.setBackground(drawable);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    itemView.setBackgroundColor(defaultColor);
                }
            });
        } else if (!Tools.isEmpty(bgColor)) {
            itemView.setBackgroundColor(Color.parseColor(bgColor));
        } else {
            itemView.setBackgroundColor(defaultColor);
        }
    }

    /**
     * Cancels any running timer first so only one CountDownTimer writes to the button. A leftTime
     * of zero or less returns after that cancel without starting a new one.
     */
    private void startCountDown(long leftTime) {
        if (mTimer != null) mTimer.cancel();
        if (leftTime <= 0) {
            return;
        }
        mEndTime = System.currentTimeMillis() + leftTime;
        // Ticks every 1000 ms, and each tick shows the remaining milliseconds as
        // hours:minutes:seconds.
        mTimer = new CountDownTimer(leftTime, 1000) {
            public void onTick(long millisUntilFinished) {
                mCountDownBt.setText(formatTime(millisUntilFinished));
            }

            // Clearing mTimer keeps a later attach from restarting a finished countdown; the bus
            // event with action 10018 goes to subscribers elsewhere.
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
     * Hours are not wrapped at 24, and each part is truncated. Example: 90,061,000 ms is 25 hours,
     * 1 minute and 1 second, shown as "25:01:01"; 1,999 ms shows "00:00:01".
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
     * An empty url does nothing. Otherwise the click is recorded with the url as view name and
     * productId as value, then the router opens the url; the row click passes an empty productId.
     */
    private void goToLink(String productId, String url) {
        if (Tools.isEmpty(url)) return;
        Map<String, String> map = new HashMap<>();
        map.put("tag", "homeAD");
        map.put("name", "首页广告");
        map.put("value", productId);

        Statistics.getInstance().recordClickView(mContext, url, map);
        new MDRouters.Builder().build(url).create(mContext).go();
    }

    /**
     * Joins the picked ids with commas and records them as "floorId-ids". Example: floor 7 with
     * products 11 and 12 records "7-11,12". An empty pick gives an empty string, and nothing is
     * recorded.
     */
    private void recordRandomInfo(List<HomeRentPushbuyBean.ProductBean> randomProducts) {
        String productIds = "";
        for (int i = 0; i < randomProducts.size(); i++) {
            productIds += randomProducts.get(i).getId() + (i == randomProducts.size() - 1 ? "" : ",");
        }
        if (Tools.isEmpty(productIds)) return;
        Map<String, String> map = new HashMap<>();
        map.put("tag", "homeRandomAD");
        map.put("name", "随机商品广告");
        map.put("value", mFloorId + "-" + productIds);
        Statistics.getInstance().recordClickView(mContext, "随机商品广告", map);
    }
}
