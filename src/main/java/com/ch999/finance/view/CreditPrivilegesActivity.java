/*
 * Shows the user's credit privileges as a list. setUp creates CreditPrivilegesPresenter and
 * requests the data, and the presenter answers through the BaseView callbacks onSucc or onFail.
 * onSucc switches the loading layer to content or to empty-data, and only a non-empty list reaches
 * refreshView. Tapping the loading layout reloads by running setUp again.
 */
package com.ch999.finance.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseView;
import com.ch999.finance.R;
import com.ch999.finance.adapter.CreditPrivilegesAdapger;
import com.ch999.finance.data.CreditPrivilegesData;
import com.ch999.finance.presenter.CreditPrivilegesPresenter;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.List;

public class CreditPrivilegesActivity extends PririlixBaseActivity implements BaseView, LoadingLayoutConfig.IOnLoadingRepeat {

    private Context mContext;
    private MDToolbar mdToolbar;
    private RecyclerView mRecyclerView;

    private CreditPrivilegesPresenter mPresenter;
    private CreditPrivilegesAdapger mAdapger;
    private List<CreditPrivilegesData.DataBean> mList;

    private LoadingLayout mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_privileges);
        mContext = this;
        findViewById();
        setUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        new OkHttpUtils().cancelTag(this);
    }

    @Override
    public void findViewById() {

        mdToolbar = (MDToolbar) findViewById(R.id.toolbar);

        // The loading layout is looked up here and again below. The second lookup is the one whose
        // listeners are set.
        mLoading = (LoadingLayout) findViewById(R.id.loading_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.credit_list);

        mLoading = (LoadingLayout) findViewById(R.id.loading_layout);
        mLoading.prepare();
        mLoading.setOnLoadingRepeatListener(this);
        // Tapping the loading layout shows the loading layer and calls setUp, which creates a new
        // presenter and repeats the request.
        mLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.setDisplayViewLayer(LoadingLayout.LOADING);
                setUp();
            }
        });

        mdToolbar.setBackTitle("");
        mdToolbar.setRightTitle("");
        mdToolbar.setMainTitle("信用特权");
        mdToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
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
        mPresenter = new CreditPrivilegesPresenter(mContext, this);
        mPresenter.creditPrivilege();
    }

    @Override
    public void refreshView() {
        // Before the first successful response mList is null, so the list is left untouched.
        if (mList != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mAdapger = new CreditPrivilegesAdapger(mContext, mList);
            mRecyclerView.setAdapter(mAdapger);
        }
    }

    @Override
    public void onSucc(Object data) {
        // The content layer is set first and then replaced by the empty-data layer when the list
        // has no items. In that case the return skips refreshView, and the adapter keeps whatever
        // it showed before.
        mLoading.setDisplayViewLayer(LoadingLayout.CONTENT);
        // The data object is cast to CreditPrivilegesData, so the presenter must pass that type to
        // this callback.
        mList = ((CreditPrivilegesData) data).getData();
        if (mList.size() == 0) {
            mLoading.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
            return;
        }
        refreshView();
    }

    @Override
    public void onFail(String msg) {
        // A failure shows only the error layer. The message is not shown to the user.
        mLoading.setDisplayViewLayer(LoadingLayout.ERROR);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }
}
