/*
 * Shows the order confirmation screen after an order is submitted. setUp reads the order number,
 * tip, total price, delivery and payment text from the intent extras into fields, and
 * updateCompleteOrderUI and onClick both read those fields. The state field, set only in setUp,
 * decides whether the OK button goes to payment with the same order data or opens the order list
 * page and closes. A background request loads nearby shops; its first entry is shown and opens a
 * shop detail page when tapped. A stored "paybackflage" preference is cleared on create and
 * checked on resume to close the screen.
 */
package com.ch999.cart;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.cart.model.NearShopData;
import com.ch999.cart.request.ConfirmOrderControl;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;

import config.PreferencesProcess;

import java.util.List;

import okhttp3.Call;

public class CompleteOrderActivity extends PririlixBaseActivity implements View.OnClickListener {

	TextView mOrderDeliveryText ,mOrderPriceText;
	TextView mOrderPaymentText,mOrderDescribeText,mOrderNoText,mTvShopInfo,mTvShop,mTvShopAddr;
	Button mCompleteOrderOKBtn;
	RelativeLayout mll_Location;
	String mOrderDescribe, mOrderDelivery, mOrderNo,mOrderPayment;
	double mOrderPrice;
	ImageView mIvLoc;
	/**
	 * Stays null until the shop request succeeds, so the click handler checks it before use.
	 */
	List<NearShopData> mNearShopDatas;
	ConfirmOrderControl mConfirmOrderControl;
	/**
	 * Set to 1 only when the payment text is "网上支付" and the price is above zero; it changes the OK
	 * button's text and what a click on it does.
	 */
	int state=0;//是否是在线支付  0否 1是
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_order);
		FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), false);
		// Views must be bound before setUp, because setUp calls updateCompleteOrderUI, which
		// writes to them.
		findViewById();
		// Cleared here so that a 1 left in storage earlier does not make onResume close this new
		// screen at once.
		PreferencesProcess.putInt("paybackflage", 0);
		// Created before setUp, which may call requestShopList through it.
		mConfirmOrderControl = new ConfirmOrderControl();
		setUp();
		loadData();
	}

	@Override
	public void findViewById() {
		mOrderDescribeText = (TextView) findViewById(R.id.complete_order_describe);
		mOrderNoText = (TextView) findViewById(R.id.complete_order_num);
		mTvShopInfo = findViewById(R.id.tv_shop_info); mTvShopInfo.setOnClickListener(this);
		mTvShopAddr = findViewById(R.id.tv_shop_addr); mTvShopAddr.setOnClickListener(this);
		mTvShop = findViewById(R.id.tv_shop);
		mIvLoc = findViewById(R.id.iv_img_loc);mIvLoc.setOnClickListener(this);
		mll_Location = findViewById(R.id.rl_loc);mll_Location.setOnClickListener(this);
		mOrderDeliveryText = (TextView) findViewById(R.id.complete_order_delivery);
		mOrderPriceText = (TextView) findViewById(R.id.complete_order_Price);
		mOrderPaymentText = (TextView) findViewById(R.id.complete_order_pay);
		mCompleteOrderOKBtn = (Button) findViewById(R.id.complete_order_btn_ok);
		mCompleteOrderOKBtn.setOnClickListener(this);
		handleTittleBar();
	}

	@Override
	public void setUp() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("orderNo")) {
				mOrderNo = bundle.getString("orderNo");
			}
			if (bundle.containsKey("ordertip")) {
				mOrderDescribe = bundle.getString("ordertip");
			}
			if (bundle.containsKey("totalPrice")) {
				mOrderPrice = bundle.getDouble("totalPrice");
			}
			if (bundle.containsKey("del")) {
				mOrderDelivery = bundle.getString("del");
			}

			if (bundle.containsKey("pay")) {
				mOrderPayment = bundle.getString("pay");
				// This test uses mOrderPrice, so "totalPrice" must be read before "pay". For
				// example, "网上支付" with a price of 0 leaves state at 0.
				if(mOrderPayment.equals("网上支付")&&mOrderPrice>0){
					state=1;
				}
			}
		}
		updateCompleteOrderUI();
		// The shop list is skipped only when the delivery text contains both phrases; any other
		// text starts the request.
		if (!mOrderDelivery.contains("自提点") || !mOrderDelivery.contains("到店自取")) {
			requestShopList();// 请求附近店面信息
		}
	}

	/**
	 * 请求附近店铺信息
	 */
	private void requestShopList() {
		mConfirmOrderControl.requestShopList(context, new ResultCallback<List<NearShopData>>(context, new JsonGenericsSerializator()) {

			@Override
			public void onError(Call call, Exception e, int id) {
				// On failure the exception message is shown in a toast dialog, and the shop views
				// keep the visibility they had.
				CustomMsgDialog.showToastDilaog(context, e.getLocalizedMessage());
			}

			@Override
			public void onSucc(Object response, String msg, String decode, int id) {
				// The cast is unchecked. The list is kept so that a click can open the same first
				// shop that is shown here.
				mNearShopDatas = (List<NearShopData>) response;
				if (mNearShopDatas == null || mNearShopDatas.size() <= 0) {
					return;
				}
				NearShopData nearShopData = mNearShopDatas.get(0);
				if (nearShopData != null) {
					// The shop views are made visible only here, after a non-null first entry
					// arrives.
					mIvLoc.setVisibility(View.VISIBLE);
					mTvShop.setVisibility(View.VISIBLE);
					mTvShopInfo.setVisibility(View.VISIBLE);
					mTvShopAddr.setVisibility(View.VISIBLE);
					mTvShopInfo.setText("距您最近的店：" + nearShopData.getArea_name());
					mTvShopAddr.setText(nearShopData.getCompany_address());
				}
			}
		});
	}

	void updateCompleteOrderUI() {
		mOrderDescribeText.setText(mOrderDescribe);
		mOrderNoText.setText("订单编号：" + mOrderNo);
		// A price whose decimal text contains the digit run "1234567" is shown as "暂无报价" instead
		// of a number; any other value goes through PririlixTools.formatPrice.
		if (String.valueOf(mOrderPrice).contains("1234567")) {
			mOrderPriceText.setText(Html.fromHtml("总金额："+ "<font color=\"#ff3333\">" + "¥" + "暂无报价" + "</font>"));
		} else {
			mOrderPriceText.setText(Html.fromHtml("总金额：" + "<font color=\"#ff3333\">" + "¥" + PririlixTools.formatPrice(mOrderPrice + "") + "</font>"));
		}
		mOrderDeliveryText.setText("配送方式：" + mOrderDelivery);
		mOrderPaymentText.setText("支付方式：" + mOrderPayment);
		// With state 0 the button keeps the text from the layout.
		if (state==1){
			mCompleteOrderOKBtn.setText("去支付");
		}

}

	@Override
	public void loadData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		Logs.Debug("gg================paybackflage="+PreferencesProcess.getInt("paybackflage", 10));
		// When the flag reads 1 on resume, it is reset to 0 first and then the screen closes, so a
		// later screen that reads it sees 0.
		if(PreferencesProcess.getInt("paybackflage", 0) == 1){
			PreferencesProcess.putInt("paybackflage",0);
			finish();
		}
	}
	@Override
	public void refreshView() {

	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.complete_order_btn_ok) {
			// Forwards the five extras under the same keys setUp reads, so the payment screen gets
			// the same order data.
			if (state==1){
				Bundle mBundle = new Bundle();
				mBundle.putString("orderNo", mOrderNo);
				mBundle.putString("ordertip", mOrderDescribe);
				mBundle.putDouble("totalPrice", mOrderPrice);
				mBundle.putString("del", mOrderDelivery);
				mBundle.putString("pay", mOrderPayment);
				new MDRouters.Builder().bind(mBundle).build(RoutersAction.PAYMENT).create(context).go();
			}else {
				Bundle mBundle = new Bundle();
				mBundle.putString("webViewTitle", "我的订单");
				new MDRouters.Builder().bind(mBundle).build("https://m.shop.example/user/orderlist.aspx?type=6&appRefresh=1").create(context).go();
				// The screen closes once the order list page is opened, so going back skips it.
				finish();
			}
		} else if (viewId == R.id.rl_loc || viewId == R.id.tv_shop_addr
				|| viewId == R.id.tv_shop_info || viewId == R.id.iv_img_loc) {
				// 附近店面信息尚未加载或为空
				if (mNearShopDatas == null || mNearShopDatas.isEmpty()) {
					return;
				}
				Bundle bundle = new Bundle();
				// Takes the first entry, the one onSucc put on screen.
				NearShopData nearShopData = mNearShopDatas.get(0);
				// Nothing opens when the first entry is null.
				if (nearShopData!=null){
					bundle.putString("webViewTitle", nearShopData.getArea_name());
					new MDRouters.Builder().bind(bundle).build("https://m.shop.example/store/shopdetail.aspx?id="+nearShopData.getId()).create(context).go();
				}
		}

	}

	void handleTittleBar() {
		MDToolbar mdToolbar = findViewById(R.id.toolbar);
		mdToolbar.setMainTitle("订单提交");
		mdToolbar.setRightTitle("订单中心");
		mdToolbar.setBackTitle("");
		mdToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
			@Override
			public void onBackClick() {
				finish();
			}

			@Override
			public void onRigthClick() {
				Bundle mBundle = new Bundle();
				mBundle.putString("webViewTitle", "我的订单");
				// Opens the same order list page as the OK button with state 0, but this screen
				// stays open.
				new MDRouters.Builder().bind(mBundle).build("https://m.shop.example/user/orderlist.aspx?type=6&appRefresh=1").create(context).go();
			}
		});
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Reports the stop to the statistics singleton after the platform callback.
		Statistics.getInstance().onStop(this);
	}
}
