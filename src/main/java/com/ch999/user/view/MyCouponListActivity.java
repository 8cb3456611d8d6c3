/*
 * Hosts three coupon pages in a ViewPager under a sliding tab bar, and lets the user add a code.
 * The pager adapter and the tab bar share one fragment list whose order matches the titles, so a
 * tab index is also an index into mFragmentList. Adding a code follows a fixed path: the input
 * dialog calls the view model's addPrizeCode, the answer arrives in onAddCouponResult, and a
 * result dialog then opens. That dialog's button either switches to a tab and tells its fragment
 * to reload with the new code, or routes to the button's link. A tab change and a click on the add
 * button both first hide the coupon fragment's filter overlay.
 */
package com.ch999.user.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.jiujibase.aacBase.BaseAACActivity;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.user.R;
import com.ch999.user.adapter.MyCoupnFragmentPagerAdapter;
import com.ch999.user.contract.MyCouponContract;
import com.ch999.user.model.AddCouponResultBean;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;
import com.ch999.user.viewmodel.MyCouponViewModel;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class MyCouponListActivity extends BaseAACActivity<MyCouponViewModel>
        implements View.OnClickListener, MyCouponContract {

    private Context mContext;

    /**
     * Pages in tab order: coupons, exchange codes, service codes. Index i matches tabTitles[i],
     * and the result dialog picks a fragment from this list by tab index.
     */
    private List<MyCouponListBaseFragment> mFragmentList = new ArrayList<>();

    /**
     * Zero-based index of the selected tab, updated on every tab selection.
     */
    private int mCurTab = 0;

    private LoadingLayout mLoadingLayout;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Kept in its own field so the activity can close this page's filter overlay.
     */
    private MyCouponListFragment myCouponListFragment;
    /**
     * Built on first use and reused afterwards, so its EditText and listeners are set up only
     * once.
     */
    private MDCoustomDialog mInputDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_list);

        mContext = this;

        // findViewById must run before setUp, because setUp uses the views it binds.
        findViewById();
        setUp();
    }

    @Override
    public Class<MyCouponViewModel> getViewModelClass() {
        return MyCouponViewModel.class;
    }


    @Override
    public void findViewById() {
        mLoadingLayout = findViewById(R.id.loading_layout);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_add_coupon).setOnClickListener(this);
    }

    @Override
    public void setUp() {
        mLoadingLayout.prepare();

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Hide the coupon page's filter overlay so it does not stay open while another tab
                // is shown.
                closeFragmentFilterDialog();
                mCurTab = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        String[] tabTitles = {"优惠券","礼品兑换码","服务码"};

        // The "tab" extra is one-based and defaults to 1. For example 3 becomes index 2, while 1
        // and 0 both become index 0.
        mCurTab = getIntent().getIntExtra("tab", 1);
        mCurTab = mCurTab > 0 ? mCurTab - 1 : mCurTab;
        myCouponListFragment = new MyCouponListFragment();
        mFragmentList.add(myCouponListFragment);
        mFragmentList.add(new MyExchangeCouponFragment());
        mFragmentList.add(new MyServiceCouponFragment());

        mViewPager.setAdapter(new MyCoupnFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitles));
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);

        mTabLayout.setViewPager(mViewPager, tabTitles);
        mTabLayout.setCurrentTab(mCurTab);


        // The activity loads nothing itself, so its loading layer goes straight to content.
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
    }

    private void closeFragmentFilterDialog(){
        myCouponListFragment.showFilterDialog(false);
    }

    private void showAddCouponDialog() {
        // If a dialog already exists and is hidden, it is shown again with its input cleared
        // instead of being rebuilt.
        if(mInputDialog != null && !mInputDialog.isDialogShow()){
            mInputDialog.show();

            EditText et_coupon = mInputDialog.getCustomView().findViewById(R.id.et_content);
            et_coupon.setText("");

            return;
        }

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.input_coupon_dialog_view, null, false);

        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);
        EditText et_couponCode = dialogView.findViewById(R.id.et_content);

        // skip(1) drops the first emission, which is the current text. After that, edits are
        // debounced by 300 ms and enable the confirm button only when the text is non-empty.
        // Errors are ignored.
        RxTextView.textChanges(et_couponCode)
                .skip(1)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (charSequence) -> tv_sure.setEnabled(charSequence.length() > 0),
                        (throwable) -> {
                        });

        dialogView.findViewById(R.id.tv_close).setOnClickListener(
                v -> SafeDialogHandler.INSTANCE.safeDismissDialog(mInputDialog.getDialog()));

        tv_sure.setOnClickListener(v -> {
            // Shows the progress dialog and submits the trimmed code. onAddCouponResult dismisses
            // that dialog when the answer arrives.
            SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
            mViewModel.addPrizeCode(context, et_couponCode.getText().toString().trim());
        });

        mInputDialog = new MDCoustomDialog(mContext);
        mInputDialog.setBackgroundColor(Color.TRANSPARENT);
        mInputDialog.setCustomView(dialogView);
        mInputDialog.setDialog_height(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is 78.7% of the screen width, truncated to an int. On a 1080 px screen that
        // gives 849 px.
        mInputDialog.setDialog_width((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.787));
        mInputDialog.setGravity(Gravity.CENTER);
        mInputDialog.create();
        mInputDialog.show();
    }


    private void showAddCouponResultDialog(AddCouponResultBean bean) {
        // Without a message there is nothing to show, so no result dialog appears.
        if(Tools.isEmpty(bean.getMsg())){
            return;
        }

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_coupon_result, null, false);

        TextView btn_action = dialogView.findViewById(R.id.btn_action);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        tv_content.setText(bean.getMsg());
        btn_action.setText(bean.getButtonText());

        MDCoustomDialog dialog = new MDCoustomDialog(mContext);
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.setCustomView(dialogView);
        dialog.setDialog_height(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setDialog_width((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.787));
        dialog.setGravity(Gravity.CENTER);
        dialog.create();

        dialog.show();

        dialogView.findViewById(R.id.tv_close).setOnClickListener(
                v -> SafeDialogHandler.INSTANCE.safeDismissDialog(dialog.getDialog()));

        btn_action.setOnClickListener(v -> {
            // A link to the coupon page carries a one-based tab query parameter. For example tab=2
            // selects index 1, and that fragment then reloads, remembering the returned code. Any
            // other link is opened through the router.
            if(bean.getButtonLink().startsWith("https://m.coupon-shop.example/member/coupon")){
                Uri uri = Uri.parse(bean.getButtonLink());
                int tab = PririlixTools.parseToInt(uri.getQueryParameter("tab"));
                tab = tab > 0 ? tab - 1 : tab;
                mTabLayout.setCurrentTab(tab);
                mFragmentList.get(tab).addCouponSuc(bean.getMyCode());
            }else{
                new MDRouters.Builder().build(bean.getButtonLink()).create(context).go();
            }
            // The dialog closes after either action.
            SafeDialogHandler.INSTANCE.safeDismissDialog(dialog.getDialog());
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_back){
            finish();
        }else if(v.getId() == R.id.btn_add_coupon){
            closeFragmentFilterDialog();
            showAddCouponDialog();
        }
    }

    /**
     * These list callbacks are empty here. The activity reacts only to onAddCouponResult.
     */
    @Override
    public void onGetYouhuimaList(BaseObserverData<MyCouponListBean> data) {

    }

    @Override
    public void onGetRecommendList(BaseObserverData<RecommendCouponBean> data) {

    }

    @Override
    public void onGetCouponResult(BaseObserverData<String> data) {

    }

    @Override
    public void onGetExchangeCouponList(BaseObserverData<ExchangeCouponListBean> data) {

    }

    @Override
    public void onGetServiceCouponList(BaseObserverData<ServiceCouponBean> data) {

    }

    @Override
    public void onAddCouponResult(BaseObserverData<AddCouponResultBean> data){
        // The progress dialog is always closed first. On success the input dialog also closes and
        // the result dialog opens; on failure the input dialog stays open and the error is shown
        // as a toast.
        SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
        if(data.isSucc()){
            SafeDialogHandler.INSTANCE.safeDismissDialog(mInputDialog.getDialog());
            showAddCouponResultDialog(data.getData());
        }else{
            data.toastErrorMsg(context);
        }
    }


    @Override
    public void refreshView() {

    }
}
