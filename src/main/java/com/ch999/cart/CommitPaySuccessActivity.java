/*
 * Shows the outcome of an order payment and lets the user continue from it. onCreate binds the
 * views and click handlers, then setUp reads the order id, business type and optional pay state
 * from the Intent, shows a provisional success or failure header, and asks
 * CartConfimOrderPresenter to load the real pay state. The presenter answers through ShowPayState
 * or onLoadFail, and through onUpdataCartDate after a recommended product is added to the cart.
 * ShowPayState stores the entity and pay state in fields that onClick later reads to pick routes,
 * and on failure it swaps the view ids of the two bottom buttons so their click branches trade
 * places.
 */
package com.ch999.cart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.FullyGridLayoutManager;
import com.ch999.cart.adapter.OrderPayStateAdapter;
import com.ch999.cart.adapter.PintuanOrderPayStateAdapter;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.presenter.CartConfimOrderPresenter;
import com.ch999.cart.presenter.CratConfirmOrderContract;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view for pay-state and cart results, as the loading layout's retry
 * listener, and as the click listener for the back, order-list and two bottom buttons.
 */
public class CommitPaySuccessActivity extends PririlixBaseActivity implements CratConfirmOrderContract.OrderStateView, LoadingLayoutConfig.IOnLoadingRepeat, View.OnClickListener {
    private LoadingLayout mLoadingLayout;
    private TextView mOrderNum;
    private TextView mOrderDelivery;
    private TextView mOrderPriceTxt;
    private TextView mPayTypeTxt;
    private TextView mLeftBtn;
    private TextView mRightBtn;
    private TextView mTopTitle;
    private Toolbar mToolbar;
    private ImageView mTopBack;
    private TextView mRightTxt;
    private ImageView mTvRecommandTitle;
    /**
     * setUp treats 0 or 1 as success and any other value as failure; ShowPayState overwrites it
     * with the server's value.
     */
    private int mPayState = 0;
    private String mOrderId;
    private CartConfimOrderPresenter mCratConfimPresenter;
    private RecyclerView mRecyclerView;
    private OrderPayStateAdapter mOrderPayStateAdapter;
    private ImageView imgOrderState;
    private TextView mTv_order_pay_state;
    private PintuanOrderPayStateAdapter mPintuanOrderPayStateAdapter;
    /**
     * Business type from the "type" extra, default 1; sent to the presenter as a string and used
     * by onClick to choose routes.
     */
    private int mType;
    /**
     * Stays null until ShowPayState receives a non-null entity, which is why onClick null-checks
     * it for types 1 and 7.
     */
    private OrderPayStateEntity mOrderPayStateEntity;
    private TextView mResultHintTxt;
    /**
     * Used only for the order-list route; the other calls use the inherited context field.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_order_pay_success);
        mContext = this;
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), false);
        // Must run before setUp, which dereferences every view bound here.
        findViewById();
        setUp();
    }

    void handleTittleBar() {
        mTopTitle.setText("订单支付");
    }


    @Override
    public void findViewById() {
        mToolbar = findViewById(R.id.toolbar);
        mTopBack = findViewById(R.id.back);
        mTopTitle = findViewById(R.id.tv_top_title);
        mRightTxt = findViewById(R.id.tv_right_string);
        imgOrderState = findViewById(R.id.img_order_state);
        mTv_order_pay_state = findViewById(R.id.tv_order_pay_state);
        mOrderNum = findViewById(R.id.tv_order_num);
        mOrderDelivery = findViewById(R.id.tv_pay_delivery);
        mOrderPriceTxt = findViewById(R.id.tv_order_Price);
        mPayTypeTxt = findViewById(R.id.tv_pay_type);
        mResultHintTxt = findViewById(R.id.tv_result_hint);
        mLeftBtn = findViewById(R.id.tv_left_button);
        mRightBtn = findViewById(R.id.tv_right_button);
        mTvRecommandTitle = findViewById(R.id.iv_recommand_title);
        mLoadingLayout = findViewById(R.id.loading_layout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTopBack.setOnClickListener(this);
        mRightTxt.setOnClickListener(this);
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        Intent intent = this.getIntent();
        mOrderId = intent.getStringExtra("id");
        mType = intent.getIntExtra("type", 1);
        if (intent.hasExtra("payState")) {
            // The extra must be a numeric string, since Integer.parseInt throws
            // NumberFormatException otherwise, e.g. on null.
            mPayState = Integer.parseInt(intent.getStringExtra("payState"));

        }
        handleTittleBar();
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        // Tapping the layout shows the loading layer and re-requests the same pay state; the
        // presenter exists by then because the listener only fires after setUp has finished.
        mLoadingLayout.setOnClickListener(view -> {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
            mCratConfimPresenter.loadPayState(mType + "", mOrderId);
        });
        // Provisional header shown before the server answers, e.g. a payState extra of "2" shows
        // failure and a visible "pay again" button.
        if (mPayState == 0 || mPayState == 1) {
            mRightBtn.setVisibility(View.GONE);
            mTv_order_pay_state.setText("支付成功");
            AsynImageUtil.display(R.mipmap.ic_new_check_true_order, imgOrderState);
        } else {
            mRightBtn.setVisibility(View.VISIBLE);
            mRightBtn.setText("重新支付");
            mTv_order_pay_state.setText("支付失败");
            AsynImageUtil.display(R.mipmap.ic_new_check_false_order, imgOrderState);
        }
        // Two-column grid with nested scrolling turned off, so the list scrolls along with the
        // rest of the page.
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mCratConfimPresenter = new CartConfimOrderPresenter(null, context);
        // Registers this activity so ShowPayState, onLoadFail and onUpdataCartDate receive the
        // presenter's results.
        mCratConfimPresenter.setCratConfirmView(this);
        mOrderPayStateAdapter = new OrderPayStateAdapter(context, mCratConfimPresenter);
        mCratConfimPresenter.loadPayState(mType + "", mOrderId);
        // Adding a recommended product shows the inherited dialog, which onUpdataCartDate or
        // onLoadFail dismisses.
        mOrderPayStateAdapter.setOnPayAdapterClickListener((id, number) -> {
            dialog.show();
            mCratConfimPresenter.addProductToCart(context, id, number);
        });
        // Created up front but attached to the list only when ShowPayState sees a group-buy order
        // with a non-empty hot list.
        mPintuanOrderPayStateAdapter = new PintuanOrderPayStateAdapter(context);
    }

    /**
     * Left empty; retries come from the loading layout's click listener set in setUp.
     */
    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onClick(View v) {
        // One bundle per click, filled only by the branch that needs it.
        Bundle bundle = new Bundle();
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.tv_right_string) {
            // Maps type 2 to "repair", 3 to "secondhand", 7 to "rent" and every other type to
            // "mine" before opening the order list.
            bundle.putString("business", mType == 2 ? "repair" : mType == 3 ? "secondhand" : mType == 7 ? "rent" : "mine");
            new MDRouters.Builder().bind(bundle).build(RoutersAction.ORDERLIST).create(mContext).go();

        } else if (v.getId() == R.id.tv_left_button) {

            // Also reached by the visually right button after a failed payment, because
            // ShowPayState gives it this id.
            switch (mType) {
                case 5:
                    finish();
                    break;
                case 2:
                    MDRouters.Builder builder = new MDRouters.Builder().build("https://m.shop.example/user/WXDetail.aspx?id=" + mOrderId);
                    builder.create(context).go();
                    break;
                case 3:
                    builder = new MDRouters.Builder().build("https://m.shop.example/secondHand/orderDetail?orderId=" + mOrderId);
                    builder.create(context).go();
                    break;
                case 1:

                    // Type 1 opens the group-buy button's link for group-buy orders, otherwise the
                    // native order screen with the id under "orderid".
                    if (this.mOrderPayStateEntity != null && this.mOrderPayStateEntity.getRegimentalInfo() != null
                            && this.mOrderPayStateEntity.getRegimentalInfo().isIsRegimental()) {
                        new MDRouters.Builder().build(this.mOrderPayStateEntity.getRegimentalInfo().getButton().getLink()).create(context).go();
                    } else {
                        bundle.putString("orderid", mOrderId);

                        new MDRouters.Builder().bind(bundle).build(RoutersAction.ORDER).create(context).go();
                    }

                    break;
                // Opens the server-supplied detail URL only when the entity has loaded and the URL
                // is non-empty; otherwise the click does nothing.
                case 7:
                    if (mOrderPayStateEntity != null && !Tools.isEmpty(mOrderPayStateEntity.getOrderDetailUrl())) {
                        new MDRouters.Builder().build(mOrderPayStateEntity.getOrderDetailUrl()).create(context).go();
                    }
                    break;
                // Any unlisted type opens the main screen with index 4.
                default:
                    bundle.putInt("index", 4);
                    new MDRouters.Builder().bind(bundle).build(RoutersAction.MAIN).create(context).go();
                    break;
            }
        } else if (v.getId() == R.id.tv_right_button) {
            // Opens payment with the business type and order number; after a failed payment this
            // branch also handles the visually left "pay again" button.
            bundle.putInt("type", mType);
            bundle.putString("orderNo", mOrderId);
            new MDRouters.Builder().bind(bundle).build(RoutersAction.PAYMENT).create(context).go();
        }
    }

    /**
     * Dismisses the cart dialog and blanks the title; the error layer stays until the user taps
     * the layout to retry.
     */
    @Override
    public void onLoadFail(String msg) {
        dialog.dismiss();
        mTopTitle.setText("");
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
    }

    /**
     * Shows the content layer first, even for a null entity, which then only blanks the title.
     */
    @Override
    public void ShowPayState(OrderPayStateEntity orderPayStateEntity) {
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        if (orderPayStateEntity != null) {
            mOrderPayStateEntity = orderPayStateEntity;
            // Only states 1 and 2 change the header; any other value keeps the one setUp chose.
            mPayState = orderPayStateEntity.getPayState();
            if (orderPayStateEntity.getPayState() == 1) {
                mRightBtn.setVisibility(View.GONE);
                mTv_order_pay_state.setText("支付成功");
                AsynImageUtil.display(R.mipmap.ic_new_check_true_order, imgOrderState);
                // On success, prompts through UITools.showServiceDialog when notifications are
                // disabled, then opens the share sheet if the server enabled it.
                if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    UITools.showServiceDialog(context, 16789506);
                }
                sharePayResutlt(orderPayStateEntity);
            } else if (orderPayStateEntity.getPayState() == 2) {
                mRightBtn.setVisibility(View.VISIBLE);
                mTv_order_pay_state.setText("支付失败");
                mLeftBtn.setText("重新支付");
                mRightBtn.setText("我已支付");
                AsynImageUtil.display(R.mipmap.ic_new_check_false_order, imgOrderState);
                mLeftBtn.setId(R.id.tv_right_button);
                mRightBtn.setId(R.id.tv_left_button);
            }
            mResultHintTxt.setText(orderPayStateEntity.getHint());
            // Keeps only non-empty order-info lines and converts the full-width yen sign to ¥, so
            // later index positions count only the kept lines.
            List<String> stringList = new ArrayList<>();
            if (orderPayStateEntity.getOrderInfo() != null && orderPayStateEntity.getOrderInfo().size() > 0) {
                for (String orderInfo : orderPayStateEntity.getOrderInfo()) {
                    if (!Tools.isEmpty(orderInfo)) {
                        stringList.add(orderInfo.replace("￥", "¥"));
                    }
                }
            }
            // For "订单金额: ¥99", split(": ")[0] has length 4, so the bold span covers indices 0 to
            // 5, the label and colon, and the red span covers index 5 to the end, " ¥99".
            if (stringList.size() > 0 && !Tools.isEmpty(stringList.get(0))) {
                SpannableString spannableString = new SpannableString(stringList.get(0));
                if (stringList.get(0).contains(": ")) {
                    // Lines without ": " are shown unstyled.
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, stringList.get(0).split(": ")[0].length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (isOrderPrice(stringList.get(0))) {
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1)), stringList.get(0).split(": ")[0].length() + 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                mOrderNum.setText(spannableString);
            }

            // Second kept line goes to the delivery text, styled the same way.
            if (stringList.size() > 1 && !Tools.isEmpty(stringList.get(1))) {
                SpannableString spannableString = new SpannableString(stringList.get(1));
                if (stringList.get(1).contains(": ")) {
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, stringList.get(1).split(": ")[0].length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (isOrderPrice(stringList.get(1))) {
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1)), stringList.get(1).split(": ")[0].length() + 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                mOrderDelivery.setText(spannableString);
            }
            // Third kept line goes to the price text.
            if (stringList.size() > 2 && !Tools.isEmpty(stringList.get(2))) {
                SpannableString spannableString = new SpannableString(stringList.get(2).replace("￥", "¥"));
                if (stringList.get(2).contains(": ")) {
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, stringList.get(2).split(": ")[0].length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (isOrderPrice(stringList.get(2))) {
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1)), stringList.get(2).split(": ")[0].length() + 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                mOrderPriceTxt.setText(spannableString);
            }
            // Fourth kept line goes to the pay-type text; any lines past the fourth are ignored,
            // and missing lines leave those views unchanged.
            if (stringList.size() > 3 && !Tools.isEmpty(stringList.get(3))) {
                SpannableString spannableString = new SpannableString(stringList.get(3));
                if (stringList.get(3).contains(": ")) {
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, stringList.get(3).split(": ")[0].length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (isOrderPrice(stringList.get(3))) {
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1)), stringList.get(3).split(": ")[0].length() + 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                mPayTypeTxt.setText(spannableString);
            }
            // Group-buy orders hide the order-list link and show the left button only when the
            // state is 1, labelled with the server's button text.
            if (orderPayStateEntity.getRegimentalInfo() != null && orderPayStateEntity.getRegimentalInfo().isIsRegimental()) {

                /*拼团订单*/

                mRightTxt.setVisibility(View.GONE);
                /**
                 * 1-已支付 2-支付失败
                 */
                if (orderPayStateEntity.getPayState() == 1) {
                    mLeftBtn.setVisibility(View.VISIBLE);
                    mLeftBtn.setText(orderPayStateEntity.getRegimentalInfo().getButton().getText());
                } else {
                    mLeftBtn.setVisibility(View.GONE);
                }
                //标题图

                AsynImageUtil.display(R.mipmap.ic_pintuan_pay_recommand_title, mTvRecommandTitle);
                // An adapter is attached only when there is data, so an empty hot list leaves the
                // list without one.
                if (orderPayStateEntity.getRegimentalInfo().getHotList() != null && orderPayStateEntity.getRegimentalInfo().getHotList().size() > 0) {
                    mRecyclerView.setAdapter(mPintuanOrderPayStateAdapter);
                    mPintuanOrderPayStateAdapter.setData(orderPayStateEntity.getRegimentalInfo().getHotList());
                }
            } else  {

                // Ordinary orders always show both the order-list link and the left button.
                mRightTxt.setVisibility(View.VISIBLE);
                mLeftBtn.setVisibility(View.VISIBLE);

                //标题图
                if (orderPayStateEntity.getRecommend() != null && !Tools.isEmpty(orderPayStateEntity.getRecommend().getTitleImage())) {
                    AsynImageUtil.display(orderPayStateEntity.getRecommend().getTitleImage(), mTvRecommandTitle);
                }
                // Recommendations fill the two-column list only when the recommend block and its
                // list are non-empty.
                if (orderPayStateEntity.getRecommend() != null && orderPayStateEntity.getRecommend().getList() != null && orderPayStateEntity.getRecommend().getList().size() > 0) {
                    OrderPayStateEntity.RecommendBean recommendBean = orderPayStateEntity.getRecommend();
                    /*推荐*/
                    mRecyclerView.setAdapter(mOrderPayStateAdapter);
                    mOrderPayStateAdapter.setData(recommendBean.getList());

                }
            }
        } else {
            mTopTitle.setText("");
        }
    }

    /**
     * True for an order-amount, amount-due or amount-paid label, or any line containing ¥, which
     * after the earlier conversion also covers full-width yen.
     */
    private boolean isOrderPrice(String orderInfo) {
        return orderInfo.contains("订单金额") || orderInfo.contains("应付金额") || orderInfo.contains("已付金额") || orderInfo.contains("¥");
    }

    /**
     * Dismisses the dialog shown when the product was added and shows a non-empty String result as
     * a toast dialog.
     */
    @Override
    public void onUpdataCartDate(Object object, boolean success) {
        dialog.dismiss();
        if (object instanceof String) {
            String mShowMsg = (String) object;
            if (!Tools.isEmpty(mShowMsg)) {
                CustomMsgDialog.showToastDilaog(context, mShowMsg);
            }
        }
        // Posts a BusEvent with action 10032 whether or not success is true.
        BusEvent busEvent = new BusEvent();
        busEvent.setAction(10032);
        BusProvider.getInstance().post(busEvent);
    }

    /**
     * Does nothing unless the entity is non-null and its share action is open.
     */
    private void sharePayResutlt(OrderPayStateEntity orderPayStateEntity) {
        if (orderPayStateEntity == null) {
            return;
        }
        if (!orderPayStateEntity.isShareActionOpen()) {
            return;
        }
        OrderPayStateEntity.ShareActionParams params = orderPayStateEntity.getShareActionParams();
        ShareData data = new ShareData(params.getDesc(), 3);
        data.setTitle(params.getTitle());
        data.setPath(params.getPath());
        data.setUrl(params.getLink());
        data.setImagerUrl(params.getImgUrl());
        data.setDialogType(1);
        // SMS text is the title, description and link joined by single spaces.
        data.setSmscontent(params.getTitle() + " " + params.getDesc() + " " + params.getLink());

        data.setSubLabel(params.getSubLabel());
        data.setLabel(params.getLabel());
        data.setSetupParams(params.getSetupParams());

        // Hands the ShareData to MyShareActivity as a Serializable under "data", sliding it in
        // from the bottom.
        Intent it = new Intent(context, MyShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        it.putExtras(bundle);
        startActivity(it);
        overridePendingTransition(R.anim.in_bottom2top, 0);
    }


}
