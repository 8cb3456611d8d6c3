/*
 * Shows one staff member's reward records. onCreateView inflates the shared list layout and reads
 * the staff entry from the host activity's "data" extra. It then builds the request model and
 * calls findView, which wires the toolbar, the vertical list with its adapter and the
 * pull-to-refresh listener, and ends by calling setUp. setUp requests the records using the
 * entry's id and job: success hands the new list to the adapter and shows the content layer,
 * failure shows the error layer. Pull-to-refresh and a tap on the loading layout both run setUp
 * again.
 */
package com.ch999.order.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.order.R;
import com.ch999.order.adapter.StaffRewardAdapter;
import com.ch999.order.model.bean.OrderData;
import com.ch999.order.model.bean.RewardData;
import com.ch999.order.model.request.OrderModel;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.mylib.http.iface.DataResponse;

import java.util.ArrayList;
import java.util.List;

public class SaffRewardFragment extends BaseFragment implements MDToolbar.OnMenuClickListener, LoadingLayoutConfig.IOnLoadingRepeat {

    OrderData.SubCh999UserListBean bean;
    OrderModel orderModel;
    MDToolbar toolbar;
    RecyclerView recyclerView;
    List<RewardData> list = new ArrayList<>();
    StaffRewardAdapter adapter;
    SwipeToLoadLayout swipeToLoadLayout;
    private int ch999id;
    private int job;
    private LoadingLayout mLoadingLayout;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_charts_list, null);
        FullScreenUtils.setFullScreenDefault(getActivity(), view.findViewById(R.id.fake_status_bar), true);
        // The bean must be read before findView runs, because setUp (called at the end of
        // findView) reads its id and job; the host activity is expected to pass it as a
        // serializable extra under "data".
        bean = (OrderData.SubCh999UserListBean) getActivity().getIntent().getExtras().getSerializable("data");
        orderModel = new OrderModel();
        findView();
        return view;
    }

    @Override
    public void findView() {
        swipeToLoadLayout = view.findViewById(R.id.swipe_load_layout);
        recyclerView = view.findViewById(R.id.swipe_target);
        toolbar = view.findViewById(R.id.toolbar);
        // The shared layout also holds a staff charts block; hiding it leaves only the toolbar and
        // the reward list visible.
        view.findViewById(R.id.rl_staff_charts).setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setRightVisibility(View.GONE);
        toolbar.setBackTitle("");
        toolbar.setMainTitle("打赏记录");
        toolbar.setOnMenuClickListener(this);
        mLoadingLayout = view.findViewById(R.id.loading_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts with the fragment's empty list; later results reach it through
        // refresh, so the same adapter instance is reused across reloads.
        adapter = new StaffRewardAdapter(getActivity(), job, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL));
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                setUp();
            }
        });
        setUp();
    }

    @Override
    public void setUp() {
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        // A tap anywhere on the loading layout reloads, the same as pull-to-refresh.
        mLoadingLayout.setOnClickListener(v -> setUp());
        orderModel.getStaffRewardList(context, bean.getCh999_id(), bean.getJob(), new DataResponse() {
            @Override
            public void onSucc(Object o) {
                mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
                // Clears the pull-to-refresh spinner once data has arrived.
                swipeToLoadLayout.setRefreshing(false);
                // The response object is cast to a list of RewardData and replaces the field
                // before the adapter is refreshed with it.
                SaffRewardFragment.this.list = (List<RewardData>) o;
                adapter.refresh(SaffRewardFragment.this.list);
            }

            @Override
            public void onFail(String failStr) {
                mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
            }
        });
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onBackClick() {
        // Back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs a custom page view under this fragment's name each time it starts.
        Statistics.getInstance().recordCustomView(getActivity(), "SaffRewardFragment");
    }
}
