/*
 * Shows the result screen after an order is submitted, built from an order entity passed in the
 * launching intent as the serializable extra "data". onCreate reads that entity and keeps its
 * order type and id. bindViews then wires the views and buttons, setUp creates the presenter with
 * this activity as its view, and refreshView fills in the order summary, an optional grid of
 * recommended products and an optional countdown. That call order matters, because refreshView
 * uses the bound views and hands the presenter to the recommendation adapter. Adding a recommended
 * product goes through the presenter, whose view callbacks close the loading dialog.
 */
package com.ch999.cart;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.FullyGridLayoutManager;
import com.ch999.cart.adapter.OrderPayStateAdapter;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.presenter.CartConfimOrderPresenter;
import com.ch999.cart.presenter.CratConfirmOrderContract;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;

public class CommitOrderSuccessActivity extends PririlixBaseActivity implements CratConfirmOrderContract.OrderStateView {

    private TextView mTime, mComplete_order_num, mComplete_order_Price,
            mComplete_order_delivery, mComplete_order_pay, mComplete_order_btn_ok,
            mBtn_check_order;
    /**
     * Order type code from the entity. Codes 1, 2 and 3 choose fixed detail routes, and codes 1,
     * 2, 3 and 7 choose the business key for the order list.
     */
    private int mType;
    /**
     * Order id, passed as "orderid" or "orderNo" to the detail and payment routes.
     */
    private String mId;
    private LoadingLayout mLoadingLayout;
    private CartConfimOrderPresenter mCratConfimPresenter;

    private RecyclerView mRecommendList;
    private CountDownTimer mTimer;
    /**
     * Remaining countdown in milliseconds. It is lowered by 1000 on each tick and formatted by
     * setDateInfo.
     */
    private Long mTotalTime;
    private ImageView mRecommendBgImg;
    private OrderPayStateAdapter mAdapter;
    /**
     * Entity read from the intent. Every section of refreshView reads it, so it must be set before
     * refreshView runs.
     */
    private CommitOrderRequestEntity commitOrderRequestEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_order_success);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), false);

        if (getIntent().getExtras() != null) {
            // Type and id are copied out once here, and the click handlers read these fields
            // rather than the entity.
            commitOrderRequestEntity = (CommitOrderRequestEntity) getIntent().getExtras().getSerializable("data");
            mType = commitOrderRequestEntity.getOrder().getType();
            mId = commitOrderRequestEntity.getOrder().getId();
        }
        bindViews();
        setUp();
        refreshView();
    }

    private void bindViews() {
        mTime = (TextView) findViewById(R.id.tv_time);
        mComplete_order_num = (TextView) findViewById(R.id.complete_order_num);
        mComplete_order_Price = (TextView) findViewById(R.id.complete_order_Price);
        mComplete_order_delivery = (TextView) findViewById(R.id.complete_order_delivery);
        mComplete_order_pay = (TextView) findViewById(R.id.complete_order_pay);
        mComplete_order_btn_ok = (TextView) findViewById(R.id.complete_order_btn_ok);
        mBtn_check_order = (TextView) findViewById(R.id.btn_check_order);
        mRecommendList = (RecyclerView) findViewById(R.id.commit_order_recommended);
        mRecommendBgImg = (ImageView) findViewById(R.id.commit_order_img);
        // Type 1 opens the native order screen with the id under "orderid". Types 2 and 3 open web
        // pages with the id as a query parameter. Any other type opens OrderDetailUrl2 when it is
        // set, and otherwise opens the main route with index 4.
        mBtn_check_order.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            switch (mType) {
                case 1:
                    bundle.putString("orderid", mId);
                    new MDRouters.Builder().bind(bundle).build(RoutersAction.ORDER).create(context).go();
                    break;
                case 2:
                    new MDRouters.Builder().build("https://m.shop.example/user/mySevrdetail.aspx?id=" + mId).create(context).go();
                    break;
                case 3:
                    new MDRouters.Builder().build("https://m.shop.example/huiShou/orderDetail?subid=" + mId).create(context).go();
                    break;
                default:

                    if (!Tools.isEmpty(commitOrderRequestEntity.getOrderDetailUrl2())) {
                        new MDRouters.Builder().build(commitOrderRequestEntity.getOrderDetailUrl2()).create(context).go();

                    } else {
                        bundle.putInt("index", 4);
                        new MDRouters.Builder().bind(bundle).build(RoutersAction.MAIN).create(context).go();
                    }
                    break;
            }
        });
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        // Sends type and id to the payment route, then finishes so that back from payment does not
        // land here.
        mComplete_order_btn_ok.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", mType);
            bundle.putString("orderNo", mId);
            new MDRouters.Builder().bind(bundle).build(RoutersAction.PAYMENT).create(context).go();
            finish();
        });
        handleTittleBar();
    }


    @Override
    public void setUp() {
        // Prepares the loading layout ahead of refreshView, which switches it to the content
        // layer.
        mLoadingLayout.prepare();
        // The presenter gets null for its first argument. Registering this activity as its view
        // routes the add-to-cart results to onUpdataCartDate and onLoadFail.
        mCratConfimPresenter = new CartConfimOrderPresenter(null, context);
        mCratConfimPresenter.setCratConfirmView(this);
    }


    @Override
    public void refreshView() {
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        mLoadingLayout.setClickable(false);
        CommitOrderRequestEntity.OrderBean order = commitOrderRequestEntity.getOrder();
        // The pay button shows only when the total is above zero and the order is flagged for
        // online pay. A total of 0 hides it even for online pay.
        if (Double.valueOf(order.getTotalPrice()) > 0 && commitOrderRequestEntity.isOnlinePay()) {
            mComplete_order_btn_ok.setVisibility(View.VISIBLE);
        } else {
            mComplete_order_btn_ok.setVisibility(View.GONE);
        }
        // The check-order button is shown only when the entity carries a detail URL, whatever the
        // order type.
        if (Tools.isEmpty(commitOrderRequestEntity.getOrderDetailUrl2())){
            mBtn_check_order.setVisibility(View.GONE);
        }else {
            mBtn_check_order.setVisibility(View.VISIBLE);
        }

        SpannableString mNumSpan = new SpannableString("订单编号：" + order.getId());
        // Bold covers characters 0 to 5, which is the five-character label with its colon, and
        // leaves the id plain.
        mNumSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        /**
         *  判断支付方式
         *  如果后台返回的 pay_info 有文案 代表使用新的支付方式文案
         */
        String mOrderPriceText = "订单金额：";
        // The default label ends in a colon and the price gets a currency sign. A non-empty
        // pay-info text replaces both the label and the price with the pay-info values.
        SpannableString mPricePan = new SpannableString(mOrderPriceText+"¥" + commitOrderRequestEntity.getOrder().getTotalPrice());
        if(order.getPayInfo()!=null&&!Tools.isEmpty(order.getPayInfo().getText())){
            mOrderPriceText = order.getPayInfo().getText();
            mPricePan = new SpannableString( mOrderPriceText+"：" + order.getPayInfo().getPrice());
        }
        // Bold covers the label and red covers the rest. With the default five-character label and
        // "¥99", bold spans 0..5 and red spans 5..8. A pay-info label has no colon, so the added
        // colon falls in the red part.
        mPricePan.setSpan(new StyleSpan(Typeface.BOLD), 0, mOrderPriceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mPricePan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1)), mOrderPriceText.length(), mPricePan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString mDelivery = new SpannableString("配送方式：" + order.getDistribution());
        mDelivery.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString mPay = new SpannableString("支付方式：" + order.getPay());
        mPay.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mComplete_order_num.setText(mNumSpan);
        mComplete_order_Price.setText(mPricePan);
        mComplete_order_delivery.setText(mDelivery);
        mComplete_order_pay.setText(mPay);

        // Recommendations render only when present with a non-empty list. The grid has two columns
        // and nested scrolling is off, so it scrolls with the page.
        if (commitOrderRequestEntity.getRecommend() != null && commitOrderRequestEntity.getRecommend().getList().size() > 0) {
            OrderPayStateEntity.RecommendBean recommend = commitOrderRequestEntity.getRecommend();
            AsynImageUtil.display(recommend.getTitleImage(), mRecommendBgImg);
            mRecommendList.setLayoutManager(new FullyGridLayoutManager(context, 2, FullyGridLayoutManager.VERTICAL, false));

            mAdapter = new OrderPayStateAdapter(context, mCratConfimPresenter);
            mRecommendList.setAdapter(mAdapter);
            // A tap shows the loading dialog and asks the presenter to add the item to the cart.
            // Both view callbacks below dismiss that dialog.
            mAdapter.setOnPayAdapterClickListener((position, num) -> {
                dialog.show();
                mCratConfimPresenter.addProductToCart(context, position, num);
            });
            mRecommendList.setNestedScrollingEnabled(false);

            mAdapter.setData(recommend.getList());
        }

        // The countdown runs only when the tips ask for it. totalSecond is turned into
        // milliseconds, so 1800 gives 1,800,000.
        if (commitOrderRequestEntity.getTips().isNeedTimePlay()) {
            mTime.setVisibility(View.VISIBLE);
            mTotalTime = Long.valueOf(commitOrderRequestEntity.getTips().getTotalSecond()) * 1000;
            // Cancelling any running timer keeps a repeated refreshView from leaving two timers
            // writing to the same text.
            if (mTimer != null){
                mTimer.cancel();
            }
            mTimer = new CountDownTimer(mTotalTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining time comes from this field rather than millisUntilFinished. With
                    // 1800 seconds, the first tick shows 1,799,000 ms as "0天0时29分59秒".
                    mTotalTime = mTotalTime - 1000;
                    Log.d("onTick", "onTick: " + String.valueOf(mTotalTime) + "==" + setDateInfo(mTotalTime));
                    String mString = commitOrderRequestEntity.getTips().getText().replace("{time}", setDateInfo(mTotalTime));
                    SpannableString mTimeString = new SpannableString(mString);
                    // Bold, red and 15dp size run from index 2 for the length of the time string.
                    // They line up with the time only when {time} starts at index 2 of the tips
                    // text.
                    mTimeString.setSpan(new StyleSpan(Typeface.BOLD), 2, setDateInfo(mTotalTime).length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1));
                    mTimeString.setSpan(foregroundColorSpan, 2, setDateInfo(mTotalTime).length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(15, true);
                    mTimeString.setSpan(absoluteSizeSpan, 2, setDateInfo(mTotalTime).length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mTime.setText(mTimeString);
                }

                @Override
                public void onFinish() {

                }
            }.start();
        } else {
            mTime.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the activity is destroyed, since onTick writes to its views and
        // reads context.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Splits milliseconds into days, hours, minutes and whole seconds by integer division, and
     * drops any leftover milliseconds. For 90,061,000 ms it finds 1 day, then 3,661,000 gives 1
     * hour, and 61,000 gives 1 minute and 1 second, returning "1天1时1分1秒".
     */
    private String setDateInfo(long time) {
        long dayCount = time / (24 * 60 * 60 * 1000);
        long hourCount = (time - dayCount * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minuteCount = (time - dayCount * (24 * 60 * 60 * 1000) - hourCount * (60 * 60 * 1000)) / (60 * 1000);
        long secondCount = (time - dayCount * (24 * 60 * 60 * 1000) - hourCount * (60 * 60 * 1000) - minuteCount * (60 * 1000)) / 1000;
        return dayCount + "天" + hourCount + "时" + minuteCount + "分" + secondCount + "秒";
    }

    private void handleTittleBar() {
        Toolbar toolbar = findViewById(R.id.commit_order_toolbar);
        ImageView leftImg = findViewById(R.id.commit_order_back);
        TextView title = findViewById(R.id.commit_order_title);
        TextView rightText = findViewById(R.id.tv_right_string);

        leftImg.setOnClickListener(v -> finish());

        rightText.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            String type = "mine";
            // Maps the type to the list key: 1 is mine, 2 is repair, 3 is secondhand and 7 is
            // rent. Any other type keeps the "mine" default.
            switch (mType) {
                case 1:
                    type = "mine";
                    break;
                case 2:
                    type = "repair";
                    break;
                case 3:
                    type = "secondhand";
                    break;
                case 7:
                    type = "rent";
                    break;
            }
            bundle.putString("business", type);
            new MDRouters.Builder().bind(bundle).build(RoutersAction.ORDERLIST).create(context).go();
            // Finishes after routing, so back from the order list does not return here.
            finish();
        });
    }

    @Override
    public void onLoadFail(String msg) {
        // The dialog is closed first. A null or empty message then shows no toast.
        dialog.dismiss();
        if (msg instanceof String) {
            String str = (String) msg;
            if (!Tools.isEmpty(str))
                CustomMsgDialog.showToastDilaog(context, (String) msg);
        }
    }

    @Override
    public void ShowPayState(OrderPayStateEntity payStateEntity) {
    }

    @Override
    public void onUpdataCartDate(Object msg, boolean success) {
        dialog.dismiss();
        // Only a non-empty String message is toasted. The bus event with action 10032 is posted
        // whether or not success is true.
        if (msg instanceof String) {
            String str = (String) msg;
            if (!Tools.isEmpty(str))
                CustomMsgDialog.showToastDilaog(context, (String) msg);
        }
        BusEvent busEvent = new BusEvent();
        busEvent.setAction(10032);
        BusProvider.getInstance().post(busEvent);
    }

    @Override
    public void findViewById() {

    }
}
