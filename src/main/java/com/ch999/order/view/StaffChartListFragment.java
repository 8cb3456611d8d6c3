/*
 * Shows one staff ranking: the signed-in user's own rank card above a paged, scrollable list of
 * other entries. The arguments give the staff id, job and ranking scope, and the presenter fetches
 * a page for them and answers through onSucc or onFail. First load, pull-to-refresh, load-more and
 * retry all share one page counter, which moves forward only after a non-empty page arrives, so
 * each request asks for the next unseen page. The loading layout switches between its content,
 * empty and error layers according to those answers.
 */
package com.ch999.order.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.order.R;
import com.ch999.order.adapter.StaffAdapter;
import com.ch999.order.model.bean.StaffListData;
import com.ch999.order.presenter.StaffChartListPresenter;
import com.ch999.order.widget.BigViwesFragment;
import com.ch999.statistics.Statistics;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.mylib.utils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StaffChartListFragment extends BaseFragment implements BaseView, LoadingLayoutConfig.IOnLoadingRepeat {
    View view;
    RecyclerView recyclerView;
    StaffAdapter adapter;
    int ch999id;
    int job;
    int index;
    StaffChartListPresenter presenter;
    /**
     * Holds every page received since the last refresh; the adapter is built on this same list and
     * is redrawn with it after each append.
     */
    List<StaffListData.ItemsBean> list=new ArrayList<>();
    SwipeToLoadLayout swipeToLoadLayout;
    StaffListData staffListData;
    TextView tv_level_staff_1;
    TextView tv_name_staff_1;
    TextView tv_addr_staff_1;
    TextView tv_jf_staff_1;
    CircleImageView iv_staff_icon_1;
    RatingBar rb_hot_1;
    RelativeLayout rl_staff_charts;
    /**
     * One-based number of the next page to request; onSucc increments it only when a page brings
     * items, and pull-to-refresh resets it to 1.
     */
    private int page = 1;
    private LoadingLayout mLoadingLayout;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_order_charts_list,null);
        // findView also calls setUp, so the ids from the arguments and all listeners are ready
        // before the first request; the listeners read the presenter field only when they fire,
        // after it is assigned two lines below.
        findView();
        dialog.show();
        presenter=new StaffChartListPresenter(getActivity(),this);
        // The first request runs 50 ms after the view is returned, with page 1 and the ids read in
        // setUp.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadData(ch999id,job,index,page);
            }
        },50);
        return view;
    }

    @Override
    public void findView() {
        swipeToLoadLayout = ((SwipeToLoadLayout) view.findViewById(R.id.swipe_load_layout));
        recyclerView=view.findViewById(R.id.swipe_target);
        tv_level_staff_1=view.findViewById(R.id.tv_level_staff_1);
        tv_name_staff_1=view.findViewById(R.id.tv_name_staff_1);
        tv_addr_staff_1=view.findViewById(R.id.tv_addr_staff_1);
        tv_jf_staff_1=view.findViewById(R.id.tv_jf_staff_1);
        iv_staff_icon_1=view.findViewById(R.id.iv_staff_icon_1);
        rb_hot_1=view.findViewById(R.id.rb_hot_1);
        rl_staff_charts=view.findViewById(R.id.rl_staff_charts);
        // The own-rank card is shown, and this layout's toolbar and status-bar spacer are hidden,
        // leaving only the card and the list.
        rl_staff_charts.setVisibility(View.VISIBLE);
        view.findViewById(R.id.toolbar).setVisibility(View.GONE);
        view.findViewById(R.id.fake_status_bar).setVisibility(View.GONE);
        mLoadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
        setUp();
    }


    @Override
    public void setUp() {
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        // Tapping the loading layout requests the current page again; the shown layer stays until
        // the answer arrives.
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingLayout.prepare();
                presenter.loadData(ch999id,job,index,page);
            }
        });
        // getArguments must be non-null and hold these three ints; StaffChartsFragment sets them,
        // with index being the tab position plus one.
        ch999id=getArguments().getInt("ch999id");
        job=getArguments().getInt("job");
        index=getArguments().getInt("index");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        adapter = new StaffAdapter(getActivity(),job,list);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL));
        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                    // Clearing the list and resetting to page 1 before the request makes the
                    // refreshed answer replace the shown rows instead of extending them.
                    list.clear();
                page = 1;
                    presenter.loadData(ch999id,job,index,page);

            }
        });
        //加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the current page value, which already points past the last page
                // received.
                presenter.loadData(ch999id,job,index,page);
            }
        });
    }

    @Override
    public void onSucc(Object data) {
        dialog.dismiss();
        staffListData= (StaffListData) data;
        // Both swipe indicators are stopped whichever gesture started the request.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
        // A rank of zero or below shows a two-line placeholder instead of a number.
        if (staffListData.getCurUser().getRanks()>0){
            tv_level_staff_1.setText(staffListData.getCurUser().getRanks()+" ");
        }else {
            tv_level_staff_1.setText("暂无\n排名");
        }
        tv_name_staff_1.setText(staffListData.getCurUser().getCh999_name());
        tv_addr_staff_1.setText(staffListData.getCurUser().getAreaName());
        tv_jf_staff_1.setText(PririlixTools.formatPrice(staffListData.getCurUser().getPoints()+""));
        AsynImageUtil.display(staffListData.getCurUser().getHeadImg(),iv_staff_icon_1);
        // The star rating takes the points value, the same number that is shown formatted above.
        rb_hot_1.setRating((float)staffListData.getCurUser().getPoints());
        // The listener reads staffListData when clicked, so the enlarged image matches the latest
        // answer; context must be a FragmentActivity for the cast to hold.
        iv_staff_icon_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("img", staffListData.getCurUser().getHeadImg());
                bundle.putString("name", staffListData.getCurUser().getCh999_name());
                BigViwesFragment bigViwesFragment = BigViwesFragment.getInstance(bundle);
                ((FragmentActivity)context).getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, bigViwesFragment, "ViewPagerFragment")
                        .addToBackStack(null).commit();
            }
        });


            // On an empty answer, page 1 shows the empty layer and later pages show only a
            // no-more-data toast. Either way the method returns before page++ and before the
            // content layer is set, so page stays put. Example: 20 rows on page 1 move page to 2,
            // and an empty page 2 leaves page at 2 for the next load-more.
            if (staffListData.getItems().size()==0){
                if (page==1){
                    mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
                }else {
                    CustomMsgDialog.showToastWithDilaog(context,"没有更多数据了");
                }
                return;
            }

            list.addAll(staffListData.getItems());
            adapter.refresh(list);
            // Scrolls the list 100 px so the newly appended rows come into view after a load-more.
            if (page>1){
                recyclerView.smoothScrollBy(0,100);
            }
            page++;

        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
    }

    @Override
    public void onFail(String msg) {
        // The error layer replaces whatever was shown; tapping it runs the click listener from
        // setUp, which requests the same page again.
        dialog.dismiss();
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
    }
    @Override
    public void refreshView() {

    }

    @Override
    public void onLoading() {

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
        Statistics.getInstance().recordCustomView(getActivity(),"StaffChartListFragment");
    }
}
