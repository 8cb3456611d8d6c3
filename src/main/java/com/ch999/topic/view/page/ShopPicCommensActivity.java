/*
 * Shows a shop's buyer photos as a three-column grid, loaded page by page through
 * ShopPositionPresenter, which answers through the onSucc and onFail callbacks of
 * ShopPositionConnector. Pull-to-refresh asks for page 1 and load-more asks for the page after
 * mCurrentPage. onSucc then sets mCurrentPage from the page number in the response. Each
 * response's comments are flattened into one list of their files. Page 1 replaces the adapter's
 * data and later pages are appended to it. LoadingLayout switches between the empty, content and
 * error layers depending on the result.
 */
package com.ch999.topic.view.page;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.topic.R;
import com.ch999.topic.adapter.PhotoAlbumAdapter;
import com.ch999.topic.model.ShopPicCommentsBean;
import com.ch999.topic.persenter.ShopPositionPresenter;
import com.ch999.topic.request.ShopPositionConnector;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShopPicCommensActivity extends PririlixBaseActivity implements MDToolbar.OnMenuClickListener, ShopPositionConnector {

    private MDToolbar mToolBar;
    private LoadingLayout mLoadingLayout;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private PhotoAlbumAdapter mAdapter;
    private ShopPositionPresenter mPresenter;
    /**
     * Holds the last page the server reported back. Load-more requests this value plus one without
     * changing it, so a failed load-more leaves it as it was and the next attempt asks for the
     * same page again.
     */
    private int mCurrentPage = 1;
    /**
     * Read from the "shopId" intent extra in setUp and passed unchanged to every page request.
     */
    private String mShopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pic_comments);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mToolBar = findViewById(R.id.toolbar);
        mLoadingLayout = findViewById(R.id.loading_layout);
        mRefreshLayout = findViewById(R.id.swipe_load_layout);
        mRecyclerView = findViewById(R.id.swipe_target);
    }

    @Override
    public void setUp() {
        mToolBar.setBackIcon(R.mipmap.icon_back_black);
        mToolBar.setBackTitle("");
        mToolBar.setMainTitle("买家相册");
        mToolBar.setMainTitleColor(getResources().getColor(R.color.dark));
        mToolBar.setRightTitle("");
        mToolBar.setOnMenuClickListener(this);

        mLoadingLayout.prepare();

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context));

        mShopId = getIntent().getStringExtra("shopId");

        mPresenter = new ShopPositionPresenter(this);

        mAdapter = new PhotoAlbumAdapter(context);

        // Four 5dp gaps are taken from the screen width before dividing by three: the two outer
        // edges and the two gaps between the columns. For example, with a 1080px screen and 5dp
        // equal to 15px, each square cell is (1080 - 60) / 3 = 340px wide and 340px tall, with a
        // 15px bottom margin.
        int margin = UITools.dip2px(context, 5);
        int width = (context.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(context, 5) * 4) / 3;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.bottomMargin = margin;

        mAdapter.setItemLayoutParams(layoutParams);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerView.setAdapter(mAdapter);

        // The listener must be installed before autoRefresh, because autoRefresh starts a refresh
        // that triggers onRefresh and so loads the first page.
        initSwipeEvent();
        mRefreshLayout.autoRefresh();
    }

    private void initSwipeEvent() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, so onSucc takes the replace branch
                // instead of appending.
                mCurrentPage = 1;
                mPresenter.shopPicComments(context, mShopId, mCurrentPage);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.shopPicComments(context, mShopId, mCurrentPage + 1);
            }
        });
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onSucc(Object o) {
        // Callbacks can arrive after the activity is gone, so views are left alone once isAlive()
        // is false.
        if (!isAlive()) {
            return;
        }

        // Both spinners are stopped because the response may answer either a refresh or a
        // load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        ShopPicCommentsBean bean = (ShopPicCommentsBean) o;
        // The branch below follows the page number in the response, not which gesture started the
        // request.
        mCurrentPage = bean.getCurrentPage();

        if (mCurrentPage == 1) {
            // An empty first page shows the empty-data layer and leaves the adapter's old content
            // as it was.
            if (bean.getList().size() == 0) {
                mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
                return;
            }

            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);

            List<FilesBean> list = new ArrayList<>();

            // Each comment may carry several files, and all of them become grid cells in comment
            // order. For example, comments with 2 and 3 files give 5 cells.
            for (CommentDataListBean commentBean : bean.getList()) {
                list.addAll(commentBean.getFiles());
            }

            mAdapter.refreshData(list, bean.getList());
        } else {
            // An empty later page only shows a toast. The grid stays as it is, and mCurrentPage
            // now holds the server's page number.
            if (bean.getList().size() == 0) {
                CustomMsgDialog.showToastDilaog(context, "没有更多数据了");
                return;
            }

            List<FilesBean> list = new ArrayList<>();

            for (CommentDataListBean commentBean : bean.getList()) {
                list.addAll(commentBean.getFiles());
            }

            mAdapter.addData(list, bean.getList());
        }
    }

    @Override
    public void onFail(String string) {
        if (!isAlive()) {
            return;
        }

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // The error layer is shown only when nothing is on screen yet, so a failed refresh or
        // load-more keeps the photos already loaded visible.
        if (mAdapter.getItemCount() == 0) {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        }
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void sendCouponCodeSucc(Object object) {

    }
}
