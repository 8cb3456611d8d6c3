/*
 * Shows one order's detail screen and keeps it in step with the server. The order id comes from
 * the hosting activity's intent, and NewOrderPresenter fetches the order on each resume,
 * pull-to-refresh, retry tap and countdown finish. Each success arrives in onSuccOrderInfo, which
 * replaces mOrderData and rebuilds the status header, address, record, invoice, products, prices,
 * attachments, buttons and links from it; click handlers built there read mOrderData when tapped.
 * Bottom-button taps and coupon results go through OrderBtnClickPresenter, which answers via the
 * loading, toast, refresh and finish callbacks. findView must run before setUp, and setUp before
 * onResume, because each uses what the earlier one creates.
 */
package com.ch999.order.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.MyGridView;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.AppKey;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.view.MyRecyclerView;
import com.ch999.order.R;
import com.ch999.order.adapter.DetailPageProductAdapter;
import com.ch999.order.adapter.ImageGradleAdapter;
import com.ch999.order.adapter.OrderAttachmentAdapter;
import com.ch999.order.model.bean.ButtonsBean;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.presenter.NewOrderPresenter;
import com.ch999.order.presenter.OrderBtnClickPresenter;
import com.ch999.order.view.IOrderView;
import com.ch999.order.view.OrderStateFragment;
import com.ch999.util.CenterAlignImageSpan;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.StatusBarUtil;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gcssloop.widget.RCImageView;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both presenters and as the listener for the toolbar, its own clicks and
 * the loading layout's retry events, so this one instance receives all of their callbacks.
 */
public class NewOrderDetailFragment extends BaseFragment implements MDToolbar.OnMenuClickListener, View.OnClickListener, IOrderView, LoadingLayoutConfig.IOnLoadingRepeat, OrderBtnClickPresenter.OrderBtnClickView {
    private MDToolbar mdToolbar;

    private LoadingLayout mLoadingLayout;
    private MyRecyclerView mProductLayout;
    private RCImageView mBgTop;

    private TextView mOrderStateTxt;
    private TextView mTips1Txt;
    private LinearLayout mHintlayout;
    private TextView mTips2Txt;
    private LinearLayout mLogisticsStatusContent;
    private ImageView mLogisticsStatusImg;
    private TextView mLogisticsStatusTxt;

    private LinearLayout mReceivingMessageLayout;
    private TextView mReceiver;
    private TextView mPhone;
    private RelativeLayout mPositionMessageLayout;
    private TextView mAddrTxt;
    private TextView mOrderIdTxt;
    private TextView mSubmitTimeTxt;
    private RelativeLayout mDeliveryTimeLayout;//配送要求时间
    private TextView mDeliveryTimeTxt;
    private LinearLayout mIntegralLayout;
    private TextView mIntegralTxt;
    private LinearLayout mRemarkLayout;
    private TextView mRemarkTxt;
    private TextView mPayTypeTxt;
    private TextView mDistributionType;
    private LinearLayout mReceiveCredentialsLayout;
    private TextView mReceiveCredentialsTxt;
    private LinearLayout mWarehouseLayout;
    private TextView mWarehouseTxt;
    private ImageView mTagImg;

    private LinearLayout mReceiptMsgLayout;//发票内容
    private LinearLayout mReceiptNameLayout;
    private LinearLayout mReceiptContentLayout;
    private TextView mReceiptStatusTxt;
    private TextView mReceiptShowBtn;
    private LinearLayout mAddWechatCard;
    private TextView mReceiptNameTxt;
    private TextView mReceiptContentTxt;

    private RelativeLayout mDiscountMoneyLayout;
    private TextView mTotalMoneyTxt;//共计金额
    private TextView mDiscountMoneyTxt;//优惠金额
    private RelativeLayout mDiscountIntegralLayout;//积分优惠
    private TextView mDiscountIntegralTxt;
    private RelativeLayout mDiscountPririlixCoinLayout;//九机币优惠
    private TextView mDiscountPririlixCoinTxt;
    private TextView mDiscountPririlixCoinHint;
    private RelativeLayout mDiscountOldLayout;//旧机回收抵扣
    private TextView mDiscountOldTxt;
    private TextView mPaidMoneyTxt;//已付额度
    private TextView mNeedPayMoneyTxt;//应付款


    /**
     * Receives the amount part of the pay description on each load that has one, after the
     * currency sign has been split off.
     */
    private String priceStr;
    private TextView mPromptCopywriterTxt;
    private RelativeLayout mLayoutExpress;
    private TextView mTvExpressMoney;

    private LinearLayout mAttachmentLayout;//附件布局
    private RecyclerView mAttachmentList;
    private MyGridView mAttachmentImgsView;

    private LinearLayout mButtonsLayout;//底部按钮布局
    private LinearLayout mButtonItem;

    private LinearLayout mTopRightContent;

    private LinearLayout mLLOrderLink;

    /**
     * Fetches order info and runs invoice queries. It is created in setUp and then used by
     * onResume, the refresh listener, the retry click and the countdown's onFinish.
     */
    private NewOrderPresenter mOrderPresenter;
    /**
     * Handles the bottom action buttons and coupon use. Its results come back through onSucc,
     * onFail, showLoading, showToastMsg, autoRefresh and finishActivity.
     */
    private OrderBtnClickPresenter mBtnPresener;
    /**
     * Read once from the intent in onCreateView and passed unchanged to every reload and invoice
     * query after that.
     */
    private String mOrderId;
    private String mPayType;
    private SmartRefreshLayout mSwipeLoadLayout;

    private Context mContext;
    /**
     * Holds the most recent successful response. Each load replaces it, and the lambdas and
     * listeners created during rendering read it at click time rather than capturing a copy.
     */
    private NewOrderData mOrderData;
    /**
     * At most one countdown runs at a time: the old timer is cancelled before a new one is made,
     * before each render, and in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateView is the base class's field. findView and the rest of this class look up every
        // child view through it.
        inflateView = inflater.inflate(R.layout.fragmen_new_order_detail, null);
        // Sizes the fake status bar view so the header can draw under a transparent status bar.
        FullScreenUtils.setFullScreenDefault(getActivity(), inflateView.findViewById(R.id.fake_status_bar), false);
        mContext = this.getContext();
        // Views must be bound before setUp, which immediately configures the loading layout,
        // product list and refresh layout.
        findView();
        // The id may arrive under "orderId" or "orderid". The camel-case key wins when both are
        // present, and either way the value is read as a String extra.
        if (getActivity().getIntent().hasExtra("orderId"))
            mOrderId = getActivity().getIntent().getExtras().getString("orderId");
        else
            mOrderId = getActivity().getIntent().getExtras().getString("orderid");
        // setUp runs here, before the first onResume, so mOrderPresenter already exists when
        // onResume calls getOrderInfo.
        setUp();
        return inflateView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void findView() {
        mBgTop = (RCImageView) inflateView.findViewById(R.id.bg_img_top);
        mdToolbar = (MDToolbar) inflateView.findViewById(R.id.toolbar);
        mLoadingLayout = (LoadingLayout) inflateView.findViewById(R.id.loading_layout);
        mSwipeLoadLayout = (SmartRefreshLayout) inflateView.findViewById(R.id.swipe_load_layout);

        mOrderStateTxt = (TextView) inflateView.findViewById(R.id.tv_order_state);
        mTips1Txt = (TextView) inflateView.findViewById(R.id.tv_tips1);
        mTopRightContent = inflateView.findViewById(R.id.mTopRightContent);
        mHintlayout = inflateView.findViewById(R.id.layout_hint);
        mTips2Txt = (TextView) inflateView.findViewById(R.id.tv_tips2);
        mLogisticsStatusContent = (LinearLayout) inflateView.findViewById(R.id.mLogisticsStatusContent);
        mLogisticsStatusImg = (ImageView) inflateView.findViewById(R.id.iv_LogisticsStatus);
        mLogisticsStatusTxt = (TextView) inflateView.findViewById(R.id.tv_LogisticsStatus);

        mReceivingMessageLayout = (LinearLayout) inflateView.findViewById(R.id.ll_receiving_message);
        mReceiver = (TextView) inflateView.findViewById(R.id.tv_name);
        mPhone = (TextView) inflateView.findViewById(R.id.mPhone);
        mPositionMessageLayout = (RelativeLayout) inflateView.findViewById(R.id.layout_position_message);
        mAddrTxt = (TextView) inflateView.findViewById(R.id.tv_addr);
        mOrderIdTxt = (TextView) inflateView.findViewById(R.id.tv_subid);
        mSubmitTimeTxt = (TextView) inflateView.findViewById(R.id.tv_time_submit);
        mDeliveryTimeLayout = (RelativeLayout) inflateView.findViewById(R.id.ll_time_delivery);
        mDeliveryTimeTxt = (TextView) inflateView.findViewById(R.id.tv_time_delivery);
        mIntegralLayout = (LinearLayout) inflateView.findViewById(R.id.ll_integral);
        mIntegralTxt = (TextView) inflateView.findViewById(R.id.tv_integral);
        mRemarkLayout = (LinearLayout) inflateView.findViewById(R.id.ll_remark);
        mRemarkTxt = (TextView) inflateView.findViewById(R.id.tv_remark);
        mPayTypeTxt = (TextView) inflateView.findViewById(R.id.tv_pay_type);
        mDistributionType = (TextView) inflateView.findViewById(R.id.tv_distribution_type);
        mReceiveCredentialsLayout = (LinearLayout) inflateView.findViewById(R.id.ll_receive_credentials);
        mReceiveCredentialsTxt = (TextView) inflateView.findViewById(R.id.tv_receive_credentials);
        mWarehouseLayout = (LinearLayout) inflateView.findViewById(R.id.ll_warehouse);
        mWarehouseTxt = (TextView) inflateView.findViewById(R.id.tv_warehouse);
        mTagImg = (ImageView) inflateView.findViewById(R.id.img_tag);

        mReceiptMsgLayout = (LinearLayout) inflateView.findViewById(R.id.ll_receipt_status);
        mReceiptNameLayout = (LinearLayout) inflateView.findViewById(R.id.ll_receipt_name);
        mReceiptContentLayout = (LinearLayout) inflateView.findViewById(R.id.ll_receipt_content);
        mReceiptStatusTxt = (TextView) inflateView.findViewById(R.id.tv_receipt_status);
        mReceiptShowBtn = (TextView) inflateView.findViewById(R.id.tv_receipt_show);
        mAddWechatCard = (LinearLayout) inflateView.findViewById(R.id.ll_add_wechat_card);
        mReceiptNameTxt = (TextView) inflateView.findViewById(R.id.tv_receipt_name);
        mReceiptContentTxt = (TextView) inflateView.findViewById(R.id.tv_receipt_content);

        mProductLayout = (MyRecyclerView) inflateView.findViewById(R.id.rv_product_list);
        mTotalMoneyTxt = (TextView) inflateView.findViewById(R.id.tv_total_money);
        mDiscountMoneyLayout = (RelativeLayout) inflateView.findViewById(R.id.rl_discount_money);
        mDiscountMoneyTxt = (TextView) inflateView.findViewById(R.id.tv_discount_money);
        mDiscountIntegralLayout = (RelativeLayout) inflateView.findViewById(R.id.rl_integral_discount);
        mDiscountIntegralTxt = (TextView) inflateView.findViewById(R.id.tv_integral_discount);
        mDiscountPririlixCoinLayout = (RelativeLayout) inflateView.findViewById(R.id.rl_pririlixCoin_discount);
        mDiscountPririlixCoinTxt = (TextView) inflateView.findViewById(R.id.tv_pririlixCoin_discount);
        mDiscountPririlixCoinHint = (TextView) inflateView.findViewById(R.id.tv_pririlixCoin_discount_hint);
        mDiscountOldLayout = (RelativeLayout) inflateView.findViewById(R.id.rl_old_discount);
        mDiscountOldTxt = (TextView) inflateView.findViewById(R.id.tv_old_discount);
        mPaidMoneyTxt = (TextView) inflateView.findViewById(R.id.tv_paid_money);
        mNeedPayMoneyTxt = (TextView) inflateView.findViewById(R.id.tv_money);
        mPromptCopywriterTxt = inflateView.findViewById(R.id.tv_prompt_copywriter);
        mLayoutExpress = inflateView.findViewById(R.id.rl_express_money);
        mTvExpressMoney = inflateView.findViewById(R.id.tv_express_money);

        mAttachmentLayout = inflateView.findViewById(R.id.ll_attachment);
        mAttachmentList = inflateView.findViewById(R.id.rlv_attachment_list);
        mAttachmentList.setNestedScrollingEnabled(false);
        mAttachmentImgsView = inflateView.findViewById(R.id.gv_attachment_img);

        mButtonsLayout = inflateView.findViewById(R.id.layout_buttons);
        mButtonItem = inflateView.findViewById(R.id.layout_button_item);

        mLLOrderLink = inflateView.findViewById(R.id.ll_order_link_info);
        // Load-more is disabled, so the refresh layout offers pull-to-refresh only.
        mSwipeLoadLayout.setEnableLoadMore(false);

        // The header image height is 158dp plus the status bar height, so the image also fills the
        // area under the transparent toolbar and status bar. At density 3.0 that is 474px plus the
        // status bar's pixels. The params object is changed in place before the first layout pass
        // reads it.
        RelativeLayout.LayoutParams bgImgTopParams = (RelativeLayout.LayoutParams) mBgTop.getLayoutParams();
        bgImgTopParams.height = UITools.dip2px(context, 158f) + StatusBarUtil.getStatusBarHeight(context);
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.es_w));
        mdToolbar.setMainTitle("订单详情");
        mdToolbar.setRightTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_white);
        // The toolbar background is cleared so the header image shows through it.
        mdToolbar.findViewById(R.id.base_toolbar).setBackgroundColor(Color.TRANSPARENT);
        mdToolbar.setOnMenuClickListener(this);
        // setCompoundDrawables does not size the drawable itself, so the 12dp square bounds set
        // here are what make the icon visible. The same instance serves both the order-id and the
        // pickup-credential texts.
        Drawable copyIcon = getResources().getDrawable(R.mipmap.invalid_name_e);
        int dwPx = UITools.dip2px(context, 12f);
        copyIcon.setBounds(0, 0, dwPx, dwPx);
        mOrderIdTxt.setCompoundDrawables(null, null, copyIcon, null);
        mReceiveCredentialsTxt.setCompoundDrawables(null, null, copyIcon, null);

        // All three click targets go to onClick, which tells them apart by view id.
        mLogisticsStatusContent.setOnClickListener(this);
        mOrderIdTxt.setOnClickListener(this);
        mReceiveCredentialsTxt.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        // Resets the loading layout to its initial state and registers this fragment for its
        // repeat callbacks.
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        // A tap on the loading layout repeats setUp, which recreates both presenters and the
        // listeners, and then requests the order again.
        mLoadingLayout.setOnClickListener(v -> {
                setUp();
                mOrderPresenter.getOrderInfo(mOrderId);
        });
        // Nested scrolling is off so the product list scrolls with the outer refresh layout
        // instead of on its own.
        mProductLayout.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mProductLayout.setNestedScrollingEnabled(false);

        // Both presenters get the hosting activity plus this fragment as their view.
        mOrderPresenter = new NewOrderPresenter(getActivity(), this);
        mBtnPresener = new OrderBtnClickPresenter(getActivity(), this);
        // A pull-to-refresh only re-requests the order. onSuccOrderInfo ends the refresh animation
        // when the answer comes back.
        mSwipeLoadLayout.setOnRefreshListener(refreshLayout -> {
            mOrderPresenter.getOrderInfo(mOrderId);
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one, so the screen picks up changes made on
        // pages opened from here.
        mOrderPresenter.getOrderInfo(mOrderId);
    }

    @Override
    public void onClick(View v) {
        // All three branches read fields of the last loaded mOrderData.
        int id = v.getId();
        if (id == R.id.tv_subid) {
            // Opens the QR dialog labelled with the order number, using the record's QR image URL.
            showQRCode("订单编号：" + mOrderData.getOrderId(), mOrderData.getOrderRecord().getQrCode());
        } else if (id == R.id.mLogisticsStatusContent) {
            // Routes to the ORDER action with the state fragment's class name under "cls" and the
            // order id converted to a String.
            Bundle bundle = new Bundle();
            bundle.putString("cls", OrderStateFragment.class.getName());
            bundle.putString("orderId", Integer.toString(mOrderData.getOrderId()));
            new MDRouters.Builder().bind(bundle).build(RoutersAction.ORDER).create(mContext).go();
        } else if (id == R.id.tv_receive_credentials) {
            // Opens the pickup credential's QR dialog, labelled with the voucher text.
            showQRCode("取机凭证：" + mOrderData.getOrderRecord().getPaymentVoucher(), mOrderData.getOrderRecord().getPaymentVoucherQr());
        }
    }

    @Override
    public void onSuccOrderInfo(Object result) {
        // The response can arrive after the fragment has gone away, so nothing is touched unless
        // isAlive reports true.
        if (!isAlive()) return;
        // The refresh indicator stops before the null check, so it also stops when the result is
        // empty.
        mSwipeLoadLayout.finishRefresh();
        mOrderData = (NewOrderData) result;
        if (mOrderData != null) {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
            // Clears the loading layout's background so the header image behind it shows.
            mLoadingLayout.setBackgroundColor(Color.parseColor("#00000000"));
            StringBuilder stringBuilder = new StringBuilder();
            List<NewOrderData.StatusBean.LabelBean> labels = mOrderData.getStatus().getLabels();
            String re = "";
            String timeOut = "";
            int timeOutType=0;
            // Builds the header text from the status labels. Type 3 sets the headline re, and a
            // later type 3 overwrites an earlier one. Every other label is joined with newlines,
            // and type 1 also supplies timeOut and its type. For [3:"A", 1:"B {timeout}", 2:"C"],
            // re is "A" and content is "B {timeout}\nC". The newline check compares against the
            // last index, so a type 3 label in last place leaves a trailing newline.
            for (int i = 0; i < labels.size(); i++) {
                NewOrderData.StatusBean.LabelBean label = labels.get(i);
                if (label.getType() == 3) {
                    re = label.getContent();
                    continue;
                }
                stringBuilder.append(label.getContent());
                if (i != labels.size() - 1) {
                    stringBuilder.append("\n");
                }
                if (label.getType() == 1){
                    timeOutType = label.getTimeOutType();
                    timeOut = label.getTimeOut();
                }
            }
            String content = stringBuilder.toString();
            // Stops any running countdown before the header is rebuilt, so a stale timer cannot
            // keep writing to the tip text.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // The headline is hidden when no type 3 label supplied text.
            if (Tools.isEmpty(re)) {
                mOrderStateTxt.setVisibility(View.GONE);
            } else {
                mOrderStateTxt.setVisibility(View.VISIBLE);
                mOrderStateTxt.setText(re);
            }
            // Two header layouts exist. With service staff, staff avatars are shown on the right
            // and the tip goes in mTips1Txt. Without staff, the hint block is shown and the tip
            // goes in mTips2Txt.
            if (mOrderData.getStatus().getServiceStaffs() != null
                    && mOrderData.getStatus().getServiceStaffs().size() > 0) {
                mTopRightContent.setVisibility(View.VISIBLE);
                mHintlayout.setVisibility(View.GONE);
                // Clears staff items from the previous load so that reloads do not stack
                // duplicates.
                mTopRightContent.removeAllViews();

                if (!Tools.isEmpty(content)) {
                    mTips1Txt.setVisibility(View.VISIBLE);
                    // When a type 1 label supplied a deadline, the placeholder text is split
                    // around it. Timeout types 0 and 3 show the time as fixed text, and any other
                    // type starts a ticking countdown.
                    if (!Tools.isEmpty(timeOut)){
                        String textBefore = "";
                        String textAfter = "";
                        if (content.contains("{timeout}")){
                            // Splitting on "timeout" leaves the opening brace at the end of arr[0]
                            // and the closing brace at the start of arr[1]. Both are dropped and
                            // replaced by spaces. For "请在{timeout}前支付" this gives textBefore "请在 " and
                            // textAfter " 前支付". The code reads arr[1], so the text must contain the
                            // placeholder exactly once and keep text on both sides of it.
                            String [] arr = content.split("timeout");
                            if (arr != null && arr.length>0){
                                textBefore = arr[0].substring(0,arr[0].length()-1)+" ";
                                textAfter = " "+arr[1].substring(1);
                            }
                        }
                        if (timeOutType == 3 || timeOutType == 0){
                            String prompt = textBefore + timeOut + textAfter;
                            SpannableString promptSpan = new SpannableString(prompt);
                            // The 13sp span covers only the inserted time value, from the end of
                            // textBefore up to the start of textAfter. For "请在 " + "12:00" + " 前支付" that is
                            // characters 3 to 8.
                            promptSpan.setSpan(new AbsoluteSizeSpan(13,true),textBefore.length(),prompt.length()-textAfter.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            mTips1Txt.setText(promptSpan);
                        }else {
                            // setCountDownTimer measures the time left against the server's "now"
                            // and writes each tick into mTips1Txt.
                            setCountDownTimer(mTips1Txt, timeOut,textBefore, textAfter);
                        }
                    }else {
                        mTips1Txt.setText(content);
                    }
                } else {
                    mTips1Txt.setVisibility(View.GONE);
                }
                // Shows at most three staff items. Five staff give three items, and two staff give
                // two.
                int itemCount = 0;
                if (mOrderData.getStatus().getServiceStaffs().size() > 3) {
                    itemCount = 3;
                } else {
                    itemCount = mOrderData.getStatus().getServiceStaffs().size();
                }
                // Items are only inflated while the fragment is attached, since getActivity
                // supplies the inflater.
                if (getActivity() != null)
                    for (int i = 0; i < itemCount; i++) {
                        View itemView = getActivity().getLayoutInflater().inflate(R.layout.fragment_order_detail_top_right_item, null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;
                        // Only the last item gets a 10dp right margin, which keeps the row clear
                        // of the screen edge.
                        params.setMargins(0, 0, (itemCount - 1 == i ? UITools.dip2px(mContext, 10) : 0), 0);
                        itemView.setLayoutParams(params);
                        CircleImageView mIconHeader = (CircleImageView) itemView.findViewById(R.id.mIconHeader);
                        TextView mItemTextTwo = (TextView) itemView.findViewById(R.id.mItemTextTwo);
                        ImageView mItemTextArrow = (ImageView) itemView.findViewById(R.id.mItemTextArrow);
                        mIconHeader.setBackgroundResource(R.drawable.bg_oval);
                        mIconHeader.setVisibility(View.VISIBLE);
                        AsynImageUtil.display(mOrderData.getStatus().getServiceStaffs().get(i).getAvatar(), mIconHeader);
                        mItemTextTwo.setVisibility(View.VISIBLE);
                        mItemTextTwo.setText(mOrderData.getStatus().getServiceStaffs().get(i).getDuty());
                        mItemTextArrow.setVisibility(View.VISIBLE);
                        // The index is copied into a final field because the listener outlives the
                        // loop. The click reads the staff list from whatever mOrderData is current
                        // at tap time.
                        final int staffIndex = i;
                        itemView.setOnClickListener(new View.OnClickListener() {
                            final int clickIndex = staffIndex;

                            @Override
                            public void onClick(View v) {
                                // Opens the staff member's service URL through the router.
                                new MDRouters.Builder().build(mOrderData.getStatus().getServiceStaffs().get(clickIndex).getServiceUrl()).create(mContext).go();
                            }
                        });
                        mTopRightContent.addView(itemView);
                    }
            } else {
                // With no staff, the hint block replaces the staff row and mTips1Txt stays hidden.
                mTopRightContent.setVisibility(View.GONE);
                mHintlayout.setVisibility(View.VISIBLE);
                mTips1Txt.setVisibility(View.GONE);
                if (!Tools.isEmpty(content)) {
                    if (!Tools.isEmpty(timeOut)){
                        String textBefore = "";
                        String textAfter = "";
                        if (content.contains("{timeout}")){
                            // Same placeholder split as in the service-staff branch. textBefore and textAfter
                            // stay empty when the content has no "{timeout}", and then only the
                            // time itself is shown.
                            String [] arr = content.split("timeout");
                            if (arr != null && arr.length>0){
                                textBefore = arr[0].substring(0,arr[0].length()-1)+" ";
                                textAfter = " "+arr[1].substring(1);
                            }
                        }
                        // Same choice as in the staff branch: timeout types 0 and 3 show fixed
                        // text, and other types count down in mTips2Txt.
                        if (timeOutType == 3 || timeOutType == 0){
                            String prompt = textBefore + timeOut + textAfter;
                            SpannableString promptSpan = new SpannableString(prompt);
                            promptSpan.setSpan(new AbsoluteSizeSpan(13,true),textBefore.length(),prompt.length()-textAfter.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            mTips2Txt.setText(promptSpan);
                        }else {
                            setCountDownTimer(mTips2Txt, timeOut,textBefore, textAfter);
                        }
                    }else {
                        // Without a deadline, the joined label text is shown as it is.
                        mTips2Txt.setText(content);
                    }
                } else {
                    mTips2Txt.setVisibility(View.GONE);
                }
            }
            // The logistics row shows the trend text. Tapping it opens the order state page
            // through onClick.
            mLogisticsStatusTxt.setText(mOrderData.getTrend());
            // Delivery value 1 means the shop branch: contact and address come from the shop and
            // its area. Any other value uses the express address. The same flag hides the
            // requested delivery time and the warehouse row.
            if(mOrderData.getAddress().getDelivery() == 1){
                NewOrderData.AddressBean.ShopBean data = mOrderData.getAddress().getShop();
                if (data != null){
                    mReceiver.setText(data.getConsignee());
                    mPhone.setText(data.getPhone());
                    if (data.getArea() != null){
                        // Shop addresses read as "area name：address", then a newline and the
                        // working hours, all behind the location icon.
                        mAddrTxt.setText(getAdrressSpanStr(data.getArea().getAreaName() + "：" + data.getArea().getAreaAddress() + "\n" + data.getArea().getWorkTime()));
                        // The store-detail link is only installed when the shop has area data. It
                        // passes the area id as a String and an empty parking title.
                        mPositionMessageLayout.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("shopId", "" + data.getArea().getAreaId());
                            bundle.putString("parkingTitle", "");
                            bundle.putString("shopName", data.getArea().getAreaName());
                            new MDRouters.Builder().bind(bundle).build(RoutersAction.STORESHOPDETAIL).create(context).go();
                        });
                    }
                }

            }else {
                // For express delivery the consignee, phone and address come straight from the
                // express block.
                mReceiver.setText(mOrderData.getAddress().getExpress().getConsignee());
                mPhone.setText(mOrderData.getAddress().getExpress().getPhone());
                mAddrTxt.setText(getAdrressSpanStr(mOrderData.getAddress().getExpress().getAddress()));
            }
            mOrderIdTxt.setText("" + mOrderData.getOrderRecord().getOrderId());
            mSubmitTimeTxt.setText(mOrderData.getOrderRecord().getOrderDate());
            // The requested delivery time is shown only when the record has one and the order is
            // not of delivery type 1.
            if (!Tools.isEmpty(mOrderData.getOrderRecord().getDeliveryTime()) && mOrderData.getAddress().getDelivery() != 1) {
                mDeliveryTimeLayout.setVisibility(View.VISIBLE);
                mDeliveryTimeTxt.setText(mOrderData.getOrderRecord().getDeliveryTime());
            } else {
                mDeliveryTimeLayout.setVisibility(View.GONE);
            }

            // Points are shown only when the status code is 3 and the record's integral value is
            // positive.
            if (mOrderData.getStatus().getStatus() == 3 && mOrderData.getOrderRecord().getIntegral() > 0) {
                mIntegralLayout.setVisibility(View.VISIBLE);
                mIntegralTxt.setText(String.valueOf(mOrderData.getOrderRecord().getIntegral()));
            } else {
                mIntegralLayout.setVisibility(View.GONE);
            }
            if (!Tools.isEmpty(mOrderData.getOrderRecord().getRemark())) {
                mRemarkLayout.setVisibility(View.VISIBLE);
                mRemarkTxt.setText(mOrderData.getOrderRecord().getRemark());

            } else {
                mRemarkLayout.setVisibility(View.GONE);
            }
            mPayTypeTxt.setText(mOrderData.getOrderRecord().getPay());
            mDistributionType.setText(mOrderData.getOrderRecord().getDelivery());
            // The credential row depends only on whether a payment-voucher QR URL exists. Tapping
            // it shows that QR through onClick.
            if (!Tools.isEmpty(mOrderData.getOrderRecord().getPaymentVoucherQr())){
                mReceiveCredentialsLayout.setVisibility(View.VISIBLE);
            }else {
                mReceiveCredentialsLayout.setVisibility(View.GONE);
            }
            // Non-shop orders show the warehouse as the app name string followed by the repertory
            // text, plus an optional badge image loaded from the hour3Icon URL.
            if(mOrderData.getAddress().getDelivery() != 1){
                mWarehouseLayout.setVisibility(View.VISIBLE);
                mWarehouseTxt.setText(mContext.getString(R.string.app_name) + mOrderData.getOrderRecord().getRepertory());
                if (!Tools.isEmpty(mOrderData.getOrderRecord().getHour3Icon())) {
                    mTagImg.setVisibility(View.VISIBLE);
                    AsynImageUtil.display(mOrderData.getOrderRecord().getHour3Icon(), mTagImg);
                } else {
                    mTagImg.setVisibility(View.GONE);
                }
            }else {
                mWarehouseLayout.setVisibility(View.GONE);
            }
            // The invoice section is handled only when an einvoice block exists with a non-empty
            // open link. In the other case the whole section is hidden.
            if (mOrderData.getEinvoice() != null && !Tools.isEmpty(mOrderData.getEinvoice().getOpenLink())) {
                // The title and content rows appear only when openFlag is true.
                if (mOrderData.getEinvoice().isOpenFlag()) {
                    mReceiptMsgLayout.setVisibility(View.VISIBLE);
                    mReceiptNameLayout.setVisibility(View.VISIBLE);
                    mReceiptContentLayout.setVisibility(View.VISIBLE);
                    mReceiptNameTxt.setText(mOrderData.getEinvoice().getInvoiceTitle());
                    mReceiptContentTxt.setText(mOrderData.getEinvoice().getContent());
                } else {
                    mReceiptNameLayout.setVisibility(View.GONE);
                    mReceiptContentLayout.setVisibility(View.GONE);
                }
                mReceiptShowBtn.setText(mOrderData.getEinvoice().getButtonText());
                // With openFlag set, the status line carries the description. Without it, the
                // description is added only when the invoice has not been applied for.
                if (mOrderData.getEinvoice().isOpenFlag()) {
                    mAddWechatCard.setVisibility(View.GONE);
                    mReceiptStatusTxt.setText("发票状态：" + mOrderData.getEinvoice().getDescription());
                } else {
                    mAddWechatCard.setVisibility(View.GONE);
                    if (!mOrderData.getEinvoice().isInvoiceApply()) {
                        mReceiptStatusTxt.setText("发票状态：" + mOrderData.getEinvoice().getDescription());
                    } else {
                        mReceiptStatusTxt.setText("发票状态");
                    }

                }
                // The invoice button goes through openInvoicePage, which decides between a query
                // and a direct link.
                mReceiptShowBtn.setOnClickListener(v -> {
                    openInvoicePage();
                });
            } else {
                mReceiptMsgLayout.setVisibility(View.GONE);
            }
            // A fresh adapter is created on each load, so the product list always reflects the
            // newest data.
            mProductLayout.setAdapter(new DetailPageProductAdapter(mContext, mOrderData));

            // Each amount gets a "¥" prefix, and "-¥" for discounts, and is passed to
            // PririlixUITools.changePriceTextSize with 11 as the size argument.
            mTotalMoneyTxt.setText(PririlixUITools.changePriceTextSize("¥" + mOrderData.getPayInfo().getTotalPriceText(), 11));
            // The general discount is parsed with PririlixTools.parsePriceToDouble. The integral,
            // coin, recycle and express amounts below use Double.parseDouble, which throws on null
            // or non-numeric text, so those fields must be plain decimal strings.
            if (PririlixTools.parsePriceToDouble(mOrderData.getPayInfo().getDiscountPrice()) > 0) {
                mDiscountMoneyLayout.setVisibility(View.VISIBLE);
                mDiscountMoneyTxt.setText(PririlixUITools.changePriceTextSize("-¥" + mOrderData.getPayInfo().getDiscountPriceText(), 11));
            } else {
                mDiscountMoneyLayout.setVisibility(View.GONE);
            }
            // Each extra discount row is shown only when its amount is above zero.
            if (Double.parseDouble(mOrderData.getPayInfo().getIntegralDiscount())>0){
                mDiscountIntegralLayout.setVisibility(View.VISIBLE);
                mDiscountIntegralTxt.setText(PririlixUITools.changePriceTextSize("-¥" + mOrderData.getPayInfo().getIntegralDiscountText(), 11));
            }else {
                mDiscountIntegralLayout.setVisibility(View.GONE);
            }
            if (Double.parseDouble(mOrderData.getPayInfo().getPririlixCoinDiscount())>0){
                mDiscountPririlixCoinLayout.setVisibility(View.VISIBLE);
                mDiscountPririlixCoinTxt.setText(PririlixUITools.changePriceTextSize("-¥" + mOrderData.getPayInfo().getPririlixCoinDiscountText(), 11));
            }else {
                mDiscountPririlixCoinLayout.setVisibility(View.GONE);
            }
            if (Double.parseDouble(mOrderData.getPayInfo().getRecoverDiscount())>0){
                mDiscountOldLayout.setVisibility(View.VISIBLE);
                mDiscountOldTxt.setText(PririlixUITools.changePriceTextSize("-¥" + mOrderData.getPayInfo().getRecoverDiscountText(), 11));
            }else {
                mDiscountOldLayout.setVisibility(View.GONE);
            }
            // The paid amount uses size argument 10 instead of 11.
            mPaidMoneyTxt.setText(PririlixUITools.changePriceTextSize("¥" + mOrderData.getPayInfo().getPaidText(), 10));
            // The pay description is split into a label and an amount. With no currency sign, the
            // label stays empty and the whole description is treated as the amount.
            if (!Tools.isEmpty(mOrderData.getPayInfo().getPayDescription())) {
                String payLabel = "";
                String payAmount = mOrderData.getPayInfo().getPayDescription();
                // The half-width "¥" is checked first and the full-width "￥" second, so the
                // full-width split wins when both occur. Only the text between the first and
                // second sign becomes the amount.
                if (mOrderData.getPayInfo().getPayDescription().contains("¥") && mOrderData.getPayInfo().getPayDescription().split("¥").length > 0) {
                    payLabel = mOrderData.getPayInfo().getPayDescription().split("¥")[0];
                    if (mOrderData.getPayInfo().getPayDescription().split("¥").length > 1) {
                        payAmount = mOrderData.getPayInfo().getPayDescription().split("¥")[1];
                    }
                }
                if (mOrderData.getPayInfo().getPayDescription().contains("￥") && mOrderData.getPayInfo().getPayDescription().split("￥").length > 0) {
                    payLabel = mOrderData.getPayInfo().getPayDescription().split("￥")[0];
                    if (mOrderData.getPayInfo().getPayDescription().split("￥").length > 1) {
                        payAmount = mOrderData.getPayInfo().getPayDescription().split("￥")[1];
                    }
                }
                mNeedPayMoneyTxt.setVisibility(View.VISIBLE);
                priceStr = payAmount;
                // The amount is always redrawn with a half-width "¥", whichever sign the server
                // used. For "应付：¥99.00", payLabel is "应付：" (3 characters) and payAmount is
                // "99.00".
                String strSum = payLabel + "¥" + payAmount;
                SpannableString spanSum = new SpannableString(strSum);
                // spanEnd equals strSum's length. For label "应付：" (3) and amount "99.00" (5) it is
                // 3 + 5 + 1 = 9.
                int spanEnd = payLabel.length() + payAmount.length() + 1;
                // The red colour covers the sign and the amount, characters 3 to 9 in the example.
                spanSum.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.es_red1)), payLabel.length(), spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The 18sp size and the bold style start one character later, at 4, so the sign
                // keeps its normal size and weight.
                spanSum.setSpan(new AbsoluteSizeSpan(18, true), payLabel.length() + 1, strSum.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spanSum.setSpan(new StyleSpan(Typeface.BOLD), payLabel.length() + 1, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mNeedPayMoneyTxt.setText(spanSum);
            } else {
                mNeedPayMoneyTxt.setVisibility(View.GONE);
            }
            // The subscription line is shown only when the server sends text for it.
            if (!Tools.isEmpty(mOrderData.getPayInfo().getSubscription())) {
                mPromptCopywriterTxt.setVisibility(View.VISIBLE);
                mPromptCopywriterTxt.setText(mOrderData.getPayInfo().getSubscription());
            } else {
                mPromptCopywriterTxt.setVisibility(View.GONE);
            }
            // The express fee row appears only when the fee parses to a positive number, and it is
            // displayed through PririlixTools.formatPrice.
            if (Double.parseDouble(mOrderData.getPayInfo().getExpressFee()) > 0) {
                mLayoutExpress.setVisibility(View.VISIBLE);
                mTvExpressMoney.setText("¥" + PririlixTools.formatPrice(mOrderData.getPayInfo().getExpressFee()));
            } else {
                mLayoutExpress.setVisibility(View.GONE);
            }

            //附件列表
            if (mOrderData.getAttachment() != null && mOrderData.getAttachment().size() > 0) {
                // setAttachmentData reads mOrderData, so it must run after the field has been
                // replaced above.
                mAttachmentLayout.setVisibility(View.VISIBLE);
                setAttachmentData();
            } else {
                mAttachmentLayout.setVisibility(View.GONE);
            }

            //底部按钮
            if (mOrderData.getButtons() != null) {
                // Old buttons are removed before rebuilding. An empty button list leaves the bar
                // visible with no buttons in it.
                mButtonsLayout.setVisibility(View.VISIBLE);
                mButtonItem.removeAllViews();
                setButtons();
            } else {
                mButtonsLayout.setVisibility(View.GONE);
            }
            // Link rows are cleared first, so a reload that has no links leaves nothing behind.
            mLLOrderLink.removeAllViews();
            if (mOrderData.getLinkInfo() != null && mOrderData.getLinkInfo().size() > 0) {
                mLLOrderLink.setVisibility(View.VISIBLE);
                for (int i = 0; i < mOrderData.getLinkInfo().size(); i++) {
                    NewOrderData.LinkInfo linkInfo = mOrderData.getLinkInfo().get(i);
                    // Inflating against mLLOrderLink without attaching keeps the row's XML layout
                    // params.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_order_link_info, mLLOrderLink, false);
                    View line = view.findViewById(R.id.divider_link_info);
                    TextView linkTextTv = view.findViewById(R.id.tv_info_title);
                    // The first row hides its divider, so dividers appear only between rows.
                    line.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                    linkTextTv.setText(linkInfo.getText());
                    // Each row captures its own linkInfo and routes to that URL.
                    view.setOnClickListener(v -> {
                        new MDRouters.Builder().build(linkInfo.getUrl()).create(context).go();
                    });
                    mLLOrderLink.addView(view);
                }

            } else {
                mLLOrderLink.setVisibility(View.GONE);
            }

        } else {
            // A null result hides the buttons and shows the empty-data layer instead of content.
            mButtonsLayout.setVisibility(View.GONE);
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
        }
    }

    /**
     * If the invoice has been applied for, the presenter queries invoice orders for this order
     * type and onInvoiceOrder opens the result. Otherwise the open link is routed to directly.
     */
    private void openInvoicePage() {
        if (mOrderData.getEinvoice().isInvoiceApply()) {
            mOrderPresenter.queryAllInvoiceOrder(mOrderId, mOrderData.getNumberOrderType(mOrderData.getOrderRecord().getOrderType()));
        } else {
            new MDRouters.Builder().build(mOrderData.getEinvoice().getOpenLink()).create(mContext).go();
        }
    }

    private SpannableStringBuilder getAdrressSpanStr(String str) {
        // The text is prefixed with "image " so the span has placeholder characters to replace.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("image " + str);
        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_location_red);
        drawable.setBounds(0, 0, UITools.dip2px(context, 14), UITools.dip2px(context, 14));
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        // The image span covers "image" (indices 0 to 4) and draws the 14dp location icon there,
        // leaving the following space as a gap before the address.
        spannableString.setSpan(span, 0, 5, 1);
        return spannableString;
    }

    /**
     * Shows a ticking countdown in textView, framed by textBefore and textAfter. The remaining time is the
     * deadline minus the server's "now" from the status block, not the device clock. Both strings
     * must match "yyyy-MM-dd HH:mm:ss". If either fails to parse, the remaining time stays 0 and
     * no timer starts.
     */
    private void setCountDownTimer(TextView textView, String dateStr, String textBefore, String textAfter) {
        // Both the deadline and the server time must use this pattern. A ParseException leaves
        // countDownTime at 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long countDownTime = 0;
        try {
            long deadlineMillis = sdf.parse(dateStr).getTime();
            // Measuring from the server's now keeps the countdown independent of the device clock.
            long nowMillis = sdf.parse(mOrderData.getStatus().getNow()).getTime();
            countDownTime = deadlineMillis - nowMillis;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Also cancels here, because this method can be called directly from the render pass.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A deadline that has already passed, or that failed to parse, starts no timer and leaves
        // the text as it was.
        if (countDownTime > 0) {
            // Ticks once a second. CountDownTimer also delivers a first tick as soon as it starts.
            mCountDownTimer = new CountDownTimer(countDownTime, 1000) {
                @Override
                public void onTick(long l) {
                    // Breaks the remaining milliseconds into days, hours, minutes and seconds. For
                    // l = 90,061,000: minutes is 1501, day 1, minutes then 61, time 1, min 1, and
                    // sec is (90,061,000 % 86,400,000) % 60,000 / 1000 = 1.
                    long minutes = l / 60000;
                    int day = (int) (minutes / (24 * 60));
                    minutes = minutes % (24 * 60);
                    int time = (int) (minutes / 60);
                    int min = (int) (minutes % 60);
                    int sec = (int) ((l % (24 * 60 * 60 * 1000)) % (60 * 1000) / 1000);
                    String deadlineTxt = textBefore + String.format("%02d", day) + "天" + String.format("%02d", time) + "时" + String.format("%02d", min) + "分" + String.format("%02d", sec) + "秒" + textAfter;
                    // Under one day the day field is dropped. The example above reads
                    // "01天01时01分01秒", while 3,661,000 ms reads "01时01分01秒".
                    if (day == 0) {
                        deadlineTxt = textBefore + String.format("%02d", time) + "时" + String.format("%02d", min) + "分" + String.format("%02d", sec) + "秒" + textAfter;
                    }
                    SpannableString deadlineSpan = new SpannableString(deadlineTxt);
                    // Enlarges only the time part, between textBefore and textAfter, to 13sp.
                    deadlineSpan.setSpan(new AbsoluteSizeSpan(13,true),textBefore.length(),deadlineTxt.length()-textAfter.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    textView.setText(deadlineSpan);
                }

                @Override
                public void onFinish() {
                    Logs.Debug("orderDetail->onfinish");
                    // When the deadline passes, the order is reloaded so the header shows the
                    // server's new status.
                    mOrderPresenter.getOrderInfo(mOrderId);
                }
            };
            mCountDownTimer.start();
        }
    }

    @Override
    public void getWeChatInvoiceData(boolean backData, String data) {
        // The base class's loading dialog is dismissed before the result is handled.
        SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
        if (backData) {
            // When backData is true, data is the URL that the WeChat invoice-authorization request
            // opens.
            WXInvoiceAuthInsert.Req req = new WXInvoiceAuthInsert.Req();
            req.url = data;
            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
            // The app is registered with AppKey.WX_APP_ID on each call before the install check
            // and the send.
            api.registerApp(AppKey.WX_APP_ID);
            // Without WeChat installed, a toast is shown and no request is sent.
            if (!api.isWXAppInstalled()) {
                CustomMsgDialog.showToastDilaog(context, "该手机未安装微信");
            } else {
                api.sendReq(req);
            }
        } else {
            // When backData is false, data is shown as the message.
            String des = data;
            CustomMsgDialog.showToastDilaog(context, des);
        }

    }

    @Override
    public void onInvoiceOrder(InvoiceOrderInfoEntity entity) {
        // Prefers the URL returned by the invoice query and falls back to the einvoice open link
        // when it is empty.
        String url = "";
        if (!TextUtils.isEmpty(entity.getUrl())) {
            url = entity.getUrl();
        } else {
            url = mOrderData.getEinvoice().getOpenLink();
        }
        new MDRouters.Builder().build(url).create(mContext).go();

    }

    @Override
    public void onExpetion(String error) {
        // Errors from the invoice and order requests only show a toast. The current screen stays
        // as it is.
        CustomMsgDialog.showToastDilaog(mContext, error);
    }

    @Override
    public void onSucc(Object result) {
        // A successful presenter action shows its message and then closes the hosting activity.
        CustomMsgDialog.showToastDilaog(mContext, result.toString());
        getActivity().finish();
    }

    @Override
    public void onFail(String msg) {
        CustomMsgDialog.showToastDilaog(mContext, msg);
        // After a failure, the error layer replaces the content.
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
    }

    //附件
    public void setAttachmentData() {
        // Type 1 attachments are image URLs for the grid. Every other type goes to the text list
        // adapter.
        List<String> imgList = new ArrayList<>();
        List<NewOrderData.AttachmentBean> contentList = new ArrayList<>();
        for (NewOrderData.AttachmentBean attachmentBean : mOrderData.getAttachment()) {
            if (attachmentBean.getType() == 1) {
                imgList.add(attachmentBean.getUrl());
            } else {
                contentList.add(attachmentBean);
            }
        }
        // A new layout manager and new adapters are set on each load, replacing the previous ones.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mAttachmentList.setLayoutManager(layoutManager);
        mAttachmentList.setAdapter(new OrderAttachmentAdapter(mContext, contentList));

        mAttachmentImgsView.setAdapter(new ImageGradleAdapter(mContext, imgList));
        mAttachmentImgsView.setOnItemClickListener((parent, view, position, id) -> {
            // Opens the gallery at the tapped position. The cast holds because imgList is created
            // here as an ArrayList.
            ImageGalleryActivity.startActivity(mContext, (ArrayList<String>) imgList, 0,
                    position, "");
        });
    }

    private void showQRCode(String content, String qrcodeUrl) {
        // The dialog is built before the URL check, but it is only shown when a QR URL exists.
        MDCoustomDialog mDialog = new MDCoustomDialog(context);
        View mView = getActivity().getLayoutInflater().inflate(R.layout.dialog_qrcode, null);
        ImageView imgCode = mView.findViewById(R.id.iv_code_dialog);
        // An empty QR URL returns silently, so no dialog appears.
        if (TextUtils.isEmpty(qrcodeUrl)) return;
        AsynImageUtil.display(qrcodeUrl, imgCode);
        // The dialog is three quarters of the screen width. On a 1080px screen that is 810px, with
        // a 710px image and an 860px dialog height.
        int dialog_width = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        imgCode.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialog_width - 100));
        TextView tvContent = mView.findViewById(R.id.tv_desc);
        tvContent.setText(content);
        mDialog.setCustomView(mView);
        mDialog.setDialog_height(dialog_width + 50);
        mDialog.setDialog_width(dialog_width);
        mDialog.setGravity(Gravity.CENTER);
        mDialog.setBackgroundColor(Color.TRANSPARENT);
        mDialog.create();
        // Shown through SafeDialogHandler, as the loading dialog is.
        SafeDialogHandler.INSTANCE.safeShowDailog(mDialog.getDialog());
    }

    //底部按钮样式
    private void setButtons() {
        // Builds one button per server entry. Each is 64x24dp with a 10dp left margin, 10sp text,
        // and a white 12dp-rounded background with a 0.5dp stroke.
        for (int i = 0; i < mOrderData.getButtons().size(); i++) {
            TextView buttonView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_detail_button, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UITools.dip2px(mContext, 64), UITools.dip2px(mContext, 24));
            params.setMargins(UITools.dip2px(mContext, 10), 0, 0, 0);
            buttonView.setLayoutParams(params);
            buttonView.setGravity(Gravity.CENTER);
            buttonView.setTextSize(10);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(UITools.dip2px(mContext, 12));
            // Color.parseColor throws IllegalArgumentException unless fontColor is a "#RRGGBB" or
            // "#AARRGGBB" string or a known colour name.
            gradientDrawable.setStroke(UITools.dip2px(mContext, 0.5f), Color.parseColor(mOrderData.getButtons().get(i).getFontColor()));
            gradientDrawable.setColor(mContext.getResources().getColor(R.color.es_w));
            buttonView.setBackgroundDrawable(gradientDrawable);
            buttonView.setTextColor(Color.parseColor(mOrderData.getButtons().get(i).getFontColor()));
            buttonView.setText(mOrderData.getButtons().get(i).getText());
            // The index is captured so the handler can take the matching ButtonsBean from the
            // current data at tap time.
            final int btnPosition = i;
            buttonView.setOnClickListener(v -> {
                if (mOrderData != null){
                    // The extra data carries the order id, trade date, order type, delivery type
                    // and cancel reasons from the current mOrderData.
                    ButtonsBean.OrderExtraData btnData = new ButtonsBean.OrderExtraData("" + mOrderData.getOrderId(), mOrderData.getOrderRecord().getTradeDate(), mOrderData.getOrderRecord().getOrderType(), mOrderData.getOrderRecord().getDeliveryType());
                    btnData.setOrderCancerReasons(mOrderData.getOrderCancerReasons());
                    mBtnPresener.handleButtonClick(
                            btnData, mOrderData.getButtons().get(btnPosition));
                }
            });
            mButtonItem.addView(buttonView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4097 delivers a coupon code under "code". Only a non-empty code is sent to
        // the presenter for this order.
        if (requestCode == 4097) {
            if (data != null) {
                String couponCode = data.getStringExtra("code");
                if (!Tools.isEmpty(couponCode))
                    mBtnPresener.useOrderCoupon(mOrderId, couponCode);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the hosting activity to OkHttpUtils.cancelTag while the fragment is being
        // destroyed.
        new OkHttpUtils().cancelTag(getActivity());
        // Cancelling the timer stops onFinish from starting a reload after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void getLocation(Object locationData) {

    }

    @Override
    public void getDeliveryData(Object deliveryData) {

    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onBackClick() {
        // The toolbar's back icon closes the hosting activity.
        getActivity().finish();
    }

    @Override
    public void showLoading(boolean isShow) {
        if (!isAlive()) {
            return;
        }
        // The loading dialog comes from the base class. Calls are ignored while it is null.
        if (dialog == null) return;
        if (isShow) {
            SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
        } else {
            SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
        }
    }

    @Override
    public void showToastMsg(String toastMsg) {
        if (!isAlive()) {
            return;
        }
        CustomMsgDialog.showToastDilaog(context, toastMsg);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void autoRefresh() {
        if (!isAlive()) {
            return;
        }
        // Starts the refresh animation, which fires the refresh listener and reloads the order.
        mSwipeLoadLayout.autoRefresh();
    }

    @Override
    public void finishActivity() {
        // Closing is skipped once the fragment is no longer alive.
        if (!isAlive()) {
            return;
        }
        getActivity().finish();
    }
}
