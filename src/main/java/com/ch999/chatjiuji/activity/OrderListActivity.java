/*
 * Lets the user pick an order, with one tab per order category. onCreate binds the views and the
 * toolbar through findViewById, then setUp creates a ConversationPresenter, shows LOADING and
 * calls refreshView, which requests the "mine" orders. The presenter answers through
 * getUserOrderByTypeSucc or getUserOrderByTypeFail. These switch the loading layer, and on success
 * they store the result and build the tabs and pages in initTablayout. onDestroy cancels HTTP
 * calls tagged with context.
 */
package com.ch999.chatjiuji.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.fragment.OrderListFragment;
import com.ch999.chatjiuji.model.OrderDataListBean;
import com.ch999.chatjiuji.presenter.ConversationPresenter;
import com.ch999.jiujibase.adapter.TableViewPageAdapter;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.google.android.material.tabs.TabLayout;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends PririlixBaseActivity implements ConversationPresenter.IOLView {

    private LoadingLayout loadingLayout;
    TabLayout tabLayout;
    ViewPager viewPager;
    private ConversationPresenter presenter;
    /**
     * Assigned only on success; initTablayout iterates its type list.
     */
    private OrderDataListBean orderDataListBean;
    private MDToolbar mToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        findViewById();
        setUp();
    }
    /**
     * This no-argument hook comes from the base activity; the calls inside it with an id go to the
     * ordinary view lookup.
     */
    @Override
    public void findViewById() {
        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
        tabLayout = (TabLayout) findViewById(R.id.pagerStrip);
        viewPager = (ViewPager) findViewById(R.id.ItemViewFlipper);
        initToolBar();
    }

    private void initToolBar() {
        mToolbar = (MDToolbar) findViewById(R.id.md_toolbar);
        mToolbar.setBackTitle(" ");
        mToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mToolbar.setRightTitle(" ");
        mToolbar.setMainTitle("选择订单");
        mToolbar.setToolbarBackgroud(getResources().getColor(R.color.es_w));
        // Only the back action does anything; the right action is left empty.
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {
            }
        });

    }

    @Override
    public void setUp() {
        // The presenter gets this activity as its view, so results come back through the two
        // getUserOrderByType callbacks.
        presenter = new ConversationPresenter(context,this);
        loadingLayout.prepare();
        loadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
        // Either retry on the loading layout repeats the same request through refreshView.
        loadingLayout.setOnLoadingRepeatListener(new LoadingLayoutConfig.IOnLoadingRepeat() {
            @Override
            public void onErrorRepeat() {
                refreshView();
            }

            @Override
            public void onNoNetworkRepeat() {
                refreshView();
            }
        });
        refreshView();
    }

    @Override
    public void refreshView() {
        // The request is asynchronous; the loading layer stays on LOADING until a callback changes
        // it.
        presenter.getUserOrderByType("mine");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any calls tagged with context, the same object handed to the presenter.
        OkHttpUtils httpUtils = new OkHttpUtils();
        httpUtils.cancelTag(context);
    }

    @Override
    public void getUserOrderByTypeSucc(OrderDataListBean orderDataListBean) {
        loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        this.orderDataListBean = orderDataListBean;
        initTablayout();
    }

    /**
     * The message is not shown; the ERROR layer offers the retry set up in setUp.
     */
    @Override
    public void getUserOrderByTypeFail(String message) {
        loadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);

    }


    /**
     * Builds two lists in parallel: one fragment and one title per category, at the same index,
     * and hands both to the page adapter.
     */
    private void initTablayout() {
        List<String> orderNames = new ArrayList<>();
        List<Fragment> orderfragments = new ArrayList<>();
        for (OrderDataListBean.TypeBean o : orderDataListBean.getType()
        ) {
            tabLayout.addTab(tabLayout.newTab().setText(o.getName()));
            OrderListFragment orderListFragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            // Each page learns its category only from the "type" argument in its bundle.
            bundle.putString("type", o.getType());
            orderListFragment.setArguments(bundle);
            orderfragments.add(orderListFragment);
            orderNames.add(o.getName());


        }

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.es_red1));

        TableViewPageAdapter orderPageAdapter = new TableViewPageAdapter(getSupportFragmentManager(), this.getResources(), orderfragments, orderNames);
        viewPager.setAdapter(orderPageAdapter);
        // In fixed mode all tabs share the width equally and the strip does not scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);//这句就是给TabLayout设置关联上ViewPager

    }

}
