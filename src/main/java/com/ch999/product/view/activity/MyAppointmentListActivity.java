/*
 * Lists the user's product bookings with pull-to-refresh. setUp styles the toolbar, prepares the
 * loading layout and asks the presenter for the list, which it requests again on every refresh and
 * after askSucc. onSucc stores the list in mDataList, then shows an empty notice or the content,
 * creating the adapter on the first load and refreshing it later. MyClickListener looks rows up in
 * mDataList by position to open product details, delete a booking or add one unit to the cart.
 */
package com.ch999.product.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.util.RoutersUtil;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.ch999.product.adapter.MyAppointmentAdapter;
import com.ch999.product.contract.ProductAppointmentContract;
import com.ch999.product.data.MyAppointmentEntity;
import com.ch999.product.presenter.ProductAppointmentPresenter;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 *
 * 我的预约
 */
public class MyAppointmentListActivity extends PririlixBaseActivity implements ProductAppointmentContract {

    private MDToolbar mdToolbar;

    private RecyclerView mAppointmentList;
    private Context mContext;

    private MyAppointmentAdapter mAppointmentAdapter;

    private int mPage = 0;

    private LoadingLayout mLoadingLayout;
    private SmartRefreshLayout mRefreshLayout;

    private ProductAppointmentPresenter mPresenter;

    private List<MyAppointmentEntity> mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_list);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), false);
        // Set before setUp, which passes mContext to the layout manager, presenter and footer.
        mContext = this;

        findViewById();;
        setUp();
    }

    @Override
    public void findViewById() {
        mdToolbar = (MDToolbar) findViewById(R.id.toolbar);
        mAppointmentList = (RecyclerView) findViewById(R.id.rlv_appointment_list);
        mLoadingLayout = (LoadingLayout)findViewById(R.id.loading_layout);
        mRefreshLayout = (SmartRefreshLayout)findViewById(R.id.appointment_refresh_layout);
    }

    @Override
    public void setUp() {
        // Makes the title bold at 18 and the toolbar background transparent.
        TextView textView = (TextView) mdToolbar.findViewById(R.id.title);
        RelativeLayout relativeLayout = (RelativeLayout) mdToolbar.findViewById(R.id.base_toolbar);
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        textView.getPaint().setFakeBoldText(true);
        textView.setTextSize(18);

        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_white);
        mdToolbar.setMainTitle("我的预约");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.es_w));
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {

            }
        });

        // Prepared before onSucc or onFail switch its display layer.
        mLoadingLayout.prepare();


        mAppointmentList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        // The presenter reports back through this activity's contract callbacks.
        mPresenter = new ProductAppointmentPresenter(this);
        mPresenter.getBookingList(mContext);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setEnablePureScrollMode(false);
        mRefreshLayout.setRefreshFooter(new FalsifyFooter(mContext));
        // Each pull re-requests the whole list; no page index is sent.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getBookingList(mContext);
            }
        });
    }

    @Override
    public void onSucc(Object object) {
        // The result is cast to a list of bookings. The refresh indicator is stopped before the
        // isAlive check so it also ends when the screen is closing.
        mDataList = (List<MyAppointmentEntity>)object;
        mRefreshLayout.finishRefresh();
        if(!isAlive()){
            return;
        }
        // A null or empty list shows the empty layer with the no-bookings notice.
        if(mDataList == null || mDataList.size() <= 0){
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA, "暂无预约商品", "", Gravity.CENTER);
        }else{
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
            // The adapter is made once; later loads hand it the new list through refreshData.
            if(mAppointmentAdapter == null){
                mAppointmentAdapter = new MyAppointmentAdapter(mContext, mDataList);
                mAppointmentList.setAdapter(mAppointmentAdapter);
            }else{
                mAppointmentAdapter.refreshData(mDataList);
            }
            // A new listener is set on each successful load.
            mAppointmentAdapter.setOnClickListener(new MyClickListener());
        }
    }

    @Override
    public void onFail(String msg) {
        // Shows the error layer and the presenter's message.
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        CustomMsgDialog.showToastDilaog(mContext, msg);
    }

    @Override
    public void askSucc(String obj) {
        // Shows the presenter's message and reloads so the list shows the change.
        CustomMsgDialog.showToastDilaog(context, obj);
        mPresenter.getBookingList(mContext);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void refreshView() {

    }

    /**
     * Positions index mDataList, which holds the same list last given to the adapter.
     */
    class MyClickListener implements MyAppointmentAdapter.ClickListener{
        @Override
        public void itemViewClick(int pos) {
            // Opens product details with the ppid as a string, image and name; the last two
            // arguments are empty.
            RoutersUtil.showProductDetail(context, "" + mDataList.get(pos).getPpid(), mDataList.get(pos).getImg(), mDataList.get(pos).getName(), "", "");
        }

        @Override
        public void deleteItem(int pos) {
            // Deletes by booking id; the list reloads only if the presenter reports success
            // through askSucc.
            mPresenter.deleteBooking(mContext, mDataList.get(pos).getId());
        }

        @Override
        public void joinCart(int pos) {
            // Adds one unit of the booked product to the cart.
            mPresenter.addCart(mContext, mDataList.get(pos).getPpid(), 1);
        }

        @Override
        public void goBuy(int pos) {
            // Opens the same product details page as tapping the row.
            RoutersUtil.showProductDetail(context, "" + mDataList.get(pos).getPpid(), mDataList.get(pos).getImg(), mDataList.get(pos).getName(), "", "");
        }
    }
}
