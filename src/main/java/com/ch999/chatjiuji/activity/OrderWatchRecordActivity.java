/*
 * Lets the user pick a product from their browsing history to send into the chat. onCreate sets up
 * the toolbar, views, loading layout, list and pull-to-refresh, then setUp creates the presenter
 * and requests the history. The presenter answers through getUserBrowsingHistory or
 * getUserBrowsingHistoryFail. Both end the refresh. They show EMPTY_DATA for a null or empty list,
 * CONTENT with the adapter filled for a non-empty one, or ERROR with a toast. Tapping an item
 * saves it through ProductDataRealmOperation, posts it on the event bus for ChatActivity and
 * closes the screen.
 */
package com.ch999.chatjiuji.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.adapter.OrderRecorydapter;
import com.ch999.chatjiuji.database.ProductDataBean;
import com.ch999.chatjiuji.operation.ProductDataRealmOperation;
import com.ch999.chatjiuji.presenter.ConversationPresenter;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

public class OrderWatchRecordActivity extends PririlixBaseActivity implements ConversationPresenter.IOWRView {

    private LoadingLayout loadingLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecyclerView;
    private OrderRecorydapter mAdapter;

    /**
     * The last non-empty list handed to the adapter.
     */
    private List<ProductDataBean> historyWatchData;
    private ConversationPresenter presenter;
    private MDToolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_watch_record);
        initToolBar();
        findViewById();
        initLoadingLayout();
        initRecyclerView();
        initRefreshRule();
        // setUp runs last because it creates the presenter that refreshData needs; the listeners
        // registered earlier only call refreshData after user action.
        setUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs an order-process event for this class with an empty parameter map on every resume.
        Statistics.getInstance().recordOrderProcess(getClass(), new HashMap());
    }
    @Override
    public void findViewById() {
        loadingLayout = (LoadingLayout) findViewById(R.id.record_loading_layout);
        smartRefreshLayout = findViewById(R.id.swipe_load_layout);
        mRecyclerView = findViewById(R.id.swipe_target);
    }

    private void initLoadingLayout() {
        loadingLayout.prepare();
        loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        // Tapping the loading layout retries only while it shows a non-content layer such as
        // EMPTY_DATA or ERROR; taps over the content are ignored.
        loadingLayout.setOnClickListener(v -> {
            if (loadingLayout.getDisplayViewLayer() != LoadingLayout.CONTENT) {
                refreshData();
            }
        });
    }
    private void initRecyclerView() {
        //init adapter
        mAdapter =new OrderRecorydapter(this);

        //init recylerview
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(item -> {
            // The item is stored locally before the event goes out. The event carries the item
            // itself, tagged with ChatActivity's action constant, and the picker then closes.
            ProductDataRealmOperation.getInstance().insertOrUpdate(item);
            BusEvent busEvent=new BusEvent();
            busEvent.setAction(ChatActivity.POST_MESSAGE_ORDER_RECORD);
            busEvent.setObject(item);
            BusProvider.getInstance().post(busEvent);
            finish();
        });
    }
    private void initRefreshRule() {
        // 上拉加载已关闭
        smartRefreshLayout.setEnableLoadMore(false);
        // A pull calls refreshData; each result callback calls finishRefresh to stop the
        // indicator.
        smartRefreshLayout.setOnRefreshListener((refreshlayout) -> refreshData());
    }
    private void refreshData() {
        presenter.getUserBrowsingHistory();
    }

    @Override
    public void setUp() {
        presenter =new ConversationPresenter(context,this);
        refreshData();
    }
    /**
     * Left empty; reloading goes through refreshData instead.
     */
    @Override
    public void refreshView() {

    }

    private void initToolBar() {
        mToolbar = (MDToolbar) findViewById(R.id.md_toolbar);
        mToolbar.setBackTitle(" ");
        mToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mToolbar.setRightTitle(" ");
        mToolbar.setMainTitle("选择咨询商品");
        mToolbar.setToolbarBackgroud(getResources().getColor(R.color.es_w));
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
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils httpUtils = new OkHttpUtils();
        httpUtils.cancelTag(context);
    }

    @Override
    public void getUserBrowsingHistory(List<ProductDataBean> productDataBeans) {
        // The refresh is ended before the empty check, so the indicator also stops when no data
        // arrives.
        smartRefreshLayout.finishRefresh();
        // With a null or empty list the adapter is not touched, so it keeps any rows it already
        // had behind the EMPTY_DATA layer.
        if (productDataBeans == null || productDataBeans.size() == 0) {
            loadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
            return;
        }
        loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);

        this.historyWatchData = productDataBeans;
        mAdapter.setRecordData(historyWatchData);

    }

    @Override
    public void getUserBrowsingHistoryFail(String message) {
        smartRefreshLayout.finishRefresh();
        loadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        // The presenter's message is shown as a toast dialog kept in mToastDialog.
        mToastDialog = CustomMsgDialog.showToastWithDilaog(context, message);
    }


}
