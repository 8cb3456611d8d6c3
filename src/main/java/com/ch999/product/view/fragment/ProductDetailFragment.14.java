package com.ch999.product.view.fragment;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.product.R;
import com.ch999.product.adapter.DepositTagAdapter;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.presenter.ProductDetailProductPresenter;
import com.ch999.product.view.baseview.IProductView;
import com.ch999.util.BaseData;
import com.gardevex.mylib.Tools.Tools;
import java.util.List;

public class ProductDetailFragment extends BaseFragment implements
        IProductView, View.OnClickListener {

    private LinearLayout mDownPaymentArea;
    private TextView mDownPaymentOriginPrice;
    private TextView mDownPaymentPeopleNumber;
    private TextView mEndTime;
    private TextView mEstimatedShipping;
    private TextView mDownPaymentFinalPay;
    private CountDownTimer mCountDownTimer;
    private RecyclerView mDepositTags;
    private LinearLayout mAppointmentStep;
    private TextView mTvAppointmemtStepTips;
    private ConstraintLayout mAppointmentArea;
    private LinearLayout mAppointmentTagLayout;
    private LinearLayout mAppointmentLayout;
    private ImageView mBgPriceArea;
    private TextView mAppointmentReminder;
    private LinearLayout mFinalPayArea;
    private ViewGroup mPriceArea;
    private TextView warm_prompt;

    private BaseData mBaseInfo;

    private TextView mAppointmentInfo;
    private TextView mAppointmentTag;
    private LinearLayout mLayoutPriceTag;
    private LinearLayout mllProductCountDownArea;
    private TextView mCountDownHour;
    private TextView mCountDownMinute;
    private TextView mCountDownSecond;

    private ImageView iv_trend;
    private TextView tv_trend;
    private LinearLayout ll_trend;

    public void initAppointmentNum() {

        // Any timer from a previous call is cancelled first, otherwise two timers would write to
        // the same hour/minute/second views and the old one could trigger a second detail request
        // in onFinish.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        DetailNoCacheEntity.CityStockBean stock = noCacheEntity.getCityStock();
        // Status 3 or a deposit flag switches the header from the normal price area to the
        // appointment area; every other stock, including a null one, takes the last else branch.
        if (stock != null && (stock.getStatus() == 3 || stock.isIsDeposit())) {
            mAppointmentArea.setVisibility(View.VISIBLE);
            mPriceArea.setVisibility(View.GONE);
            mLayoutPriceTag.setVisibility(View.GONE);
            mBgPriceArea.setVisibility(View.GONE);

            TextView name = (TextView) mAppointmentArea.findViewById(R.id.name);
            TextView tag = (TextView) mAppointmentArea.findViewById(R.id.tv_product_type);
            TextView num = (TextView) mAppointmentArea.findViewById(R.id.num);
            TextView tvNumTitle = (TextView) mAppointmentArea.findViewById(R.id.tv_num_title);
            TextView saveMoney = (TextView) mAppointmentArea.findViewById(R.id.tv_product_save_money);
            saveMoney.setVisibility(View.GONE);

            String price;
            // Deposit items show the deposit amount in the header; plain appointments show the
            // product price, or "¥待发布" when PririlixTools reports no price.
            if(stock.isIsDeposit()){
                price = "¥"+stock.getDepositInfo().getMoney();
            }else{
                price = PririlixTools.isNoPrice(noCacheEntity.getPrice())?"¥待发布":"¥"  + noCacheEntity.getPrice();
            }
            name.setText(PririlixUITools.changePriceTextSizeWithPoint(price, 14));
            // showHeaderAppointment must run before addAppointmentTag, because it fills in the tag
            // and save-money views that are then moved into mAppointmentTagLayout.
            showHeaderAppointment(stock, tag, saveMoney, tvNumTitle, num);
            addAppointmentTag(tag,saveMoney);

            if (stock.isIsDeposit()) {

                mAppointmentLayout.setVisibility(View.VISIBLE);
                mDownPaymentArea.setVisibility(View.VISIBLE);
                mllProductCountDownArea.setVisibility(View.VISIBLE);

                // The reminder is shown only when it already holds text; this method never sets
                // that text.
                if (Tools.isEmpty(mAppointmentReminder.getText().toString())) {
                    mAppointmentReminder.setVisibility(View.GONE);
                } else {
                    mAppointmentReminder.setVisibility(View.VISIBLE);
                }

                tvNumTitle.setText(stock.isInAppointTime() ?
                        "距开始" : "距结束");

                // Server sends the remaining distance in seconds; multiplied by 1000 for
                // CountDownTimer. Long.parseLong throws on a null or non-numeric value, so a
                // missing distance field aborts the whole method here.
                long time = 1000 * Long.parseLong(stock.isInAppointTime() ?
                        stock.getDepositToStartDis() :
                        stock.getDepositToEndDis());

                // A distance of zero or less skips the timer and hides the countdown row that was
                // just made visible above.
                if (time > 0) {
                    mllProductCountDownArea.setVisibility(View.VISIBLE);
                    mCountDownTimer = new CountDownTimer(time, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                            // Example: 90061000 ms is 1501 minutes, giving day 1, hour 1, minute
                            // 1; the leftover 61000 ms mod 60000 is 1000 ms, giving second 1. Days
                            // go into the title text, so the hour field stays within 00–23.
                            long minutes = millisUntilFinished / 60000;
                            int day = (int) (minutes / 1440);
                            int hour = (int) ((minutes % 1440) / 60);
                            int minute = (int) ((minutes % 1440) % 60);
                            long millis = (millisUntilFinished % 86400000) % 60000;
                            int second = (int) ((millis) / 1000);
                            tvNumTitle.setText((stock.isInAppointTime() ?
                                    "距开始 " : "距结束 ") + (day > 0 ? Integer.toString(day) : "") + (day > 0 ? " 天" :""));
                            mCountDownHour.setText(String.format("%02d", hour));
                            mCountDownMinute.setText(String.format("%02d", minute));
                            mCountDownSecond.setText(String.format("%02d", second));
                        }

                        /**
                         * 定时倒计时结束回调
                         */
                        @Override
                        public void onFinish() {
                            mCountDownHour.setText("00");
                            mCountDownMinute.setText("00");
                            mCountDownSecond.setText("00");
                            // Reloads the base info and requests the detail again once the
                            // countdown ends, so the page moves from the "to start" phase to the
                            // "to end" phase or leaves the deposit state.
                            mBaseInfo = BaseInfo.getInstance(getContext()).getInfo();
                            if (mPresenter != null){
                                requestDetail(true);
                            }
                        }
                    }.start();
                } else {
                    mllProductCountDownArea.setVisibility(View.GONE);
                }

                if (stock.getAppointmentTag() != null && !Tools.isEmpty(stock.getAppointmentTag().getTag())
                        && !Tools.isEmpty(stock.getAppointmentTag().getInfo())) {
                    inflateView.findViewById(R.id.tag_info_area).setVisibility(View.VISIBLE);
                    mAppointmentTag.setText(stock.getAppointmentTag().getTag());
                    mAppointmentInfo.setText(stock.getAppointmentTag().getInfo());
                } else {
                    inflateView.findViewById(R.id.tag_info_area).setVisibility(View.GONE);
                }

                int stricWidth = UITools.dip2px(context,1.5f);
                int dashWidth = UITools.dip2px(context,3f);
                int height = UITools.dip2px(context,20);
                // Step views are rebuilt from scratch on each call, so repeated refreshes do not
                // add duplicate steps.
                mAppointmentStep.removeAllViews();

                mTvAppointmemtStepTips.setVisibility(View.GONE);

                if (stock.getDepositBar() != null) {
                    if (stock.getDepositBar().getBarItems() != null && !stock.getDepositBar().getBarItems().isEmpty()) {

                        mTvAppointmemtStepTips.setText(stock.getDepositBar().getBarRemark());
                        mTvAppointmemtStepTips.setVisibility(Tools.isEmpty(stock.getDepositBar().getBarRemark()) ? View.GONE : View.VISIBLE);

                        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                        // Zero width with weight 1 lets the connectors share the space left over
                        // after the labels.
                        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1);
                        List<DetailNoCacheEntity.CityStockBean.DepositBar.BarItem> stepItems = stock.getDepositBar().getBarItems();
                        int color = context.getResources().getColor(R.color.es_gr);
                        int minItemWidth = UITools.dip2px(context,50);
                        int minItemHeight = UITools.dip2px(context,20);
                        int padding = UITools.dip2px(context,4);
                        // Each step becomes a pill label. Between steps a dashed connector is
                        // added, which takes the red colour when the step after it is selected, so
                        // the finished part of the path reads as continuous.
                        for (int i = 0; i <stepItems.size(); i++) {
                            DetailNoCacheEntity.CityStockBean.DepositBar.BarItem item = stepItems.get(i);
                            TextView iv = new TextView(context);
                            iv.setText(item.text);
                            iv.setTextColor(0xffffffff);
                            iv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                            iv.setPadding(padding,0,padding,0);
                            iv.setMaxLines(1);
                            iv.setGravity(Gravity.CENTER);
                            iv.setMinHeight(minItemHeight);
                            iv.setMinWidth(minItemWidth);
                            if (item.isSelected()) {
                                iv.setAlpha(1f);
                                iv.setBackgroundResource(R.drawable.bg_button_red_gradient);
                            } else {
                                iv.setAlpha(0.4f);
                                iv.setBackground(getColorRectangleDrawable(color,minItemHeight));
                            }
                            mAppointmentStep.addView(iv, iconParams);
                            if (i < stepItems.size() -1) {
                                TextView line = new TextView(context);
                                // Software layer so the dash pattern of the drawable is drawn;
                                // dashed strokes are not rendered by hardware acceleration.
                                line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                if (stepItems.get(i + 1).isSelected()) {
                                    line.setAlpha(1f);
                                    line.setBackground(getDashDrawable(
                                            context.getResources().
                                                    getColor(R.color.es_red1),
                                            stricWidth,
                                            stricWidth,
                                            dashWidth));
                                } else {
                                    line.setAlpha(0.4f);
                                    line.setBackground(getDashDrawable(color, stricWidth,stricWidth,dashWidth));
                                }
                                mAppointmentStep.addView(line,lineParams);
                            }
                        }
                    }
                }

                Spannable span;
                // 1234567.0 is compared here as the no-price value and shown as "¥待发布". The size
                // span covers indices 1 to 4, which is exactly those three characters after "¥".
                if (PririlixTools.parsePriceToDouble(noCacheEntity.getPrice()) == 1234567.0){
                   span = new SpannableString("¥待发布");
                   span.setSpan(new AbsoluteSizeSpan(19, true), 1, 4,
                           Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }else{
                    String temp = "¥" + noCacheEntity.getPrice();
                     span = new SpannableString(temp);
                    // Everything after the "¥" sign is drawn at 15dp; the sign keeps the default
                    // size.
                    span.setSpan(new AbsoluteSizeSpan(15, true), 1, temp.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                mDownPaymentOriginPrice.setText(span);
                mDownPaymentPeopleNumber.setText("(已预订：" + stock.getAppointCount() + "位)");

                double dFinalPayment = 0;

                // A missing or unparsable final payment leaves 0, and 0 hides the final-payment
                // row.
                try {
                    dFinalPayment = Double.parseDouble(stock.getDepositInfo().getFinalPayment());
                } catch (Exception e) {
                }

                if (dFinalPayment == 0) {
                    mFinalPayArea.setVisibility(View.GONE);

                } else {
                    String temp = "¥" + PririlixTools.formatPrice(dFinalPayment + "");
                    Spannable finalPay = new SpannableString(temp);
                    finalPay.setSpan(new AbsoluteSizeSpan(15, true), 1, temp.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mDownPaymentFinalPay.setText(finalPay);
                    mFinalPayArea.setVisibility(View.VISIBLE);
                }

                String depositTime = stock.isInAppointTime() ?
                        stock.getDepositStartTime() :
                        stock.getDepositEndTime();

                if (Tools.isEmpty(depositTime)) {
                    mEndTime.setVisibility(View.GONE);
                } else {
                    mEndTime.setVisibility(View.VISIBLE);

                    String all = (stock.isInAppointTime() ?
                            "开抢时间：" : "结束时间：") + depositTime;

                    // The label prefix ("开抢时间：" or "结束时间：") is coloured dark and the time value
                    // keeps the default colour.
                    mEndTime.setText(PririlixUITools.changeTextColor(all,
                            context.getResources().getColor(R.color.dark),
                            0,
                            all.length() - depositTime.length()));
                }
                if (Tools.isEmpty(stock.getDepositSaleTime())) {
                    mEstimatedShipping.setVisibility(View.GONE);
                } else {
                    // This plain text is replaced right away by the coloured version below.
                    mEstimatedShipping.setText("发货时间：" + stock.getDepositSaleTime());
                    mEstimatedShipping.setVisibility(View.VISIBLE);
                    mEstimatedShipping.setText(PririlixUITools.changeTextColor("发货时间：" + stock.getDepositSaleTime(),
                            context.getResources().getColor(R.color.dark),
                            0,
                            "发货时间：".length()));
                }

                if (stock.getDepositTags() != null && stock.getDepositTags().size() > 0) {

                    mDepositTags.setVisibility(View.VISIBLE);
                    mDepositTags.setLayoutManager(new GridLayoutManager(context, 1));
                    mDepositTags.setNestedScrollingEnabled(false);
                    mDepositTags.setAdapter(new DepositTagAdapter(context, stock.getDepositTags()));
                } else {
                    mDepositTags.setVisibility(View.GONE);
                }

            } else {
                mDownPaymentArea.setVisibility(View.GONE);
                mAppointmentLayout.setVisibility(View.GONE);
                mllProductCountDownArea.setVisibility(View.GONE);
                // The warm prompt is shown only if it already holds text.
                if (Tools.isEmpty(warm_prompt.getText().toString())) {
                    warm_prompt.setVisibility(View.GONE);
                } else {
                    warm_prompt.setVisibility(View.VISIBLE);
                }
                mAppointmentReminder.setVisibility(View.GONE);
            }
        } else {
            mAppointmentArea.setVisibility(View.GONE);
            mAppointmentLayout.setVisibility(View.GONE);
            mDownPaymentArea.setVisibility(View.GONE);
        }
        // Statuses 3, 4 and 8 dim the trend and price-notice entries and make them non-clickable;
        // all other statuses, and a null stock, restore them. The icon bitmap is reloaded in both
        // branches.
        if (stock != null && (stock.getStatus() == 3 || stock.getStatus() == 4 || stock.getStatus() == 8)) {
            ll_trend.setClickable(false);
            iv_trend.setAlpha(0.3f);
            iv_trend.setImageBitmap(UITools.readBitMap(context, R.mipmap.iv_trend));
            tv_trend.setAlpha(0.3f);

            ll_priceNotic.setClickable(false);
            iv_priceNotic.setAlpha(0.3f);
            iv_priceNotic.setImageBitmap(UITools.readBitMap(context, R.mipmap.iv_notice));
            tv_priceNotic.setAlpha(0.3f);
        }else {
            ll_trend.setClickable(true);
            iv_trend.setAlpha(1f);
            iv_trend.setImageBitmap(UITools.readBitMap(context, R.mipmap.iv_trend));
            tv_trend.setAlpha(1f);

            iv_priceNotic.setAlpha(1f);
            ll_priceNotic.setClickable(true);
            iv_priceNotic.setImageBitmap(UITools.readBitMap(context, R.mipmap.iv_notice));
            tv_priceNotic.setAlpha(1f);
        }
    }

    /**
     * 添加预约构架标签
     */
    private void addAppointmentTag(TextView tag, TextView saveMoney) {

        // The tag and save-money views are moved from their place in the layout into this
        // container, followed by the hint tags. Removing all views first keeps repeated calls from
        // adding the tags more than once.
        mAppointmentTagLayout.removeAllViews();
        mAppointmentTagLayout.addView(tag);
        mAppointmentTagLayout.addView(saveMoney);
        PririlixUITools.addPriceTag(context, noCacheEntity.getHintTags(), mAppointmentTagLayout,ViewGroup.LayoutParams.WRAP_CONTENT, 11, 11, 11, 2, 3, 10, 3, true);
    }


    ProductDetailProductPresenter mPresenter;

    private ImageView iv_priceNotic;
    private TextView tv_priceNotic;
    private LinearLayout ll_priceNotic;

    public String mProductTag;

    /**
     * Fills the header for deposit items ("订金预订") or appointment items ("预约购买") and sets
     * mProductTag to match.
     */
    private void showHeaderAppointment(DetailNoCacheEntity.CityStockBean stock,
                                       TextView tag, TextView total, TextView tvNumTitle, TextView num) {
        if (stock.isIsDeposit()) {
            tag.setText("订金预订");
            mProductTag = "订金,预订";
            total.setText("可抵¥" + stock.getDepositInfo().getTotal());
            num.setVisibility(View.GONE);
            try{
                // "可抵" is shown only when the credited total is larger than the deposit paid. If
                // either value fails to parse, the view stays hidden, because the caller set it to
                // GONE beforehand.
                if (Double.parseDouble(stock.getDepositInfo().getTotal()) >
                        Double.parseDouble(stock.getDepositInfo().getMoney())) {
                    total.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){}

        } else {
            tag.setText("预约购买");
            mProductTag = "预约,购买";
            tvNumTitle.setText("已预约");
            num.setVisibility(View.VISIBLE);
            num.setText(stock.getAppointCount()+ "人");
        }
    }


    private DetailNoCacheEntity noCacheEntity;

}
