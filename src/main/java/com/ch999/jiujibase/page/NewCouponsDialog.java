/*
 * A bottom-sheet coupon picker with two tabs, one for usable coupons and one for unusable coupons,
 * each backed by its own list and adapter. Without an order ID it shows the CouponBean passed to
 * init; with an order ID it asks the presenter for the order's coupon records. Each selection
 * change, or each code typed into the input dialog, sends the current selection back to the
 * presenter. The presenter answers through showCouponsView or onLoadFail, which refill both lists
 * and recompute the total. Callers must construct it, call init, and then call show; confirming
 * hands the total and the selected codes to CouponsCallback.
 */
package com.ch999.jiujibase.page;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDProgressDialog;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.adapter.NewCouponsListAdapter;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.model.CustomTabBean;
import com.ch999.jiujibase.preseter.CouponsContract;
import com.ch999.jiujibase.preseter.CouponsPresenter;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Tools.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class NewCouponsDialog implements View.OnClickListener, CouponsContract.CouponsView, LoadingLayoutConfig.IOnLoadingRepeat {
    private Context mContext;
    private  CommonTabLayout mTabLayout;
    private RecyclerView mCanUseView;
    private LoadingLayout mLoadingLayout;
    private  TextView mTvCouponHint, mSureBtn;
    
    NewCouponsListAdapter mEnableCouponAdapter, mDisableCouponAdapter;
    private CouponsCallback mCouponsCallback;
    private MDCoustomDialog mDialog,mInputDialog;
    private CouponsPresenter mPresenter;
    /**
     * Only mCouponsCode starts as an empty string; the other strings stay null until init.
     * mCouponsCode holds the code typed in the input dialog and is reset to "" after every
     * presenter response, so it only affects the next request.
     */
    private String mID, mType, mCode,mDelivery,mArea,mAddressId, mCouponsCode = "";
    private MDProgressDialog mdProgressDialog;
    private List<CouponBean.ListBean> mEnableList = new ArrayList<>();
    private List<CouponBean.ListBean> mDisableList = new ArrayList<>();
    /**
     * Total deduction of the selected usable coupons, which drives the hint text and is passed to
     * the callback on confirm.
     */
    private double mPric;
    private CouponBean couponBean;
    private String mOrderId;
    /**
     * 使用场景：1：普通场景，2：传入了订单号的订单场景
     */
    private int mCouponsUseType = 1;
    /**
     * True from submitting a typed code until the next presenter response. It decides whether a
     * failure blanks the list and whether a success toast appears.
     */
    private boolean isAddCoupon = false;

    public NewCouponsDialog(Context context, CouponsCallback couponsCallback) {
        this.mContext = context;
        this.mCouponsCallback = couponsCallback;
        mPresenter = new CouponsPresenter(mContext, this);
        mdProgressDialog = new MDProgressDialog(context);
    }

    /**
     * Must run before show or dismiss, because mDialog is created here. findViewById has to run
     * before setUp, since setUp uses the views it binds.
     */
    public NewCouponsDialog init(String id, String type, String code,String mDelivery,String mArea,String mAddressId, CouponBean couponBean, String orderId) {
        this.mID = id;
        this.mType = type;
        this.mCode = code;
        this.mDelivery = mDelivery;
        this.mArea = mArea;
        this.mAddressId = mAddressId;
        this.couponBean = couponBean;
        this.mOrderId = orderId;
        mDialog = new MDCoustomDialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_coupons_new, mDialog.getContentView(), false);
        findViewById(view);
        setUp();
        mDialog.setBackgroundColor(Color.TRANSPARENT);
        mDialog.setBackgroundColor(Color.TRANSPARENT);
        mDialog.setCustomView(view);
        mDialog.setWindowAnimations(R.style.ProductDetailDialogAnimation);
        // The sheet is 77% of the screen height; on a 2000px-tall screen that is 1540px.
        mDialog.setDialog_height((int) (0.77f * mContext.getResources().getDisplayMetrics().heightPixels));
        mDialog.setDialog_width(mContext.getResources().getDisplayMetrics().widthPixels);
        mDialog.setGravity(Gravity.BOTTOM);
        mDialog.create();

        return this;
    }

    public void findViewById(View view) {
        mTabLayout = view.findViewById(R.id.tab_layout);
        mTvCouponHint = view.findViewById(R.id.tv_coupon_select_hint);
        mSureBtn = view.findViewById(R.id.tv_sure);
        mCanUseView = view.findViewById(R.id.rlv_can_use);
        mLoadingLayout = view.findViewById(R.id.loading_layout);
        mSureBtn.setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        view.findViewById(R.id.tv_input).setOnClickListener(this);
    }

    public void setUp() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mCanUseView.setLayoutManager(manager);
        mCanUseView.setVisibility(View.VISIBLE);
        // Any non-empty order ID switches to the order scenario. This must happen before the
        // selection listener and the initial-load branch below read mCouponsUseType.
        if (!Tools.isEmpty(mOrderId)) {
            mCouponsUseType = 2;
        }
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        mLoadingLayout.setImgSize(1,
                UITools.dip2px(mContext, 44), UITools.dip2px(mContext, 44), "#9c9c9c", 14);


        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new CustomTabBean("可用优惠券"));
        tabEntities.add(new CustomTabBean("不可用优惠券"));
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                if (i == 0) {
                    // The hint is hidden when nothing is deducted. The confirm bar (the button's
                    // parent) is shown only on the usable tab.
                    mTvCouponHint.setVisibility(mPric == 0 ? View.GONE : View.VISIBLE);
                    ((View)mSureBtn.getParent()).setVisibility(View.VISIBLE);
                    mCanUseView.setAdapter(mEnableCouponAdapter);
                } else {
                    mTvCouponHint.setVisibility(View.GONE);
                    ((View)mSureBtn.getParent()).setVisibility(View.GONE);
                    mCanUseView.setAdapter(mDisableCouponAdapter);
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        mDisableCouponAdapter = new NewCouponsListAdapter(mContext, mDisableList, false);
        mEnableCouponAdapter = new NewCouponsListAdapter(mContext, mEnableList, true);

        // On every selection change, mPric is rebuilt by summing the parsed prices of the selected
        // entries; for example, prices "10" and "5.5" give 15.5. The selection is then sent back
        // to the presenter, and the progress dialog stays up until showCouponsView or onLoadFail
        // dismisses it.
        mEnableCouponAdapter.setOnItemClickListener(selectList -> {
            mPric = 0;
            for (Map.Entry<String, CouponBean.ListBean> entry : selectList.entrySet()) {
                CouponBean.ListBean tmp = entry.getValue();
                mPric += PririlixTools.parsePriceToDouble(tmp.getPrice());
            }
            setCouponHint();
            mSureBtn.setEnabled(true);
            mdProgressDialog.show();

            if (mCouponsUseType == 1) {
                mPresenter.queryYouHuiMaList(mType, mID, mEnableCouponAdapter.selectCode(), mCouponsCode,mDelivery,mArea,mAddressId);
            } else {//订单场景
                // The last argument is true only while a typed code is pending; for a plain
                // selection change mCouponsCode is normally "", so it is false.
                mPresenter.addOrSelectTmpCoupon(mOrderId, mCouponsCode, mEnableCouponAdapter.selectCode(), !Tools.isEmpty(mCouponsCode));
            }

        });
        // Attaches the adapter matching whichever tab is current at setup time.
        mCanUseView.setAdapter(mTabLayout.getCurrentTab() == 0 ? mEnableCouponAdapter : mDisableCouponAdapter);

        if (mCouponsUseType == 2) {//订单场景，初始化时查询订单已有的优惠码记录
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
            // The initial order query sends an empty code and an empty selection; its result
            // arrives in showCouponsView.
            mPresenter.addOrSelectTmpCoupon(mOrderId, "", "", false);
        } else {//普通场景，使用传入的优惠券数据
            if (couponBean != null && couponBean.getList() != null && couponBean.getList().size() > 0) {
                mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
                for (CouponBean.ListBean bean : couponBean.getList()) {
                    if (bean.isEnable()) {
                        mEnableList.add(bean);
                    } else {
                        mDisableList.add(bean);
                    }
                }
                // mPric is replaced by the value changeData returns for the freshly filled usable
                // list.
                mPric = mEnableCouponAdapter.changeData(true);
                mDisableCouponAdapter.setList(mDisableList);
                // Confirm is enabled only when at least one coupon in the data is enabled.
                if (isHasCoupons(couponBean.getList())) {
                    setCouponHint();
                    mSureBtn.setEnabled(true);
                } else {
                    mTvCouponHint.setVisibility(View.GONE);
                    mSureBtn.setEnabled(false);
                }
            } else {
                // A null bean or an empty list shows the empty state and disables confirm.
                mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA, "暂无相关优惠券", "", Gravity.CENTER);
                mSureBtn.setEnabled(false);
            }
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_input) {
            // A new input dialog is built on every tap, at 78.7% of the screen width; 1080px gives
            // (int) 849.96 = 849px.
            createMDDialog(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.787));
            mInputDialog.show();
        } else if (id == R.id.btn_close) {
            mDialog.dismiss();
        } else if (id == R.id.tv_sure) {
            // In the order scenario, applying a selected code cannot be undone, so the user
            // confirms first. With no selection, the result is delivered directly.
            if (mCouponsUseType == 2 && !Tools.isEmpty(mEnableCouponAdapter.selectCode())) {
                UITools.showMsgAndClick(mContext, "温馨提示", "订单优惠码使用将不可撤销，确定继续使用该优惠码么？", "继续使用", "取消", false,
                        (dialog, which) -> {
                            setConformResult();
                        }, null);
            } else {
                setConformResult();
            }
        }
    }

    /**
     * Closes the sheet, then reports the current total and the adapter's selected codes.
     */
    private void setConformResult() {
        mDialog.dismiss();
        mCouponsCallback.choseCouponsResult(mPric, mEnableCouponAdapter.selectCode());
    }

    private void createMDDialog(int height,int width) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.input_coupon_dialog_view, null, false);
        TextView sureView = view.findViewById(R.id.tv_sure);

        EditText textView = ((EditText) view.findViewById(R.id.et_content));
        view.findViewById(R.id.tv_close).setOnClickListener(view1 -> SafeDialogHandler.INSTANCE.safeDismissDialog(mInputDialog.getDialog()));
        // skip(1) drops the emission RxTextView makes on subscribe. debounce waits 300 ms after
        // typing stops before enabling the button for non-empty text. Errors are ignored.
        RxTextView.textChanges(textView)
                .skip(1)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> sureView.setEnabled(charSequence.length() > 0), throwable -> {

                });
        sureView.setOnClickListener(view1 -> {
            // The code is read before the field is cleared. isAddCoupon is set before the request
            // so the response handlers can tell this path apart.
            mCouponsCode = textView.getText().toString();
            textView.setText("");
            isAddCoupon = true;//表示要进行添加优惠券的请求
            SafeDialogHandler.INSTANCE.safeShowDailog(mdProgressDialog);
            SafeDialogHandler.INSTANCE.safeDismissDialog(mInputDialog.getDialog());
            // The same request as a selection change, now carrying the typed code.
            if (mCouponsUseType == 1) {
                mPresenter.queryYouHuiMaList(mType, mID, mEnableCouponAdapter.selectCode(), mCouponsCode,mDelivery,mArea,mAddressId);
            } else {//订单场景
                mPresenter.addOrSelectTmpCoupon(mOrderId, mCouponsCode, mEnableCouponAdapter.selectCode(), !Tools.isEmpty(mCouponsCode));
            }
        });

        mInputDialog = new MDCoustomDialog(mContext);
        mInputDialog.setBackgroundColor(Color.TRANSPARENT);
        mInputDialog.setCustomView(view);
        mInputDialog.setDialog_height(height);
        mInputDialog.setDialog_width(width);
        mInputDialog.setGravity(Gravity.CENTER);
        mInputDialog.create();

        mInputDialog.getDialog().setOnDismissListener(dialog -> {

        });
    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }

    /**
     * When a typed code fails, the existing list stays and only the message is shown. Any other
     * failure replaces the content with the empty state. Both add-code flags are reset so the next
     * request starts clean.
     */
    @Override
    public void onLoadFail(String msg) {
        mdProgressDialog.dismiss();
        if (!isAddCoupon) {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA, "暂无相关优惠券", "", Gravity.CENTER);
        }
        CustomMsgDialog.showToastDilaog(mContext,msg);
        isAddCoupon = false;
        mCouponsCode = "";
    }

    @Override
    public void showCouponsView(CouponBean couponsCodeBean) {
        // The success toast appears only when the response follows a typed-code submit with a
        // non-empty code.
        if (isAddCoupon && !Tools.isEmpty(mCouponsCode)) {
            CustomMsgDialog.showToastDilaog(mContext,"添加成功");
        }
        isAddCoupon = false;
        mCouponsCode = "";
        mdProgressDialog.dismiss();
        // A null bean only clears the progress and flags; the lists keep their previous content.
        if (couponsCodeBean == null) {
            return;
        }
        mEnableList.clear();
        mDisableList.clear();
        // A null list is treated as empty, leaving both lists cleared.
        if (couponsCodeBean.getList() != null)
        for (CouponBean.ListBean bean : couponsCodeBean.getList()) {
            if (bean.isEnable()) {
                mEnableList.add(bean);
            } else {
                mDisableList.add(bean);
            }
        }
        mEnableCouponAdapter.setList(mEnableList);
        mDisableCouponAdapter.setList(mDisableList);

        // The empty-state check uses the adapter attached for the current tab. On the unusable
        // tab, it is decided by the unusable count.
        if (mCanUseView.getAdapter().getItemCount() > 0) {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        } else {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA, "暂无相关优惠券", "", Gravity.CENTER);
        }
        // After new data, the total is taken again from the usable adapter, so a selection the
        // server no longer allows drops out of mPric.
        mPric = mEnableCouponAdapter.changeData(true);
        if (isHasCoupons(couponsCodeBean.getList())) {
            mSureBtn.setEnabled(true);
            setCouponHint();
        } else {
            mTvCouponHint.setVisibility(View.GONE);
            mSureBtn.setEnabled(false);
        }
    }

    /**
     * Builds text such as "已选中2张优惠券，共抵扣¥15.50" when the formatted price is "15.50". The red span
     * covers the last prices.length()+1 characters, which are the "¥" plus the price.
     */
    private void setCouponHint() {
        mTvCouponHint.setVisibility(mPric == 0 ? View.GONE : View.VISIBLE);
        String prices = PririlixTools.formatDoublePrice("" + mPric);
        String str = "已选中" + mEnableCouponAdapter.getSelectCount() + "张优惠券，共抵扣¥" + prices;
        mTvCouponHint.setText(PririlixUITools.changeTextColor(str, ContextCompat.getColor(mContext, R.color.es_red1),
                str.length() - (prices.length() + 1), str.length()));
    }

    /**
     * Returns true as soon as any entry is enabled; a null or empty list returns false.
     */
    private boolean isHasCoupons(List<CouponBean.ListBean> datas) {
        if (datas == null || datas.isEmpty())
            return false;
        for (CouponBean.ListBean bean : datas) {
            if (bean.isEnable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires init to have run first, since mDialog is created there.
     */
    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Receives the deduction total and the selected-code string from the usable adapter when the
     * user confirms.
     */
    public interface CouponsCallback {
        void choseCouponsResult(double usePr, String code);
    }


}
