/*
 * Shows the user's orders grouped by order type. Every pull-to-refresh, including the automatic
 * one fired on each resume, requests the list through MyOrderControl and hands the order types to
 * the outer AllOrderAdapter. For each type, that adapter binds a nested list of orders, routes the
 * header and "watch more" clicks to the type's more-link, and passes button taps on an order to
 * OrderBtnClickPresenter. The presenter answers through the OrderBtnClickView methods at the end
 * to show loading, show a toast, refresh again or close the screen. findViewById must run before
 * setUp, because setUp configures the views it looks up.
 */
package com.ch999.order.page;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.order.R;
import com.ch999.order.adapter.OrderAllListItemAdapter;
import com.ch999.order.model.bean.ButtonsBean;
import com.ch999.order.model.bean.MyOrderListEntity;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.request.MyOrderControl;
import com.ch999.order.presenter.OrderBtnClickPresenter;
import com.ch999.util.FullScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderAllListActivity extends PririlixBaseActivity implements LoadingLayoutConfig.IOnLoadingRepeat, OrderBtnClickPresenter.OrderBtnClickView {
    private SmartRefreshLayout mSwipeToLoadLayout;
    RecyclerView mRecyclerView;
    private MDToolbar mdToolbar;
    private AllOrderAdapter mAdapter;
    private Context mContext;
    /**
     * Created once in setUp and reused for every list request made by initGetOrderList.
     */
    private MyOrderControl mMyOrderControl;

    /**
     * Built in setUp with this activity as both context and view, so its results come back through
     * the callbacks at the bottom of the class.
     */
    private OrderBtnClickPresenter mBtnClickPresenter;

    @Override
    public void findViewById() {
        mdToolbar = findViewById(R.id.toolbar);
        mSwipeToLoadLayout = (SmartRefreshLayout) findViewById(R.id.swipe_load_layout);
        mRecyclerView = findViewById(R.id.swipe_target);
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        mGoMainTxt = findViewById(R.id.tv_go_main);
        // This link is made visible only when the response has no order types or is null. It opens
        // the main route and then finishes this activity, which removes it from the back stack.
        mGoMainTxt.setOnClickListener((v)-> {

            new com.gardevex.mylib.Routers.MDRouters.Builder()
                    .build(RoutersAction.MAIN)
                    .create(mContext)
                    .go();

            finish();

        });


    }

    @Override
    public void setUp() {
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("全部订单");

        mdToolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                MyOrderAllListActivity.this.finish();
            }

            @Override
            public void onRigthClick() {

            }
        });

        // The loading layout starts on the content layer. Its retry callbacks, registered here,
        // only stop the refresh spinner.
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        mMyOrderControl = new MyOrderControl();
        mBtnClickPresenter = new OrderBtnClickPresenter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new AllOrderAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Called last because its refresh listener uses mMyOrderControl and mAdapter, which must
        // already exist when a refresh fires.
        initSwipeEvent();
    }
    LoadingLayout mLoadingLayout;
    private TextView mGoMainTxt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_order_all_list);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        // Assigned before findViewById and setUp, because the go-main click and the ClassicsHeader
        // both read mContext.
        mContext = this;
        findViewById();
        setUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fires the refresh listener on every resume, so the list reloads whenever the user comes
        // back from an order page or an action screen.
        mSwipeToLoadLayout.autoRefresh();
    }

    public class AllOrderAdapter extends BaseQuickAdapter<MyOrderListEntity.OrderTypesBean, BaseViewHolder> {


        public AllOrderAdapter() {
            super(R.layout.item_all_order_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyOrderListEntity.OrderTypesBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            // This local shadows the activity's field and refers to the nested list of orders
            // inside one type row.
            RecyclerView mRecyclerView = helper.getView(R.id.ll_content);
            // The header click and the "watch more" click build the same route: the type's
            // more-link, with the type title bundled under "title".
            helper.getView(R.id.rl_item).setOnClickListener(v -> {

                Bundle b = new Bundle();
                b.putString("title", item.getTitle());

                new com.gardevex.mylib.Routers.MDRouters.Builder()
                        .build(item.getMoreLink())
                        .bind(b)
                        .create(MyOrderAllListActivity.this.context)
                        .go();
            });

            TextView watchMoreText = (TextView) helper.getView(R.id.tv_watch_more);

            // The divider and "watch more" appear only when the type has at least one order; a
            // null or empty list hides both.
            if (item.getOrders() != null && item.getOrders().size() > 0){
                helper.getView(R.id.tv_line).setVisibility(View.VISIBLE);
                watchMoreText.setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.tv_line).setVisibility(View.GONE);
                watchMoreText.setVisibility(View.GONE);
            }

            helper.getView(R.id.tv_watch_more).setOnClickListener(v -> {

                Bundle b = new Bundle();
                b.putString("title", item.getTitle());

                new com.gardevex.mylib.Routers.MDRouters.Builder()
                        .build(item.getMoreLink())
                        .bind(b)
                        .create(MyOrderAllListActivity.this.context)
                        .go();

            });

            // Nested scrolling is turned off so the inner list does not take scroll gestures from
            // the outer RecyclerView.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setNestedScrollingEnabled(false);


            OrderAllListItemAdapter itemAdapter;
            NewMyOrderData data = new NewMyOrderData();
            data.setOrderData(item.getOrders());
            List<NewMyOrderData.OrderDataBean> moreDataList = new ArrayList<>();
            // A type with more than 100 orders is split. The first 20 rows are bound at once. The
            // rest are emitted on the io scheduler, collected on the main thread and passed to
            // refreshData when the stream completes. For example, 150 orders give rows 0–19 right
            // away and 130 more later. A type with 100 or fewer orders is bound whole.
            if (data.getOrderData() != null && data.getOrderData().size() > 100){
                //先显示前二十条数据，其余数据 RxJava异步刷新
                NewMyOrderData firstRowsData = new NewMyOrderData();
                List<NewMyOrderData.OrderDataBean> dataList = new ArrayList<>();
                for (int i = 0; i < 20; i++){
                    dataList.add(data.getOrderData().get(i));
                }
                firstRowsData.setOrderData(dataList);

                itemAdapter = new OrderAllListItemAdapter(mContext,firstRowsData);
                OrderAllListItemAdapter finalItemAdapter = itemAdapter;
                // Because of observeOn, moreDataList is only appended to on the main thread. An
                // error ends the stream without calling refreshData, so the adapter keeps only its
                // first 20 rows.
                Observable.create((Observable.OnSubscribe<NewMyOrderData.OrderDataBean>) subscriber -> {
                    for (int i = 20; i < data.getOrderData().size(); i++) {
                        subscriber.onNext(data.getOrderData().get(i));
                    }
                    subscriber.onCompleted();
                }).onBackpressureBuffer()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bean -> moreDataList.add(bean),
                                error->{},
                                () -> finalItemAdapter.refreshData(moreDataList));
            }else {
                itemAdapter = new OrderAllListItemAdapter(mContext,data);
            }

            mRecyclerView.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener(new OrderAllListItemAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View v, String agent) {
                    // 跳转订单详情
                    if (!com.gardevex.mylib.Tools.Tools.isEmpty(item.getOrders().get(position).getUrl())) {
                        com.gardevex.mylib.Routers.MDRouters.Builder builder = new com.gardevex.mylib.Routers.MDRouters.Builder();

                        builder
                                .build(item.getOrders().get(position).getUrl())
                                .create(MyOrderAllListActivity.this.context)
                                .go();
                    }
                }

                @Override
                public void onButtonClick(int position, int button) {
                    // button is an index into this order's button list. The order's id, which is
                    // converted to a string, along with its trade date, business and delivery
                    // type, goes to the presenter as extra data.
                    NewMyOrderData.OrderDataBean order = item.getOrders().get(position);

                    if (order != null) {

                        ButtonsBean.OrderExtraData extraData = new ButtonsBean.OrderExtraData(
                                order.getId() + "",
                                order.getTradeDate(),
                                order.getBusiness(),
                                order.getDeliveryType());
                        mBtnClickPresenter.handleButtonClick(extraData, order.getButtons().get(button));
                    }

                }
            });
        }


    }


    public void initSwipeEvent() {
        mSwipeToLoadLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // Load-more is disabled, so each refresh replaces the whole list of order types.
        mSwipeToLoadLayout.setEnableLoadMore(false);
        mSwipeToLoadLayout.setOnRefreshListener(refreshLayout -> {
            initGetOrderList();
        });
    }


    void initGetOrderList() {

        // onCache may show cached order types before the network answer arrives. When the cached
        // list is empty, the current view is left unchanged. onSucc then either shows the types or
        // switches to the empty layer with the go-main link; a null bean also leads to the empty
        // layer.
        mMyOrderControl.getOrderList(this, new ResultCallback<MyOrderListEntity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                CustomMsgDialog.showToastDilaog(MyOrderAllListActivity.this.mContext, e.getMessage());
                // A failed request shows the exception message as a toast and switches to the
                // error layer.
                mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);

            }

            @Override
            public void onCache(Object response, int id) {
                super.onCache(response, id);
                if (response != null) {
                    mGoMainTxt.setVisibility(View.GONE);
                    MyOrderListEntity data = (MyOrderListEntity) response;

                    if (data.getOrderTypes() != null && data.getOrderTypes().size() > 0) {

                        mAdapter.setNewData(data.getOrderTypes());
                        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
                    }
                }
            }

            @Override
            public void onSucc(Object bean, String jsonString, String code, int id) {
                if (bean != null) {
                    mGoMainTxt.setVisibility(View.GONE);
                    MyOrderListEntity data = (MyOrderListEntity) bean;
                    // The spinner is stopped here, inside the non-null branch.
                    mSwipeToLoadLayout.finishRefresh();

                    if (data.getOrderTypes()!= null && data.getOrderTypes().size() > 0) {
                        mAdapter.setNewData(data.getOrderTypes());
                        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
                    }else {
                        mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA,"很抱歉，暂无订单，快去买买买吧~","",Gravity.CENTER);
                        mGoMainTxt.setVisibility(View.VISIBLE);

                    }

                } else {
                    mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA,"很抱歉，暂无订单，快去买买买吧~","",Gravity.CENTER);
                    mGoMainTxt.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels HTTP requests tagged with this activity's context, so their callbacks do not
        // touch the views after the activity is destroyed.
        new OkHttpUtils().cancelTag(mContext);
    }

    @Override
    public void onErrorRepeat() {
        // A retry from the loading layout only stops the spinner. It does not request the list
        // again.
        mSwipeToLoadLayout.finishRefresh();
    }

    @Override
    public void onNoNetworkRepeat() {
        mSwipeToLoadLayout.finishRefresh();
    }

    @Override
    public void showLoading(boolean show) {
        // Each view callback returns early once the activity is no longer alive, because the
        // presenter may call back after its asynchronous work has finished.
        if (!isAlive()) return;
        if (show) {
            SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
        } else {
            SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
        }
    }

    @Override
    public void showToastMsg(String msg) {
        if (!isAlive()) return;
        CustomMsgDialog.showToastDilaog(context, msg);
    }

    @Override
    public void autoRefresh() {
        if (!isAlive()) return;
        mSwipeToLoadLayout.autoRefresh();
    }

    @Override
    public void finishActivity() {
        if (!isAlive()) return;
        finish();
    }

    @Override
    public void refreshView() {
    }
}
