/*
 * Lets the user pick coupons for an order and returns the selected code and total discount to the
 * calling screen. When an "orderId" extra is present, it loads coupons for that order through
 * CouponsPresenter.addOrSelectTmpCoupon. Otherwise it shows the CouponBean from the "data" extra
 * and re-queries with queryYouHuiMaList when the selection changes or a code is typed in. Every
 * presenter request follows one path: the shared dialog is shown, the request is sent, and the
 * answer arrives in showCouponsView or onLoadFail. Those handlers rebuild the usable and unusable
 * lists, update the confirm button and reset isAddCoupon. Confirming finishes with result code
 * 4097 carrying "pric" and "code".
 */
package com.ch999.jiujibase.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.adapter.CouponsListAdapter;
import com.ch999.jiujibase.adapter.CouponsTypeAdapter;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.preseter.CouponsContract;
import com.ch999.jiujibase.preseter.CouponsPresenter;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  优惠券
 */
public class CouponsActivity extends PririlixBaseActivity implements
        View.OnClickListener,
        CouponsContract.CouponsView,
        MDToolbar.OnMenuClickListener,
        LoadingLayoutConfig.IOnLoadingRepeat {

    private Context mContext;
    private MDToolbar mdToolbar;
    private CouponsPresenter mPresenter;


    /**
     * Code typed in the input dialog. It is sent with every later request and is cleared only when
     * adding it fails.
     */
    private String mCouponsCode = "";
    private MDCoustomDialog mInputDialog;
    private TextView mSureBtn;

    /**
     * Query parameters taken from the launching Intent and passed unchanged to queryYouHuiMaList
     * in confirm mode.
     */
    private String mID;
    private String mType;
    private String mCode;
    private String mDelivery;
    private String mArea;
    private String mAddressId;

    /**
     * Discount total shown on the confirm button and returned as "pric". It comes either from the
     * adapter's setList result or from summing the selected coupons' prices.
     */
    private double mPric;

    private RecyclerView mCanUseView;


    private CouponsTypeAdapter mCanUseAdapter;
    /**
     * Two sections for the adapter: index 0 holds usable coupons, index 1 unusable ones.
     */
    private List<List<CouponBean.ListBean>> mList = new ArrayList<>();
    private TextView mInputBtn;

    private LoadingLayout mLoadingLayout;
    // 使用优惠券类型，1是确认下单使用，2是在订单详情中使用
    private int mCouponsUseType = 1;
    private String mOrderId;

    /**
     * True from the moment a typed code is submitted until the next presenter answer. The answer
     * handlers use it to decide whether to toast success or drop the code.
     */
    private boolean isAddCoupon = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        mContext = this;
        // The presenter must exist before setUp, which sends a request at once in order-detail
        // mode.
        mPresenter = new CouponsPresenter(this, this);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mdToolbar = (MDToolbar) findViewById(R.id.toolbar);
        mInputBtn = (TextView) findViewById(R.id.tv_input);
        mSureBtn = (TextView) findViewById(R.id.tv_sure);
        mCanUseView = (RecyclerView) findViewById(R.id.rlv_can_use);
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);

        mInputBtn.setOnClickListener(this);
        mSureBtn.setOnClickListener(this);

    }

    @Override
    public void setUp() {
        TextView tvBar = (TextView) mdToolbar.findViewById(R.id.title);
        tvBar.setTextSize(16);
        tvBar.getPaint().setFakeBoldText(false);
        mdToolbar.setBackTitle("");
        mdToolbar.setMainTitle("优惠券");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        mdToolbar.setBackTitle("");
        mdToolbar.setRightVisibility(View.GONE);
        mdToolbar.setBackIcon(R.mipmap.icon_back_black, UITools.dip2px(context, 22), UITools.dip2px(context, 22));
        mdToolbar.setBackVisibility(View.VISIBLE);
        mdToolbar.setOnMenuClickListener(this);

        LinearLayoutManager canUseManager = new LinearLayoutManager(mContext);
        mCanUseView.setLayoutManager(canUseManager);
        mCanUseView.setVisibility(View.VISIBLE);

        mID = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");
        mCode = getIntent().getStringExtra("code");
        mDelivery = getIntent().getStringExtra("delivery");
        mArea = getIntent().getStringExtra("area");
        mAddressId = getIntent().getStringExtra("addressId");

        // Preloaded coupon data; if it is absent, confirm mode shows the empty state.
        CouponBean data = getIntent().getParcelableExtra("data");
        mOrderId = getIntent().getStringExtra("orderId");
        if (!Tools.isEmpty(mOrderId)){
            // 订单id不为空的话说明是在订单详情中使用优惠券
            mCouponsUseType = CouponBean.USE_IN_ORDER_DETAIL;
        }

        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);

        mLoadingLayout.setImgSize(1, UITools.dip2px(mContext, 44), UITools.dip2px(mContext, 44), "#9c9c9c", 14);
        
        // The adapter shares mList, which is still empty here and is filled only in the
        // confirm-mode branch below.
        mCanUseAdapter = new CouponsTypeAdapter(mContext, mList, true);
        mCanUseAdapter.setOnItemClickListener(new CouponsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int prize) {
                mSureBtn.setText("确认优惠(" + prize + "元)");
                mSureBtn.setBackgroundColor(mContext.getResources().getColor(R.color.es_red1));
                mSureBtn.setEnabled(true);
            }

            @Override
            public void onChooseClick(HashMap<String, CouponBean.ListBean> selectedCodes) {
                // Recomputes the total from scratch over the current selection. For example, two
                // coupons priced "10.00" and "5.00" give 15.0 and the label 确认优惠(15.0元); an empty
                // selection gives 0 and the plain label.
                mPric = 0;
                for (Map.Entry<String, CouponBean.ListBean> listEntry : selectedCodes.entrySet()) {
                    CouponBean.ListBean listBean = listEntry.getValue();
                    mPric += PririlixTools.parsePriceToDouble(listBean.getPrice());
                }
                mSureBtn.setText(mPric == 0d ? "确认优惠" : "确认优惠(" + mPric + "元)");
                mSureBtn.setBackgroundColor(mContext.getResources().getColor(R.color.es_red1));
                mSureBtn.setEnabled(true);

                // The dialog stays up until showCouponsView or onLoadFail dismisses it.
                dialog.show();

                // The new selection goes back to the server so the list and its enable flags are
                // recomputed. In order-detail mode, the last argument is true only when a code has
                // been typed.
                if (mCouponsUseType == CouponBean.USE_IN_ORDER_CONFIRM) {
                    mPresenter.queryYouHuiMaList(mType, mID, mCanUseAdapter.selectCode(), mCouponsCode, mDelivery, mArea, mAddressId);
                } else {
                    mPresenter.addOrSelectTmpCoupon(mOrderId,mCouponsCode,mCanUseAdapter.selectCode(),!Tools.isEmpty(mCouponsCode));
                }

            }

            @Override
            public void onCancelClick(int prize) {

            }
        });
        mCanUseView.setAdapter(mCanUseAdapter);

        // Order-detail mode ignores the data extra and waits behind the loading layer for the
        // presenter's first answer.
        if (mCouponsUseType == CouponBean.USE_IN_ORDER_DETAIL){
            // 说明是 在订单详情中 使用优惠券
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
            mPresenter.addOrSelectTmpCoupon(mOrderId,"","",false);
        }
        else if (null == data || data.getList() == null || data.getList().size() <= 0) {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA, "暂无优惠券", "", Gravity.CENTER);
            mSureBtn.setText("确认");
            mSureBtn.setBackgroundColor(mContext.getResources().getColor(R.color.es_gr1));
            mSureBtn.setEnabled(false);
        } else {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
            List<CouponBean.ListBean> canUse = new ArrayList<>();
            List<CouponBean.ListBean> disAbleUse = new ArrayList<>();
            List<CouponBean.ListBean> coupons = data.getList();
            // Split by each coupon's own enable flag; the order inside each group follows the
            // input.
            for (CouponBean.ListBean bean : coupons) {
                if (bean.isEnable()) {
                    canUse.add(bean);
                } else {
                    disAbleUse.add(bean);
                }
            }
            mList.add(canUse);
            mList.add(disAbleUse);
            // setList returns the starting total, which labels the button.
            mPric = mCanUseAdapter.setList(mList);
            // Confirm is enabled only if at least one coupon is enabled. A list holding only
            // unusable coupons still shows content but keeps the button disabled.
            boolean isHasCoupons = isHasCoupons(data.getList());
            if (isHasCoupons) {
                mSureBtn.setText(mPric == 0d ? "确认优惠" : "确认优惠(" + mPric + "元)");
                mSureBtn.setBackgroundColor(mContext.getResources().getColor(R.color.es_red1));
                mSureBtn.setEnabled(true);
            } else {
                mSureBtn.setText("确认");
                mSureBtn.setBackgroundColor(mContext.getResources().getColor(R.color.es_gr1));
                mSureBtn.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.tv_input) {
            // Half the screen height at full width, placed at the bottom by createMDDialog. A new
            // dialog is built on every tap and replaces mInputDialog.
            int dialogHeight = mContext.getResources().getDisplayMetrics().heightPixels * 1 / 2;
            int dialogWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            createMDDialog(dialogHeight, dialogWidth);
            mInputDialog.show();
        } else if (viewId == R.id.tv_sure) {
            // In order-detail mode with a selected code, the user must agree first, because the
            // prompt states the order code cannot be undone. Choosing cancel leaves the screen
            // open.
            if (mCouponsUseType == CouponBean.USE_IN_ORDER_DETAIL && !Tools.isEmpty(mCanUseAdapter.selectCode())){
                UITools.showMsgAndClick(context, "温馨提示", "订单优惠码使用将不可撤销，确定继续使用该优惠码么？",
                        "继续使用", "取消", false, (dialog, which) -> {
                    setConformResult();
                    }, null);
            }else {
                setConformResult();
            }
        }
    }

    /**
     * Returns result code 4097 with "pric" as a double and "code" from the adapter's current
     * selection, then closes the screen.
     */
    private void setConformResult() {
        Intent intent = new Intent();
        setResult(4097, intent);
        intent.putExtra("pric", mPric);
        // 优惠券的标识码 code
        intent.putExtra("code", mCanUseAdapter.selectCode());
        finish();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRigthClick() {

    }

    /**
     * Builds the bottom input sheet. Its local mSureBtn shadows the field, so the screen's confirm
     * button is not touched here.
     */
    private void createMDDialog(int dialogHeight, int dialogWidth) {
        View mCouponsView = LayoutInflater.from(mContext).inflate(R.layout.input_dialog_view, null, false);
        TextView mCloseBtn = (TextView) mCouponsView.findViewById(R.id.tv_close);
        TextView mSureBtn = (TextView) mCouponsView.findViewById(R.id.tv_sure);
        EditText mEditText = (EditText) mCouponsView.findViewById(R.id.et_content);
        mCloseBtn.setOnClickListener(view -> SafeDialogHandler.INSTANCE.safeDismissDialog(mInputDialog.getDialog()));
        mSureBtn.setOnClickListener(view -> {

            // The code is kept before the field is cleared, and isAddCoupon marks the coming
            // answer as the result of adding it.
            mCouponsCode = mEditText.getText().toString();
            mEditText.setText("");
            isAddCoupon = true;

            // The shared dialog is shown before the input sheet closes and the request is sent.
            SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
            SafeDialogHandler.INSTANCE.safeDismissDialog(mInputDialog.getDialog());

            // Same request as a selection change, now carrying the typed code.
            if (mCouponsUseType == CouponBean.USE_IN_ORDER_CONFIRM) {
                mPresenter.queryYouHuiMaList(mType, mID, mCanUseAdapter.selectCode(), mCouponsCode, mDelivery, mArea, mAddressId);
            } else {
                mPresenter.addOrSelectTmpCoupon(mOrderId,mCouponsCode,mCanUseAdapter.selectCode(),!Tools.isEmpty(mCouponsCode));
            }

        });

        mInputDialog = new MDCoustomDialog(mContext);
        mInputDialog.setBackgroundColor(Color.TRANSPARENT);
        mInputDialog.setCustomView(mCouponsView);
        mInputDialog.setDialog_height(dialogHeight);
        mInputDialog.setDialog_width(dialogWidth);
        mInputDialog.setGravity(Gravity.BOTTOM);
        mInputDialog.create();

        mInputDialog.getDialog().setOnDismissListener(dialog -> {

        });
    }


    @Override
    public void onLoadFail(String s) {
        // If the failure came from adding a code, the current list stays visible; any other
        // failure switches to the empty state. A failed code is dropped so later requests do not
        // resend it.
        dialog.dismiss();
        if (!isAddCoupon) {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA, "暂无优惠券", "", Gravity.CENTER);
        }

        CustomMsgDialog.showToastDilaog(context, s);
        if (isAddCoupon) {
            mCouponsCode = "";
        }
        isAddCoupon = false;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void showCouponsView(CouponBean couponBean) {
        // The success toast appears only when the answer follows a non-empty typed code.
        if (isAddCoupon) {
            if (!Tools.isEmpty(mCouponsCode)) {
                CustomMsgDialog.showToastDilaog(context, "添加成功");
            }
        }
        isAddCoupon = false;

        dialog.dismiss();
        // A null answer leaves the old list and button as they were.
        if (couponBean == null) {
            return;
        }
        List<List<CouponBean.ListBean>> list = new ArrayList<>();
        List<CouponBean.ListBean> canUse = new ArrayList<>();
        List<CouponBean.ListBean> disAbleUse = new ArrayList<>();
        List<CouponBean.ListBean> coupons = couponBean.getList();
        // A null coupon list is treated as empty, which leads to the empty state below.
        if (coupons != null) {
            for (CouponBean.ListBean bean : coupons) {
                if (bean.isEnable()) {
                    canUse.add(bean);
                } else {
                    disAbleUse.add(bean);
                }
            }
        }
        list.add(canUse);
        list.add(disAbleUse);
        if (canUse.size() + disAbleUse.size() > 0) {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        } else {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA, "暂无优惠券", "", Gravity.CENTER);
        }

        // Replaces the adapter's sections and takes its returned total for the button label.
        mPric = mCanUseAdapter.setList(list);
        boolean isHasCoupons = isHasCoupons(couponBean.getList());
        if (isHasCoupons) {
            mSureBtn.setText(mPric == 0d ? "确认优惠" : "确认优惠(" + mPric + "元)");
            mSureBtn.setBackgroundColor(mContext.getResources().getColor(R.color.es_red1));
            mSureBtn.setEnabled(true);
        } else {
            mSureBtn.setText("确认");
            mSureBtn.setBackgroundColor(mContext.getResources().getColor(R.color.es_gr1));
            mSureBtn.setEnabled(false);
        }
    }

    /**
     * True only when the list has at least one enabled coupon; a null or empty list gives false.
     */
    private boolean isHasCoupons(List<CouponBean.ListBean> coupons) {
        if (coupons == null || coupons.isEmpty()) {
            return false;
        }
        for (CouponBean.ListBean bean : coupons) {
            if (bean.isEnable()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }
}
