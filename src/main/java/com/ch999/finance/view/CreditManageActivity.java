/*
 * Shows the user's credit limit, the next assessment date and a list of certification items. The
 * data is fetched through CreditManagePresenter, which reports back via onSucc or onFail. Those
 * callbacks dismiss the inherited dialog, switch the loading layer and call refreshView to fill
 * the views. The activity also listens on the Otto event bus, and two event actions trigger a new
 * certification fetch. It registers on the bus in onCreate and unregisters in onDestroy.
 */
package com.ch999.finance.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.finance.R;
import com.ch999.finance.adapter.CreditAdapter;
import com.ch999.finance.contract.CreditManageView;
import com.ch999.finance.data.CreditData;
import com.ch999.finance.presenter.CreditManagePresenter;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

public class CreditManageActivity extends PririlixBaseActivity implements CreditManageView, LoadingLayoutConfig.IOnLoadingRepeat {
    private Context mContext;
    private ImageView mIvTopBG;//顶部背景空间
    private TextView mTvAmount;//信用额度
    private TextView mTvNextTime;//下个评估时间
    private RecyclerView mRecyclerVeiw;//列表

    private CreditManagePresenter mPresenter;
    private CreditAdapter mAdapter;

    private LoadingLayout mLoading;
    private MDToolbar mdToolbar;
    private CreditData mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_manage);
        mContext = this;
        findViewById();
        // Registration comes before setUp, and unregistration happens in onDestroy. Without the
        // unregister, the bus would keep delivering events to a dead activity.
        BusProvider.getInstance().register(this);
        setUp();
    }

    @Override
    public void findViewById() {
        mLoading = (LoadingLayout) findViewById(R.id.loading_layout);
        mLoading.prepare();
        mLoading.setOnLoadingRepeatListener(this);
        // Tapping the loading layout shows the loading layer and runs setUp again, which builds a
        // fresh presenter and refetches.
        mLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.setDisplayViewLayer(LoadingLayout.LOADING);
                setUp();
            }
        });

        mIvTopBG = (ImageView) findViewById(R.id.iv_top_bg);
        // The header image height is 40% of the screen width, truncated to an int, so a 1080 px
        // wide screen gives 432 px. FrameLayout params are used, so the image's parent is expected
        // to be a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.4));
        mIvTopBG.setLayoutParams(params);
        mIvTopBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mTvAmount = (TextView) findViewById(R.id.tv_amount);
        mTvNextTime = (TextView) findViewById(R.id.tv_time);

        mRecyclerVeiw = (RecyclerView) findViewById(R.id.action_list);

        mdToolbar = (MDToolbar) findViewById(R.id.toolbar);
        mdToolbar.setBackTitle("");
        mdToolbar.setRightTitle("");
        mdToolbar.setMainTitle("信用管理");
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

    /**
     * Events with action 110046 carry a Uri whose task_id is passed to the presenter before
     * refetching. Events with action 110045 just refetch. Both show the inherited dialog first,
     * and onSucc or onFail dismisses it. Any other action is ignored.
     */
    @Subscribe
    public void subPos(BusEvent event) {
        if (event.getAction() == 110046) {
            Uri uri = (Uri) (event.getObject());
            String taskId = uri.getQueryParameter("task_id");
            uri.getQueryParameter("all_submit");
            mPresenter.setTaskId(taskId);
            dialog.show();
            mPresenter.getCertification();
        } else if (event.getAction() == 110045) {
            dialog.show();
            mPresenter.getCertification();
        }
    }

    @Override
    public void refreshView() {
        // With no data yet, a refresh starts a fetch instead of binding. onSucc stores the data
        // and calls back here.
        if (mData == null) {
            mPresenter.getCertification();
            return;
        }
        mTvAmount.setText(mData.getTotalQuota());
        mTvNextTime.setText(String.format("下次评估时间：%s", mData.getNextDate()));

        // Each refresh builds a new layout manager and a new adapter, instead of updating the
        // existing adapter.
        mRecyclerVeiw.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CreditAdapter(mContext, mData.getCertificationItems());
        mRecyclerVeiw.setAdapter(mAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        new OkHttpUtils().cancelTag(this);
    }

    @Override
    public void setUp() {

        // A new presenter replaces the old one on every setUp call, including retries from the
        // loading layout.
        mPresenter = new CreditManagePresenter(mContext, this);
        mPresenter.getCertification();

    }

    @Override
    public void onErrorRepeat() {
    }

    @Override
    public void onNoNetworkRepeat() {
    }

    @Override
    public void onSucc(CreditData data) {
        // The dialog is null-checked here, but subPos calls show() on it without a check.
        if (dialog != null) {
            dialog.dismiss();
        }
        mLoading.setDisplayViewLayer(LoadingLayout.CONTENT);
        mData = data;
        refreshView();
    }

    @Override
    public void onFail(String msg) {
        Logs.Debug("CreditManageActivity:===" + msg);
        if (dialog != null) {
            dialog.dismiss();
        }
        mLoading.setDisplayViewLayer(LoadingLayout.ERROR);
    }
}
