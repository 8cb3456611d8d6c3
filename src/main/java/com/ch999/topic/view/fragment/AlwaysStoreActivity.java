/*
 * Shows the user's frequently visited stores in a pull-to-refresh list, with the loading dialog
 * and a LoadingLayout showing request state. onCreate binds the views, sets up the toolbar,
 * adapter and refresh listener, then setUp creates the presenter and sends the first request. The
 * presenter reports back through getAlwaysStoreSuccess, showEmptyView, showErrorView and
 * showContentView, and these switch the LoadingLayout layer and stop the refresh indicator.
 * Tapping an item's phone, map, parking or body area opens a call dialog, the map, parking
 * guidance or the store detail route.
 */
package com.ch999.topic.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.topic.ParkingGuidanceActivity;
import com.ch999.topic.R;
import com.ch999.topic.adapter.AlwaysStoreAdapter;
import com.ch999.topic.model.AlwaysStoreData;
import com.ch999.topic.model.iterface.AlwaysStoreInterface;
import com.ch999.topic.persenter.AlwaysStorePresenter;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Routers.MDRouters;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * description：常逛门店页面
 */
public class AlwaysStoreActivity extends PririlixBaseActivity implements AlwaysStoreInterface.IAlwaysStoreView {

    // 标题栏
    private MDToolbar toolbar;
    // 布局管理类，主要控制5层布局的切换
    private LoadingLayout loadingLayout;
    // 刷新布局
    private SmartRefreshLayout refreshLayout;
    // RecyclerView
    private RecyclerView recyclerView;
    // 常逛门店适配器
    private AlwaysStoreAdapter mAlwaysStoreAdapter;
    // 常逛门店Presenter
    private AlwaysStoreInterface.IAlwaysStorePresenter presenter;
    // 打电话时候的提示框
    private Dialog phoneDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_always_store);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar),true);
        // Must run first, because every later setup step reads the view fields assigned here.
        findViewById();
        refreshView();
        initRecyclerView();
        initRefreshRule();
        setUp();
    }

    @Override
    protected void onDestroy() {
        // Detaches from the presenter and dismisses both dialogs, so nothing stays shown for a
        // destroyed activity.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if(dialog!=null){
            hideLoading();
        }
        if(phoneDialog!=null){
            SafeDialogHandler.INSTANCE.safeDismissDialog(phoneDialog);
        }
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.store_toolbar);
        loadingLayout = findViewById(R.id.loading_layout);
        refreshLayout = findViewById(R.id.store_refresh_layout);
        recyclerView = findViewById(R.id.store_recycler_view);
    }

    private void initRecyclerView() {
        // 初始化Adapter
        mAlwaysStoreAdapter = new AlwaysStoreAdapter(context);
        mAlwaysStoreAdapter.setCallBack(new AlwaysStoreAdapter.AlwaysStoreCallBack() {
            @Override
            public void callBackPhone(AlwaysStoreData alwaysStoreData) {
                // Only shows a confirm dialog with the store's phone number; the adapter passes
                // the tapped item.
                UITools.showCallDialog(context, "温馨提示", alwaysStoreData.getPhone(), "确定", "取消");
            }

            @Override
            public void callBackMap(AlwaysStoreData alwaysStoreData) {
                Intent intent = new Intent(context, MapShowActivity.class);
                // The map screen gets the id under "id" with getId's own type, while the parking
                // and detail screens below get it as a string under "shopId".
                intent.putExtra("id",alwaysStoreData.getId());
                context.startActivity(intent);
            }

            @Override
            public void callBackPark(AlwaysStoreData alwaysStoreData) {
                Intent intent = new Intent(context, ParkingGuidanceActivity.class);
                intent.putExtra("shopId", alwaysStoreData.getId() + "");
                intent.putExtra("parkingTitle", alwaysStoreData.getAddress());
                intent.putExtra("shopName", alwaysStoreData.getName());
                startActivity(intent);
            }

            @Override
            public void callBackContent(AlwaysStoreData alwaysStoreData) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", alwaysStoreData.getId() + "");
                bundle.putString("parkingTitle", alwaysStoreData.getAddress());
                bundle.putString("shopName", alwaysStoreData.getName());
                // Uses the same three bundle keys as the parking screen, but opens the store
                // detail page through the router instead of an explicit Intent.
                new MDRouters.Builder().bind(bundle).build(RoutersAction.STORESHOPDETAIL).create(context).go();
            }
        });
        recyclerView.setAdapter(mAlwaysStoreAdapter);
    }

    private void initRefreshRule() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh sends the same request as the first load; the view callbacks
                // end the refresh animation.
                requestData();
            }
        });
    }

    @Override
    public void setUp() {
        loadingLayout.prepare();
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when an empty or error layer is showing. Switching to LOADING first
                // means a second tap during the request matches neither branch and sends no
                // duplicate request.
                if (loadingLayout.getDisplayViewLayer() != LoadingLayout.CONTENT && loadingLayout.getDisplayViewLayer() != LoadingLayout.LOADING) {
                    loadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
                    // 重新请求数据
                    requestData();
                }
            }
        });
        // The presenter must exist before requestData, so it is created here, after the views are
        // ready and before the first request.
        showLoading();
        presenter = new AlwaysStorePresenter(context, this);
        requestData();
    }

    private void requestData() {
        presenter.requestAlwaysStore();
    }

    @Override
    public void refreshView() {
        toolbar.setMainTitle("常逛门店");
        toolbar.setRightVisibility(View.GONE);
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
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
    public void getAlwaysStoreSuccess(List<AlwaysStoreData> list) {
        // Drops a late result that arrives after the activity is no longer alive, so the adapter
        // is not touched.
        if(!isAlive()){
            return;
        }
        mAlwaysStoreAdapter.setAlwaysStoreDataList(list);

        // The success path fills the adapter and stops the refresh; changing the layer to content
        // is left to showContentView.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showErrorView() {
        // Errors use the same EMPTY_DATA layer as an empty result, so tapping it retries in both
        // cases.
        loadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
        refreshLayout.finishRefresh();
    }

    @Override
    public void showEmptyView() {
        loadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
        refreshLayout.finishRefresh();
    }

    @Override
    public void showContentView() {
        // Unlike the other state callbacks, this one does not end the pull-to-refresh.
        loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
    }

    @Override
    public void showLoading() {
        SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
    }

    @Override
    public void hideLoading() {
        SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
    }
}
