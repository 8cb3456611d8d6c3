/*
 * Recharge center screen with two tabs, one to top up phone credit and one to top up mobile data,
 * each hosted by a child fragment in a ViewPager. Child fragments talk to it over the Otto bus:
 * one event carries the chosen package, one carries a new number that triggers a fresh lookup, and
 * one just records a typed number. Each tab keeps its own selection, price and phone, and tab
 * switches restore them into the shared payable label and pay button. TopicFramePersent loads the
 * number's area and package data and submits orders, and the results come back through the
 * BaseView and SubmitInterFace callbacks. A successful submit fills a confirmation dialog whose
 * button routes to payment with the returned order id.
 */
package com.ch999.topic.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TableViewPageAdapter;
import com.ch999.topic.model.FrameData;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.persenter.TopicFramePersent;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class TopicRechargeFragmentNew extends BaseFragment implements BaseView, MDToolbar.OnMenuClickListener, TopicLocatInterface, SubmitInterFace, LoadingLayoutConfig.IOnLoadingRepeat {


    /**
     * Shared by both tabs: monuey shows the payable amount of whichever tab is selected, and addr
     * shows the area returned by the latest lookup.
     */
    public TextView monuey, addr;

    TopicRechargeChildFragment callCreditFragment;
    TopicRechargeChildRightFragment mobileDataFragment;
    private TabLayout tableLayout;
    private String[] titleList;
    private ViewPager viewPager;
    private List<String> mDefHf = new ArrayList<>();
    private List<String> mDeFloeMsg = new ArrayList<>();
    /**
     * Selected tab index, 0 for phone credit and 1 for mobile data; it decides which set of
     * per-tab fields an event or a pay tap reads and writes.
     */
    int flage = 0;
    private Context mContext;
    private Dialog mRechargeDialog;
    private View dialogView;
    private MDToolbar mToolBar;
    private View mRootView;
    /**
     * True when a user id is present, and setUp relies on it: when false, setUp opens login and
     * closes the activity instead of loading data.
     */
    private boolean mIsLode = false;
    private TextView pay_money;
    private String mTel = "";
    /**
     * Stays true until the first number-change event, so initViews, which adds the tabs and
     * adapter, runs only on the first successful lookup and later lookups do not add the tabs
     * twice.
     */
    boolean firstLoade = true;
    private Button mBtnSure;
    private String mOrderId;
    private String mPayPrice;
    private TextView mTvNum;
    private TextView mTvArea;
    private TextView mTvMoney;
    private TextView mTvShoudPay;
    private TopicFramePersent mFragmentPersent;
    private FrameData mFrameData;
    private String mFlow;
    private String mGuiShu;


    private MDProgressDialog mdProgressDialog;
    private LoadingLayout mLoadingLayout;
    //充值话费详情
    String mPrice_huafei = "";
    /**
     * 9999 marks "nothing selected"; the pay handler compares against it to decide whether to ask
     * the user to pick an amount.
     */
    int mSelIndex_huafei = 9999;
    String mPrice_huafei_yingfu = "";
    String mPhone_huafei = "";
    //充值流量详情
    String mPrice_liuliang = "";
    /**
     * Price sent with a data submission, taken from field 1 of the selection event while the data
     * tab is active.
     */
    private String mPirse;
    int mSelIndex_liuliang = 9999;
    String mPrice_liuliang_yingfu = "";
    String mPhone_liuliang = "";

    /**
     * Builds the two tabs, attaches the child fragments through the adapter and links the
     * TabLayout to the ViewPager, starting on the first tab.
     */
    private void initViews() {
        titleList = new String[]{"话费充值", "流量充值"};
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
        tableLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.font_dark));
        tableLayout.addTab(tableLayout.newTab().setText(titleList[0]));
        tableLayout.addTab(tableLayout.newTab().setText(titleList[1]));
        List<Fragment> fragments = getFragments();
        TableViewPageAdapter adapter = new TableViewPageAdapter(getFragmentManager(), getResources(), fragments, titleList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tableLayout.setupWithViewPager(viewPager);
        /**
         * 添加选中监听
         */
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tabs are told apart by their visible title, so these strings must match
                // titleList exactly. Each branch redraws the shared label and button from that
                // tab's own fields, and with no price chosen it resets the index to the 9999
                // sentinel and disables the button.
                if (tab.getText().toString().equals("话费充值")) {
                    flage = 0;
                    if (!mPrice_huafei.equals("")) {
                        monuey.setText(Html.fromHtml("应付金额：<font color=\"#e02e2e\">" + "¥" + mPrice_huafei_yingfu + "</font>"));
                    } else {
                        monuey.setText(Html.fromHtml("应付金额：<font color=\"#e02e2e\">¥0.00</font>"));
                    }
                    if (mPrice_huafei.equals("")) {
                        mSelIndex_huafei = 9999;
                        pay_money.setBackground(getResources().getDrawable(R.color.es_gr2));
                        pay_money.setTextColor(getResources().getColor(R.color.es_w));
                        pay_money.setEnabled(false);
                    } else {
                        pay_money.setBackground(getResources().getDrawable(R.color.es_r));
                        pay_money.setTextColor(getResources().getColor(R.color.es_w));
                        pay_money.setEnabled(true);

                    }

                } else if (tab.getText().toString().equals("流量充值")) {
                    flage = 1;
                    if (!mPrice_liuliang.equals("")) {
                        monuey.setText(Html.fromHtml("应付金额：<font color=\"#e02e2e\">" + "¥" + mPrice_liuliang_yingfu + "</font>"));
                    } else {
                        monuey.setText(Html.fromHtml("应付金额：<font color=\"#e02e2e\">¥0.00</font>"));
                    }

                    if (mPrice_liuliang.equals("")) {
                        mSelIndex_liuliang = 9999;
                        pay_money.setBackground(getResources().getDrawable(R.color.es_gr2));
                        pay_money.setTextColor(getResources().getColor(R.color.es_w));
                        pay_money.setEnabled(false);
                    } else {
                        pay_money.setBackground(getResources().getDrawable(R.color.es_r));
                        pay_money.setTextColor(getResources().getColor(R.color.es_w));
                        pay_money.setEnabled(true);

                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Creates each child fragment only the first time, so calling this again hands back the same
     * two instances in tab order.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        if (callCreditFragment == null) {
            callCreditFragment = new TopicRechargeChildFragment();
        }
        if (mobileDataFragment == null) {
            mobileDataFragment = new TopicRechargeChildRightFragment();
        }
        Collections.addAll(fragments, callCreditFragment, mobileDataFragment);
        return fragments;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreateView so the bus stops delivering events to a
        // destroyed fragment.
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Bus handler for the child fragments. The payload is read with toString and split on commas,
     * so an event with fewer parts than an index it reads throws ArrayIndexOutOfBoundsException,
     * and field 0 must be an integer.
     */
    @Subscribe
    public void onPostEvent(BusEvent event) {
        switch (event.getAction()) {

            // Package selection, laid out as index,price,phone,payable. In the credit tab,
            // "2,50,N,49.8" gives index 2, price "50", phone N and payable "49.8", and the pay
            // button turns on. In the data tab, field 3 goes into both mPrice_liuliang and the
            // payable text, and field 1 goes into mPirse.
            case 10025:
                if (flage == 0) {
                    event.getObject();
                    monuey.setText(Html.fromHtml("应付金额：<font color=\"#e02e2e\">" + "¥" + event.getObject().toString().split(",")[3] + "</font>"));
                    mPrice_huafei_yingfu = event.getObject().toString().split(",")[3];
                    mSelIndex_huafei = Integer.valueOf(event.getObject().toString().split(",")[0]);
                    mPrice_huafei = event.getObject().toString().split(",")[1];
                    mPhone_huafei = event.getObject().toString().split(",")[2];
                    pay_money.setBackground(getResources().getDrawable(R.color.es_r));
                    pay_money.setTextColor(getResources().getColor(R.color.es_w));
                    pay_money.setEnabled(true);
                } else if (flage == 1) {
                    mPrice_liuliang = event.getObject().toString().split(",")[3];
                    monuey.setText(Html.fromHtml("应付金额：<font color=\"#e02e2e\">" + "¥" + event.getObject().toString().split(",")[3] + "</font>"));
                    mPrice_liuliang_yingfu = event.getObject().toString().split(",")[3];
                    mSelIndex_liuliang = Integer.valueOf(event.getObject().toString().split(",")[0]);
                    mPirse = event.getObject().toString().split(",")[1];
                    mPhone_liuliang = event.getObject().toString().split(",")[2];
                    pay_money.setBackground(getResources().getDrawable(R.color.es_r));
                    pay_money.setTextColor(getResources().getColor(R.color.es_w));
                    pay_money.setEnabled(true);
                }

                break;

            // New number: it is copied to both tabs and the area and package data are fetched
            // again. Clearing firstLoade keeps onSucc from building the tabs a second time.
            case 10026:
                firstLoade = false;
                mPhone_huafei = event.getObject().toString();
                mPhone_liuliang = mPhone_huafei;

                mFragmentPersent.getFlowinfo(mContext, mPhone_huafei);
                break;
            // Only records the typed number for the active tab; no lookup is made.
            case 10027:
                firstLoade = false;
                if (flage == 0) {
                    mPhone_huafei = event.getObject().toString();
                } else if (flage == 1) {
                    mPhone_liuliang = event.getObject().toString();
                }


        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // myDialog must run before findView because findView looks up the confirmation views
        // inside dialogView. Registering on the bus here is undone in onDestroy.
        mRootView = inflater.inflate(R.layout.topic_recharge_new, null);
        this.mContext = getActivity();
        BusProvider.getInstance().register(this);
        myDialog();
        findView();

        // A non-empty user id counts as logged in; the account's mobile then prefills both tabs'
        // numbers, but only if no number is set yet.
        mTel = BaseInfo.getInstance(context).getInfo().getUserMobile();

        if (!Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            mIsLode = true;
            if (mTel != null && !mTel.equals("")) {
                if (mPhone_huafei.equals("")) {
                    mPhone_huafei = mTel;
                    mPhone_liuliang = mTel;

                }
            }
        } else {
            // mIsLode already starts false, so an anonymous user reaches setUp with mIsLode false
            // and is sent to login.
            if (mPhone_huafei.equals("")) {
                mIsLode = false;
            }
        }

        setUp();

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void findView() {
        mToolBar = (MDToolbar) mRootView.findViewById(R.id.toolbar);
        tableLayout = (TabLayout) mRootView.findViewById(R.id.tableLayout);
        viewPager = (ViewPager) mRootView.findViewById(R.id.viewPager);
        monuey = (TextView) mRootView.findViewById(R.id.monuey);
        addr = (TextView) mRootView.findViewById(R.id.addr);
        pay_money = (TextView) mRootView.findViewById(R.id.pay_money);

        mBtnSure = (Button) dialogView.findViewById(R.id.btn_pay);
        mTvNum = (TextView) dialogView.findViewById(R.id.tv_1);
        mTvArea = (TextView) dialogView.findViewById(R.id.tv_2);
        mTvMoney = (TextView) dialogView.findViewById(R.id.tv_3);
        mTvShoudPay = (TextView) dialogView.findViewById(R.id.tv_4);
        mLoadingLayout = (LoadingLayout) mRootView.findViewById(R.id.loading_layout);


    }

    @Override
    public void refreshView() {

    }

    /**
     * Resets the pay button to disabled and the amount to ¥0.00, then either sends the user to
     * login or starts the area lookup and wires the two click handlers. Tapping the loading layout
     * runs this method again.
     */
    @Override
    public void setUp() {
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUp();
            }
        });
        mdProgressDialog = new MDProgressDialog(getContext());
        pay_money.setBackground(getResources().getDrawable(R.color.es_gr2));
        pay_money.setTextColor(getResources().getColor(R.color.es_w));
        pay_money.setEnabled(false);
        monuey.setText(Html.fromHtml("应付金额：<font color=\"#e02e2e\">¥0.00</font>"));
        if (!mIsLode) {
            Bundle bundle = new Bundle();
            bundle.putString("key", "TopicRecharge");
            // The "key" extra tells the login route where the request came from; the current
            // activity closes right after.
            new MDRouters.Builder().bind(bundle).build(RoutersAction.ACOUNT_LOGIN).create(mContext).go();
            getActivity().finish();
        } else {
            titleSZ();
            if (!mPhone_huafei.equals("")) {
                // Stores the starting number on the hosting activity's intent under "mPhone".
                getActivity().getIntent().putExtra("mPhone", mPhone_huafei);
            }
            mFragmentPersent = new TopicFramePersent(this, this, this);
            mFragmentPersent.getFlowinfo(mContext, mPhone_huafei);

            //提交充值（话费或流量）
            RxView.clicks(pay_money).throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            mdProgressDialog.show();
                            if (flage == 0) {
                                // Checks run in order: a package must be chosen, the number must
                                // be non-empty, and it must be exactly 11 characters; only then is
                                // the credit order sent.
                                if (mSelIndex_huafei != 9999) {
                                    if (mPhone_huafei.equals("")) {
                                        CustomMsgDialog.showToastWithDilaog(mContext, "请输入需要缴费号码！");
                                        mdProgressDialog.dismiss();
                                    } else if (mPhone_huafei.length() != 11) {
                                        CustomMsgDialog.showToastWithDilaog(mContext, "您的缴费号码不正确，请您重新输入！");
                                        mdProgressDialog.dismiss();
                                    } else {
                                        mFragmentPersent.submitCharge(mContext, mPhone_huafei, mPrice_huafei);
                                    }
                                } else {
                                    CustomMsgDialog.showToastWithDilaog(mContext, "请选择要充值的金额");
                                    mdProgressDialog.dismiss();
                                }
                            } else if (flage == 1) {
                                if (mSelIndex_liuliang != 9999) {
                                    if (mPhone_liuliang.equals("")) {
                                        CustomMsgDialog.showToastWithDilaog(mContext, "请输入需要缴费号码！");
                                        mdProgressDialog.dismiss();
                                    } else if (mPhone_liuliang.length() != 11) {
                                        CustomMsgDialog.showToastWithDilaog(mContext, "您的缴费号码不正确，请您重新输入！");
                                        mdProgressDialog.dismiss();
                                    } else {
                                        // The flow amount is looked up by the selected index in
                                        // the loaded package data, so mFrameData must already hold
                                        // a flowlist at least that long.
                                        mFlow = mFrameData.getFlowlist().get(mSelIndex_liuliang);
                                        mFragmentPersent.flowSubmit(mContext, mPhone_liuliang, mPirse, mFlow);
                                    }
                                } else {
                                    CustomMsgDialog.showToastWithDilaog(mContext, "请选择要充值的流量");
                                    mdProgressDialog.dismiss();
                                }

                            }

                        }
                    });

            // Confirmation button: routes to payment with the stored order id, then closes both
            // dialogs.
            RxView.clicks(mBtnSure).throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            mdProgressDialog.show();
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo", mOrderId);
                            new MDRouters.Builder().bind(bundle).build(RoutersAction.PAYMENT).create(mContext).go();
                            mdProgressDialog.dismiss();
                            mRechargeDialog.dismiss();
                        }
                    });
        }

    }

    /**
     * Sets the toolbar to a dark-on-white back button, the title and a right share icon, whose tap
     * reaches onRigthClick.
     */
    public void titleSZ() {
        mToolBar.setBackTitle(" ");
        mToolBar.setBackIcon(R.mipmap.icon_back_black);
        mToolBar.setBackTitleColor(getResources().getColor(R.color.font_dark));
        mToolBar.setBackIcon(R.mipmap.icon_back_black);
        mToolBar.setMainTitle("充值中心 ");
        mToolBar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mToolBar.setRightTitle("");
        mToolBar.setOnMenuClickListener(this);
        mToolBar.setRightIcon(R.mipmap.icon_share_black);
        mToolBar.setToolbarBackgroud(getResources().getColor(R.color.es_w));
    }

    /**
     * Lookup result from the presenter: updates the area label and keeps the area for the
     * confirmation dialog. Only on the first load is the data put on the activity intent under
     * "mFragmeData" and the tabs built, and then the content layer is shown.
     */
    @Override
    public void onSucc(Object result) {
        mFrameData = (FrameData) result;
        addr.setText("归属地：" + mFrameData.getName());
        mGuiShu = mFrameData.getName();
        if (mFrameData != null && firstLoade) {
            getActivity().getIntent().putExtra("mFragmeData", mFrameData);
            initViews();
        }
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
    }

    /**
     * Messages that contain "fail" switch the loading layout to its error layer; any other message
     * is shown as a toast and the current layer stays.
     */
    @Override
    public void onFail(String msg) {
        if (!msg.contains("fail")) {
            CustomMsgDialog.showToastWithDilaog(mContext, msg.toString());
        } else {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        }
    }

    @Override
    public void onBackClick() {
        getActivity().finish();
    }

    /**
     * Opens the share screen with a fixed title and link, sliding it in from the bottom.
     */
    @Override
    public void onRigthClick() {
        Intent intent = new Intent(mContext, MyShareActivity.class);
        Bundle bundle = new Bundle();
        ShareData shareData = new ShareData("话费充值", 3);
        shareData.setTitle("话费充值");
        shareData.setUrl("https://recharge.example/operator/Recharge1.aspx");
        bundle.putSerializable("data", shareData);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_bottom2top, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(), "TopicRechargeFragment");
    }

    /**
     * Data order success: the result is the order id, and the payable price comes from
     * paypriselist at the same index used for the flow. "#.##" keeps at most two decimals and
     * drops trailing zeros, so "12.50" shows as 12.5.
     */
    @Override
    public void isSucc(Object result) {

        mOrderId = (String) result;
        mPayPrice = mFrameData.getPaypriselist().get(mSelIndex_liuliang);
        mTvNum.setText(Html.fromHtml("号码:" + "<font color=\"#f44623\">" + mPhone_liuliang + "</font>"));
        mTvArea.setText("归属:" + mGuiShu);
        DecimalFormat df = new DecimalFormat("#.##");

        mTvMoney.setText("流量:" + mFlow + "m");
        mTvShoudPay.setText(Html.fromHtml("应付:" + "<font color=\"#f44623\">" + df.format(Double.parseDouble(mPayPrice)) + "</font>"));
        mRechargeDialog.show();
        mdProgressDialog.dismiss();


    }

    @Override
    public void isFail(String msg) {
        CustomMsgDialog.showToastWithDilaog(mContext, msg.toString());
        mdProgressDialog.dismiss();
    }

    /**
     * Credit order success: the response is JSON whose "msg" is the order id and "pay" the amount
     * due. Passing it through getFloat and String.valueOf turns 49.8 into "49.8", and the face
     * value is formatted the same way, so 50 shows as 50.
     */
    @Override
    public void succs(Object result) {
        JSONObject jsonObject = JSON.parseObject(result.toString());

        mOrderId = jsonObject.getString("msg");
        mPayPrice = String.valueOf(jsonObject.getFloat("pay"));
        mTvNum.setText(Html.fromHtml("号码:" + "<font color=\"#f44623\">" + mPhone_huafei + "</font>"));
        mTvArea.setText("归属：" + mGuiShu);
        DecimalFormat df = new DecimalFormat("#.##");

        mTvMoney.setText("面额：" + df.format(Double.parseDouble(mPrice_huafei)));
        mTvShoudPay.setText(Html.fromHtml("应付:" + "<font color=\"#f44623\">" + df.format(Double.parseDouble(mPayPrice)) + "</font>"));
        mRechargeDialog.show();
        mdProgressDialog.dismiss();

    }

    @Override
    public void fail(String msg) {
        CustomMsgDialog.showToastWithDilaog(mContext, msg.toString());
        mdProgressDialog.dismiss();
    }

    /**
     * Builds the confirmation dialog once, centred and full width. It cannot be cancelled, so it
     * closes only through the pay button's handler.
     */
    public void myDialog() {
        mRechargeDialog = new Dialog(context);
        dialogView = LayoutInflater.from(context).inflate(R.layout.layout_topicrecharge_dialog, null);
        mRechargeDialog.getWindow().setGravity(Gravity.CENTER);
        mRechargeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRechargeDialog.setContentView(dialogView);
        mRechargeDialog.setCancelable(false);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }
}
