/*
 * Shows a bottom-anchored dialog that loads the user's browsing-history tabs through
 * IMConversationPresenter and builds one IMOrderWatchRecordListFragment page for each returned
 * tab. onViewCreated binds the views, and then initData creates the presenter, shows the loading
 * layer and sends the first request. The presenter is given this fragment as its view, and the two
 * callbacks switch the loading layer to content or to error. On success the bean is stored, and
 * initTablayout builds a ViewPager whose pages each get their tab value under the "type" argument.
 * Retrying from the error or no-network layer repeats the same request.
 */
package com.ch999.imjiuji.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ch999.imjiuji.R;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.ch999.imjiuji.presenter.IMConversationPresenter;
import com.ch999.jiujibase.adapter.TableViewPageAdapter;
import com.ch999.jiujibase.util.ScreenUtil;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class IMOrderWatchRecordDialogFragment extends DialogFragment implements IMConversationPresenter.IOWRView {

    private LoadingLayout loadingLayout;

    private SlidingTabLayout tabLayout;

    private ImageView ivClose;

    private ViewPager viewPager;

    /**
     * Set in onAttach only when the host context implements IMOrderListDialogFragment's
     * OnJiFenChooseListener, and null otherwise.
     */
    private IMOrderListDialogFragment.OnJiFenChooseListener listener;

    private IMConversationPresenter presenter;

    /**
     * The last successful response. initTablayout reads its tabs, so this must be assigned before
     * that call.
     */
    private IMWatchRecordListNewBean orderDataListBean;

    @Override
    public void getUserBrowsingHistory(IMWatchRecordListNewBean imWatchRecordListNewBean) {
        // The content layer replaces the loading indicator before the tabs are built from the new
        // bean.
        loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        this.orderDataListBean = imWatchRecordListNewBean;
        // Each successful response rebuilds the tab list and the adapter from scratch.
        initTablayout();
    }

    @Override
    public void getUserBrowsingHistoryFail(String msg) {
        // The error layer's retry reaches loadData through the repeat listener set in initData.
        loadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
    }

    /**
     * Declares onJiFenChange with an amount and a use type. onAttach checks the interface of the
     * same name in IMOrderListDialogFragment, not this one.
     */
    public interface OnJiFenChooseListener {
        void onJiFenChange(int amount,int useType);
    }

    /**
     * The arguments bundle is empty, and this fragment reads no arguments itself.
     */
    public static IMOrderWatchRecordDialogFragment newInstance() {
        Bundle args = new Bundle();
        IMOrderWatchRecordDialogFragment fragment = new IMOrderWatchRecordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IMOrderListDialogFragment.OnJiFenChooseListener) {
            this.listener = (IMOrderListDialogFragment.OnJiFenChooseListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null when the fragment is not shown as a dialog, and the window sizing
        // is then skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Width fills the screen and height is 58% of the real screen height. For example,
            // 2000 px gives (int)(2000 * 0.58f) = 1160 px.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getRealHeight(getContext()) * 0.58f));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.im_activity_order_watch_record, container, false);

        // requestWindowFeature only takes effect before the window content is set, so it runs here
        // while the view is still being created.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        if (getDialog().getWindow() != null) {
            // A transparent window background removes the default dialog frame, so only the
            // inflated layout is drawn.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initData, because initData uses loadingLayout immediately.
        findViewById(view);
        initData();
    }

    private void initData() {
        presenter = new IMConversationPresenter(getContext(), this);
        // prepare is called before any layer is switched.
        loadingLayout.prepare();
        loadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
        loadingLayout.setOnLoadingRepeatListener(new LoadingLayoutConfig.IOnLoadingRepeat() {
            @Override
            public void onErrorRepeat() {
                loadData();
            }

            @Override
            public void onNoNetworkRepeat() {
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        // This request always asks for type "1" and page 1. Here only its tab list is used.
        presenter.getUserBrowsingHistory("1", 1);
    }

    private void findViewById(View view) {
        loadingLayout = view.findViewById(R.id.loadingLayout);
        tabLayout = view.findViewById(R.id.pagerStrip);
        viewPager = view.findViewById(R.id.ItemViewFlipper);
        ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());
    }


    private void initTablayout() {
        List<String> mTabName = new ArrayList<>();
        List<Fragment> mFragments = new ArrayList<>();
        // Tab order becomes page order. An empty tab list leaves the adapter with no pages.
        for (IMWatchRecordListNewBean.TabsBean tabsBean : orderDataListBean.getTabs()) {
            IMOrderWatchRecordListFragment fragment = new IMOrderWatchRecordListFragment();
            Bundle bundle = new Bundle();
            // IMOrderWatchRecordListFragment.requestData reads "type" as the request type for its
            // page.
            bundle.putString("type", tabsBean.getTabVal());
            fragment.setArguments(bundle);
            mFragments.add(fragment);
            mTabName.add(tabsBean.getTabText());
        }
        TableViewPageAdapter mPagerAdapter = new TableViewPageAdapter(getChildFragmentManager(), getResources(), mFragments, mTabName);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setCurrentItem(0);
        // The strip is bound after the adapter is set so it can take the page titles from it. Then
        // the first tab is selected.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // The offscreen limit equals the tab count, so every page stays created. Swiping back does
        // not recreate a page and resend its request from setUp.
        viewPager.setOffscreenPageLimit(mFragments.size());
    }


}
