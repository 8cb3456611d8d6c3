/*
 * Shows a day, hour, minute and second countdown on the home page as eight single-digit text views
 * placed over a background image. initViews sizes the image to the screen width and places each
 * digit at a fraction of that width through setLayoutX. fillData reads the remaining seconds from
 * the bound HoldayCountBean. When there is nothing to count it hides the block; otherwise it
 * starts a CountDownTimer whose ticks rewrite the digits and whose finish posts a bus event.
 */
package com.ch999.home.holder;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HoldayCountBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

public class HomeSpringCountDownHolder extends BaseHolder<HomeStyleBean> {
    private RelativeLayout mHoldayLayout;
    private LinearLayout mTimerLayout;
    private ImageView mBgImg;
    /**
     * Timer of the current binding, kept so a rebind can cancel it before starting another timer
     * that writes to the same digit views.
     */
    private CountDownTimer mTimer;

    private TextView mDayDecadeTxt;
    private TextView mDayUnitTxt;
    private TextView mHourDecade;
    private TextView mHourUnit;
    private TextView mMinDrcade;
    private TextView mMinUnit;
    private TextView mSecDecade;
    private TextView mSecUnit;
    private HoldayCountBean mData;

    public HomeSpringCountDownHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void initViews(View rootView) {
        mHoldayLayout = rootView.findViewById(R.id.ll_holiday);
        mBgImg = rootView.findViewById(R.id.img_bg);

        // Every size below scales with the screen width in pixels; the background height is 0.245
        // of the width, e.g. 264 px on a 1080 px screen.
        int width = rootView.getContext().getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,(int)(width*0.245));
        mBgImg.setLayoutParams(params);

        mDayDecadeTxt = rootView.findViewById(R.id.tv_day_decade);
        mDayUnitTxt = rootView.findViewById(R.id.tv_day_unit);
        mHourDecade = rootView.findViewById(R.id.tv_hour_decade);
        mHourUnit = rootView.findViewById(R.id.tv_hour_unit);
        mMinDrcade = rootView.findViewById(R.id.tv_min_decade);
        mMinUnit = rootView.findViewById(R.id.tv_min_unit);
        mSecDecade = rootView.findViewById(R.id.tv_sec_decade);
        mSecUnit = rootView.findViewById(R.id.tv_sec_unit);

        // On a 1080 px screen the day tens digit starts 408 px from the left and every digit is 40
        // px wide; each units digit sits one digit width right of its tens digit, and each later
        // hour, minute and second group shifts right by another 0.140625 of the width, about 151
        // px.
        float dayDecadeLeftDistance = (float) (0.378 * width);
        float dayDecadeWidth = (float) (0.0375*width);
        float halfDecadeWidth = (float) (0.140625* width);
        setLayoutX(mDayDecadeTxt,(int)(dayDecadeLeftDistance),(int)dayDecadeWidth);
        setLayoutX(mDayUnitTxt,(int)(dayDecadeLeftDistance+dayDecadeWidth),(int)dayDecadeWidth);

        setLayoutX(mHourDecade,(int)(dayDecadeLeftDistance+halfDecadeWidth),(int)dayDecadeWidth);
        setLayoutX(mHourUnit,(int)(dayDecadeLeftDistance+dayDecadeWidth+halfDecadeWidth),(int)dayDecadeWidth);

        setLayoutX(mMinDrcade,(int)(dayDecadeLeftDistance+halfDecadeWidth*2),(int)dayDecadeWidth);
        setLayoutX(mMinUnit,(int)(dayDecadeLeftDistance+dayDecadeWidth+halfDecadeWidth*2),(int)dayDecadeWidth);

        // Both second digits sit 2 px left of where the pattern would place them.
        setLayoutX(mSecDecade,(int)(dayDecadeLeftDistance+halfDecadeWidth*3)-2,(int)dayDecadeWidth);
        setLayoutX(mSecUnit,(int)(dayDecadeLeftDistance+dayDecadeWidth+halfDecadeWidth*3)-2,(int)dayDecadeWidth);
    }

    @Override
    public void fillData(HomeStyleBean data) {
        int topPadding = 0;
        // With hasInterval the root gets 10 dp of top padding; otherwise 0 is set explicitly so a
        // reused view does not keep padding from an earlier bind.
        if (data.hasInterval) {
            topPadding = UITools.dip2px(itemView.getContext(),10);
        } else {
            topPadding = 0;
        }
        getmRootView().setPadding(getmRootView().getPaddingLeft(),topPadding,getmRootView().getPaddingRight(),getmRootView().getPaddingBottom());
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor, 0);
        mData = (HoldayCountBean) data.object;
        // toStartTime is a whole number of seconds held as a string; null data, an empty string or
        // a value of zero or less hides the block, and a non-numeric string makes parseInt throw
        // NumberFormatException.
        if (mData == null || Tools.isEmpty(mData.getToStartTime()) || Integer.parseInt(mData.getToStartTime()) <= 0) {
            mHoldayLayout.setVisibility(View.GONE);
        } else {
            mHoldayLayout.setVisibility(View.VISIBLE);
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            // Multiplying by 1000L makes the product a long so large second counts do not overflow
            // int, e.g. 90061 seconds gives a 90,061,000 ms timer that ticks once a second.
            mTimer = new CountDownTimer(Integer.parseInt(mData.getToStartTime()) * 1000L, 1000) {
                @Override
                public void onTick(long mss) {
                    // Worked example: mss 90,061,000 gives minutes 1501, days 1501/1440 = 1, hours
                    // 61/60 = 1, minute 61%60 = 1 and second (3,661,000 % 60,000)/1000 = 1.
                    long minutes = mss / (1000 * 60);
                    int days = (int) (minutes / (60 * 24));
                    int hours = (int) ((minutes % (60 * 24)) / 60);
                    int minute = (int) ((minutes % (60 * 24)) % 60);
                    int second = (int) (((mss % (24 * 60 * 60 * 1000)) % (60 * 1000)) / 1000);

                    SpannableString spannableString = new SpannableString(
                            String.format("%02d", days) + "天"
                                    + String.format("%02d", hours) + "时"
                                    + String.format("%02d", minute) + "分"
                                    + String.format("%02d", second) + "秒");
                    // Each value is zero-padded to two characters and split into a tens and a
                    // units character, e.g. 7 hours gives "07", so "0" and "7"; a day count of 100
                    // or more gives three characters, and only the first two are shown.
                    String dayStr =String.format("%02d", days);
                    String hourStr = String.format("%02d", hours);
                    String minuteStr = String.format("%02d", minute);
                    String secondStr = String.format("%02d", second);
                    mDayDecadeTxt.setText(dayStr.substring(0,1));
                    mDayUnitTxt.setText(dayStr.substring(1,2));
                    mHourDecade.setText(hourStr.substring(0,1));
                    mHourUnit.setText(hourStr.substring(1,2));
                    mMinDrcade.setText(minuteStr.substring(0,1));
                    mMinUnit.setText(minuteStr.substring(1,2));
                    mSecDecade.setText(secondStr.substring(0,1));
                    mSecUnit.setText(secondStr.substring(1,2));

                }

                @Override
                public void onFinish() {
                    // When the countdown ends, all eight digits read zero and a BusEvent with
                    // action 10018 is posted on the shared BusProvider for its subscribers.
                    mDayDecadeTxt.setText("0");
                    mDayUnitTxt.setText("0");
                    mHourDecade.setText("0");
                    mHourUnit.setText("0");
                    mMinDrcade.setText("0");
                    mMinUnit.setText("0");
                    mSecDecade.setText("0");
                    mSecUnit.setText("0");
                    BusEvent busEvent = new BusEvent();
                    busEvent.setAction(10018);
                    BusProvider.getInstance().post(busEvent);
                }
            }.start();
        }
    }

    /**
     * Casts the view's existing layout params, so the view must already sit in a RelativeLayout;
     * it sets the width and a left margin and resets the top, right and bottom margins to 0.
     */
    public void setLayoutX(View imgView, int left, int width) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.setMargins(left, 0, 0, 0);
        imgView.setLayoutParams(layoutParams);
    }
}
