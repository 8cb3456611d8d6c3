/*
 * Shows a paged list of product comments inside a pull-to-refresh layout, fetching pages through a
 * presenter and rendering them with CommentAdapter. Pull-to-refresh, load-more, a bus event that
 * changes the sort order, and the fold toggle all call the presenter's getEvaluate. Results come
 * back through getProductEvaluate or onFail. The shared fields mCurrentPage and isRefresh tell
 * those callbacks whether to replace or append rows. Depending on the response, rows are either
 * accumulated into a merged list or kept in mEvaluateList, with an optional fold marker, and a
 * listener is told about refresh results through onTabUpdate.
 */
package com.ch999.product.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDProgressDialog;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.EmptyFlagView;
import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.product.R;
import com.ch999.product.adapter.CommentAdapter;
import com.ch999.product.contract.ProductDetailContract;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.ch999.product.model.ProductDetailCommentModel;
import com.ch999.product.presenter.ProductDetailCommentPresenter;
import com.ch999.statistics.Statistics;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the comment presenter contract and also receives fold-toggle clicks
 * from the adapter.
 */
public class CommentNormalFragment extends BaseFragment implements ProductDetailContract.CommentContract.ICommentView, CommentAdapter.BolderImgClickListener {
    private View mRootView;

    private String mPPID;
    private String mPROID;
    private String mType;
    private int mSortType;

    /**
     * One-based page number of the most recent request; refresh, sort change and the fold toggle
     * reset it to 1.
     */
    private int mCurrentPage = 1;
    private ICommentNormalInteractionListener mInteractionListener;
    private RecyclerView mEvaluateRecyclerList;
    private CommentAdapter mAdapter;
    private SmartRefreshLayout mSwipeToLoadLayout;
    private EmptyFlagView mEmptyFlagView;
    /**
     * True while the pending request should replace the list (refresh or sort change) and false
     * for load-more; getProductEvaluate, initList and onFail all branch on it.
     */
    private boolean isRefresh = true;
    private boolean onlyHasComment;
    /**
     * Rows from responses flagged existCache, or with an empty list, plus at most one fold marker
     * appended by addBottomFoldView.
     */
    private List<CommentDataListBean> mEvaluateList = new ArrayList<>();
    /**
     * Rebuilt on each use as mEvaluateList followed by mNoContentEvaluateList, and handed to the
     * adapter.
     */
    private List<CommentDataListBean> mMergeList = new ArrayList<>();
    /**
     * Accumulates pages from responses with existCache false and a non-empty list; cleared on
     * refresh or page 1.
     */
    private List<CommentDataListBean> mNoContentEvaluateList = new ArrayList<>();
    private ProductDetailContract.CommentContract.ICommentPresenter mPresenter;
    private MDProgressDialog mdProgressDialog;
    private SharedPreferences mDianzan;

    private boolean isFirstLoad = true;

    public CommentNormalFragment() {
    }

    /**
     * The no-argument constructor leaves the listener null, which getProductEvaluate checks before
     * calling onTabUpdate.
     */
    public CommentNormalFragment(ICommentNormalInteractionListener listener) {
        mInteractionListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_all_comment_child, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Statistics.getInstance().recordCustomView(getActivity(), "CommentNormalFragment");
        BusProvider.getInstance().register(this);
        findView();
        mDianzan = getActivity().getSharedPreferences("dianzan", Context.MODE_APPEND);
        // The presenter instance is not stored here; mPresenter is only assigned through
        // setPresenter, so it must be set before the first refresh fires.
        new ProductDetailCommentPresenter(getContext(), this, new ProductDetailCommentModel(getContext()));
        mSwipeToLoadLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mSwipeToLoadLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mSwipeToLoadLayout.setEnableOverScrollDrag(true);
        initSwipeEvent();
        getBundleInfo();
        // getBundleInfo must run before this, because the refresh it triggers sends mPROID, mType
        // and mSortType; the listener removes itself so autoRefresh runs only once, after the
        // first layout pass.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                isRefresh = true;
                mSwipeToLoadLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void findView() {
        mEvaluateRecyclerList = (RecyclerView) mRootView.findViewById(R.id.swipe_target);
        mSwipeToLoadLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.swipe_load_layout);
        mEmptyFlagView = (EmptyFlagView) mRootView.findViewById(R.id.empty_flag);
        mEvaluateList = new ArrayList<>();
        mdProgressDialog = new MDProgressDialog(getContext());
    }

    /**
     * Assumes the fragment was created with arguments; a missing Bundle would throw here.
     */
    private void getBundleInfo() {
        Bundle bundle = getArguments();
        mPPID = bundle.getString("ppid");
        mPROID = bundle.getString("proid");
        mType = bundle.getString("type");
        mSortType = bundle.getInt("sortType");
    }

    /**
     * Action 10070 carries the new sort type as a decimal string, and parseInt throws on
     * non-numeric content; page 1 is reloaded with the fold view hidden.
     */
    @Subscribe
    public void onPostEvent(BusEvent event) {
        if (event.getAction() == 10070) {
            mSortType = Integer.parseInt(event.getContent());
            mCurrentPage = 1;
            isRefresh = true;
            if (mAdapter != null) {
                mAdapter.setFoldViewVisible(false);
            }
            mPresenter.getEvaluate(mPROID, mType, mSortType, true, mCurrentPage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    private void initSwipeEvent() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                isRefresh = true;
                mPresenter.getEvaluate(mPROID, mType, mSortType, true, mCurrentPage);
            }
        });

        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request and is rolled back in onFail, so
                // a failed load-more retries that page on the next try.
                mCurrentPage++;
                isRefresh = false;
                mPresenter.getEvaluate(mPROID, mType, mSortType, true, mCurrentPage);
            }
        });
    }

    /**
     * Hidden-comment count and description from the latest response, passed to the adapter on
     * every setData.
     */
    private int mHidenSize;
    private ProductDetailCommentDataEntity.CommentDesBean mCommentDes;

    /**
     * The first call creates the adapter and layout manager; later calls push mEvaluateList again
     * and, on load-more, scroll 160 px so the new rows come into view.
     */
    private void initList() {
        if (mAdapter == null) {
            mAdapter = new CommentAdapter(getContext());
            mEvaluateRecyclerList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mEvaluateRecyclerList.setAdapter(mAdapter);
            mAdapter.setData(mEvaluateList, mCommentDes, mHidenSize);
            mAdapter.setBolderImgClickListener(this);
            isFirstLoad = false;
        } else {
            mAdapter.setData(mEvaluateList, mCommentDes, mHidenSize);
            mAdapter.notifyDataSetChanged();
            if (!isRefresh) {
                mEvaluateRecyclerList.smoothScrollBy(0, 160);// 参数为需要滑动的高度(px)
            }
        }
    }

    /**
     * The isAlive guard drops responses that arrive after the fragment is gone; both refresh and
     * load-more animations are finished whatever the response holds.
     */
    @Override
    public void getProductEvaluate(ProductDetailCommentDataEntity dataEntity, boolean existCache) {
        if (!isAlive()) {
            return;
        }
        mSwipeToLoadLayout.finishRefresh();
        mSwipeToLoadLayout.finishLoadMore();

        mHidenSize = dataEntity.getHideSize();
        mCommentDes = dataEntity.getCommentDes();
        // A cached first page jumps the existing list back to its top before the new data is
        // shown.
        if (existCache && mCurrentPage == 1 && mAdapter != null && mAdapter.getItemCount() > 0) {
            mEvaluateRecyclerList.scrollToPosition(0);
        }

        // Fresh, non-empty pages take the merged path; cached responses and empty pages fall to
        // the else branch.
        if (!existCache && dataEntity.getList() != null && dataEntity.getList().size() > 0) {
            // Refresh or page 1 replaces the accumulated pages, otherwise they grow: page 1 with
            // 10 rows and then page 2 with 10 rows gives 20, shown after whatever mEvaluateList
            // holds.
            if (isRefresh || mCurrentPage == 1) {
                mNoContentEvaluateList.clear();
            }
            mMergeList.clear();
            mNoContentEvaluateList.addAll(dataEntity.getList());
            if (mEvaluateList.size() > 0) {
                mMergeList.addAll(mEvaluateList);
            }
            mMergeList.addAll(mNoContentEvaluateList);
            mAdapter.setData(mMergeList, mCommentDes, mHidenSize);
            mAdapter.notifyDataSetChanged();
            if (!isRefresh && mCurrentPage != 1) {
                mEvaluateRecyclerList.smoothScrollBy(0, 160);// 参数为需要滑动的高度(px)
            }
            // Load-more stays available only while pages remain: currentPage 2 of totalPage 3
            // enables it, 3 of 3 disables it.
            if (dataEntity.getCurrentPage() < dataEntity.getTotalPage()) {
                mSwipeToLoadLayout.setEnableLoadMore(true);
            } else {
                mSwipeToLoadLayout.setEnableLoadMore(false);
            }
        } else {
            SafeDialogHandler.INSTANCE.safeDismissDialog(mdProgressDialog);

            // On a refresh the listener is told with the flag true, whatever existCache was.
            if (isRefresh) {
                if (mInteractionListener != null) {
                    mInteractionListener.onTabUpdate(dataEntity, true);
                }
                // The empty state is shown only when there are no hidden comments and no rows;
                // otherwise mEvaluateList is replaced by the new page.
                if (dataEntity.getHideSize() <= 0 && (dataEntity.getList() == null || dataEntity.getList().size() == 0)) {
                    mEmptyFlagView.setFlagSrc(R.mipmap.empty_flag);
                    mEmptyFlagView.setDescription("暂无相应的评价");
                    mEmptyFlagView.setVisibility(View.VISIBLE);
                    mEvaluateRecyclerList.setVisibility(View.GONE);
                    mSwipeToLoadLayout.setEnableRefresh(false);
                    mSwipeToLoadLayout.setEnableLoadMore(false);
                } else {
                    mEvaluateList.clear();
                    if (dataEntity.getList() != null && dataEntity.getList().size() > 0) {
                        mEvaluateList.addAll(dataEntity.getList());
                    }
                }
                // Runs for every refresh in this branch, after the empty-state case as well.
                mSwipeToLoadLayout.setEnableLoadMore(true);
                if (mAdapter != null) {
                    mAdapter.setFoldViewVisible(false);
                }
            } else {
                // Load-more appends rows; an empty page turns over-scroll drag back on.
                if (dataEntity.getList() != null && dataEntity.getList().size() > 0) {
                    mEvaluateList.addAll(dataEntity.getList());
                } else {
                    mSwipeToLoadLayout.setEnableOverScrollDrag(true);
                }
            }

            // Fold markers come only with cached responses: a refresh with 1 to 19 rows, or a
            // non-null empty list, which also stops load-more; a null list adds nothing.
            if (existCache) {
                if (isRefresh && dataEntity.getList() != null && dataEntity.getList().size() > 0 && dataEntity.getList().size() < 20) {
                    addBottomFoldView(dataEntity.getHideSize());
                } else if (dataEntity.getList() != null && dataEntity.getList().size() <= 0) {
                    addBottomFoldView(dataEntity.getHideSize());
                    mSwipeToLoadLayout.setEnableLoadMore(false);
                }
            }

            initList();
        }

    }

    /*底部显示折叠的评论*/
    private void addBottomFoldView(int mHidenSize) {
        boolean isFind = false;
        for (int i = mEvaluateList.size() - 1; i >= 0; i--) {
            if (mEvaluateList.get(i).getItemType() == 2 || mEvaluateList.get(i).getItemType() == 3) {
                isFind = true;
                break;
            }
        }
        if (isFind) {
            return;
        }
        if (mHidenSize > 0) {
            CommentDataListBean bottomFoldViewBean = new CommentDataListBean();
            bottomFoldViewBean.setItemType(2);
            mEvaluateList.add(bottomFoldViewBean);
        } else {
            CommentDataListBean bottomFoldViewBean = new CommentDataListBean();
            bottomFoldViewBean.setItemType(3);
            mEvaluateList.add(bottomFoldViewBean);
        }

    }

    @Override
    public void onFail(String remind) {
        if (!isRefresh && mCurrentPage > 1) {
            mCurrentPage--;
        }
        mSwipeToLoadLayout.finishRefresh();
        mSwipeToLoadLayout.finishLoadMore();
        SafeDialogHandler.INSTANCE.safeDismissDialog(mdProgressDialog);
    }

    @Override
    public void setPresenter(ProductDetailContract.CommentContract.ICommentPresenter presenter) {
        mPresenter = presenter;
    }


    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        if (mEvaluateRecyclerList != null) {
            mEvaluateRecyclerList.smoothScrollToPosition(0);
        }
    }

    /**
     * 显隐列表中折叠的评论
     */
    @Override
    public void bolderClick(boolean isShow) {
        if (isShow) {
            mAdapter.setData(mEvaluateList, mCommentDes, mHidenSize);
            mAdapter.notifyDataSetChanged();
            mSwipeToLoadLayout.setEnableLoadMore(false);
        } else {
            if (mNoContentEvaluateList.size() > 0) {
                mMergeList.clear();
                mMergeList.addAll(mEvaluateList);
                mMergeList.addAll(mNoContentEvaluateList);
                mAdapter.setData(mMergeList, mCommentDes, mHidenSize);
                mAdapter.notifyDataSetChanged();
                mSwipeToLoadLayout.setEnableLoadMore(true);
                return;
            }
            mCurrentPage = 1;
            mPresenter.getEvaluate(mPROID, mType, mSortType, false, 1);
            mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    mCurrentPage++;
                    isRefresh = false;
                    mPresenter.getEvaluate(mPROID, mType, mSortType, false, mCurrentPage);
                }
            });
        }
    }

    /**
     * Notified from the non-merged branch of getProductEvaluate on refresh responses, and only
     * when a listener was supplied.
     */
    public interface ICommentNormalInteractionListener {
        void onTabUpdate(ProductDetailCommentDataEntity dataEntity, boolean existCache);
    }
}
