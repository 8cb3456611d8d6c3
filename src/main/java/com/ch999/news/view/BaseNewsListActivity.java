/*
 * Base screen for a news comment list. Subclasses supply view ids and either a news id or
 * preloaded CommentsData; this class wires the loading layer, comment list, bottom input bar and
 * load-more around a DetailPresenter. Results arrive in onSucc or onFail: page 1 replaces
 * mDetailData, later pages append to its review list, and updateWidgetData then redraws the list
 * and bottom bar. After a like or a reply succeeds, the list is reloaded from page 1 with a larger
 * size so the depth already shown stays visible. mReplay, mPosition and mReplyPosition hold the
 * reply target from startReply until onSend.
 */
package com.ch999.news.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.news.adapter.NewsCommentsAdapter;
import com.ch999.news.contract.IBaseNewsView;
import com.ch999.news.model.CommentsData;
import com.ch999.news.model.HotReplyBean;
import com.ch999.news.presenter.DetailPresenter;
import com.ch999.news.widget.BottomInputView;
import com.ch999.news.widget.MySwipeToLoadLayout;
import com.ch999.news.widget.NewsCommentsLayout;
import com.ch999.statistics.Statistics;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;

import java.util.ArrayList;

public abstract class BaseNewsListActivity extends PririlixBaseActivity
        implements IBaseNewsView, NewsCommentsAdapter.CommentCallback, BottomInputView.BottomInputViewListener {

    /**
     * 请求的新闻id
     */
    protected int mNewsId = -1;
    /**
     * Last page of reviews loaded. loadMoreData raises it before requesting, and onFail lowers it
     * again if a load-more fails.
     */
    protected int page = 1;
    /**
     * Page saved by reloadData while the list is refetched from page 1. It is -1 when no reload is
     * pending.
     */
    protected int lastPage = -1;
    protected InputMethodManager inputMethodManager;
    protected DetailPresenter presenter;
    /**
     * 列表当前位置
     */
    protected int mPosition = 0;
    /**
     * 根回复的当前位置
     */
    protected int mReplyPosition = 0;
    /**
     * True when the reply target is the hot reply at mReplyPosition under the root comment at
     * mPosition. False when the target is the root comment itself.
     */
    protected boolean mReplay = false;

    protected LoadingLayout mLoading;
    protected SwipeToLoadLayout mSwipeToLoadLayout;
    protected NewsCommentsLayout mCommentLayout;
    protected BottomInputView mBottomInputView;

    protected CommentsData mDetailData;

    /**
     * 定位评论的布尔值
     */
    protected boolean isReload;

    /**
     * Five view ids, read in this order by onCreate: content layout, loading layer, comment list,
     * bottom input bar and swipe layout.
     */
    abstract int[] getViewParams();

    abstract int getNewsId();

    abstract CommentsData getNewsData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData runs, because initData writes to mLoading and may
        // fill mCommentLayout and mBottomInputView.
        initViewAndParams(getViewParams()[0], getViewParams()[1], getViewParams()[2], getViewParams()[3], getViewParams()[4]);
        findViewById();
        setUp();
        initData(getNewsId(), getNewsData());
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    protected void initData(int newsId, CommentsData newsData) {
        presenter = new DetailPresenter(context, this);
        this.mLoading.setDisplayViewLayer(LoadingLayout.LOADING);

        // Preloaded data with at least one review wins and takes its news id from the first
        // review. Otherwise a positive id starts a network load of the current page. With neither,
        // the empty layer is shown.
        if (newsData != null && newsData.getReviews() != null && !newsData.getReviews().getList().isEmpty()) {
            mNewsId = newsData.getReviews().getList().get(0).getNewsId();
            this.mDetailData = newsData;
            updateWidgetData();
        } else if (newsId > 0) {
            mNewsId = newsId;
            presenter.loadData(mNewsId + "", this.page);
        } else {
            this.mLoading.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
        }
    }

    private void updateWidgetData() {
        if (mDetailData != null) {
            this.mLoading.setDisplayViewLayer(LoadingLayout.CONTENT);
            // A missing or empty review list still resets the comment layout with an empty list,
            // instead of leaving old rows in place.
            if (mDetailData.getReviews() == null
                    || mDetailData.getReviews().getList() == null
                    || mDetailData.getReviews().getList().size() == 0) {
                mCommentLayout.setCommentsData(new ArrayList<CommentsData.ReviewsBean.ListBean>());
            } else {
                mCommentLayout.setCommentsData(mDetailData.getReviews().getList());
            }

            mBottomInputView.setPraiseAndCommentCount(mDetailData);
            mBottomInputView.setPraise(mDetailData.isPraised());
            mBottomInputView.setProducts(mDetailData.getProduct());
        }
    }

    protected void initViewAndParams(int content_view, int loading_id, int comment_id, int bottom_id, int swipe_id) {
        setContentView(content_view);
        mLoading = findViewById(loading_id);
        mLoading.prepare();

        mCommentLayout = findViewById(comment_id);
        mCommentLayout.setCommentsCallback(this);

        mBottomInputView = findViewById(bottom_id);
        mBottomInputView.setListener(this);

        mSwipeToLoadLayout = findViewById(swipe_id);
        // The swipe layout's load-more gesture calls loadMoreData.
        mSwipeToLoadLayout.setOnLoadMoreListener(this::loadMoreData);
        if (mSwipeToLoadLayout instanceof MySwipeToLoadLayout) {
            ((MySwipeToLoadLayout) mSwipeToLoadLayout).setRvScrollBottomJudge(mCommentLayout);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttpUtils requests tagged with this activity.
        new OkHttpUtils().cancelTag(this);
    }

    @Override
    public void onItemReplied(int position) {
        startReply(position, true, 0, false);
    }

    /**
     * Stores the reply target, then puts the target's user name into the input hint. For a hot
     * reply, the name is read only when the child index is in range. An out-of-range index or an
     * empty name leaves the hint unchanged, but the input still opens.
     */
    private void startReply(int position, boolean isShowKeyboard, int childPosition, boolean isHot) {
        mReplay = isHot;
        mPosition = position;
        mReplyPosition = childPosition;
        CommentsData.ReviewsBean.ListBean bean = (CommentsData.ReviewsBean.ListBean) mCommentLayout.getCommentsData().get(position);
        String name = "";
        if (mReplay) {
            if (childPosition < bean.getHotReply().size()){
                name = bean.getHotReply().get(childPosition).getUserName();
            }
        } else {
            name = bean.getUserName();
        }
        if (!TextUtils.isEmpty(name)) {
            mBottomInputView.setContentHint("回复 @" + name + ":");
        }
        mBottomInputView.showInputDialog(isShowKeyboard);
    }

    @Override
    public void onClickTitle() {
        resetReplyState();
    }

    @Override
    public void onItemPraised(String id, int position) {
        // Likes a comment for the current news id, passing the list position as a string.
        presenter.postZan(id, mNewsId + "", String.valueOf(position));
    }

    /**
     * Clears the stored reply target back to the root comment at position 0, hides the keyboard,
     * empties the input and restores the default hint.
     */
    protected void resetReplyState() {
        mReplay = false;
        mPosition = 0;
        mReplyPosition = 0;
        hideKeyboard();
        mBottomInputView.setContent("");
        mBottomInputView.setContentHint("说点什么吧…");
    }

    @Override
    public void onClickHeader() {

    }

    @Override
    public void onSend(boolean mComment, String content) {
        if (TextUtils.isEmpty(content)) {

            CustomMsgDialog.showToastWithDilaog(context, "内容不能为空...");
        } else {
            this.mLoading.setDisplayViewLayer(LoadingLayout.LOADING);
            // If mComment is false, a new comment is posted on the article. If it is true, a reply
            // is posted. Its parent is the hot reply's replyId when mReplay is set and the index
            // is still in range, otherwise the root comment's id. mReplay is cleared in both reply
            // branches before posting.
            if (!mComment) {
                presenter.sendMsg(content, this.mNewsId);
            } else {
                if (mReplay && mReplyPosition < mCommentLayout.getCommentsData().get(mPosition).getHotReply().size()) {
                    mReplay = false;
                    presenter.postReplay(context, mCommentLayout.getCommentsData().get(mPosition).getNewsId()+"",
                            mCommentLayout.getCommentsData().get(mPosition).getHotReply().get(mReplyPosition).getReplyId(), content, mPosition);
                } else {
                    mReplay = false;
                    presenter.postReplay(context, mCommentLayout.getCommentsData().get(mPosition).getNewsId()+"",
                            mCommentLayout.getCommentsData().get(mPosition).getId(), content, mPosition);
                }
            }
        }
    }

    @Override
    public void onPraise() {
        presenter.postEssayZan(context,mNewsId+"");
    }

    @Override
    public void onClickHot() {
        resetReplyState();
    }

    @Override
    public void onEtFocusChanged(boolean isHasFocus) {
        if (!isHasFocus) {
            resetReplyState();
        }
    }

    /**
     * Bus events carry their positions as comma-separated text. Action 10042 reads "root,child"
     * and opens a hot reply, 10041 cancels the reply, and 10043 likes a comment.
     */
    protected void handleReplyComments(BusEvent event) {
        switch (event.getAction()) {
            case 10042: {
                mReplay = true;
                String[] pos = event.getContent().split(",");
                startReply(Integer.valueOf(pos[0]), true, Integer.valueOf(pos[1]), true);
                break;
            }
            case 10041:
                //取消回复
                resetReplyState();
                break;
            case 10043: {
                //评论点赞
                try {

                    // For 10043, the text before the first comma is the comment id and everything
                    // after it is passed on as the position string. For example, "88,3" gives id
                    // 88 and "3". Any exception is only printed.
                    String content = event.getContent();
                    String[] datas = content.split(",");
                    int firstIndex = content.indexOf(",");
                    presenter.postZan(datas[0], mNewsId + "", content.substring(firstIndex + 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Only stops the loading state until mDetailData with its reviews is set. Once the last page
     * is reached, load-more is turned off for good.
     */
    protected void loadMoreData() {
        if (mDetailData == null || mDetailData.getReviews() == null) {
            mSwipeToLoadLayout.setLoadingMore(false);
            return;
        }
        // Example: at page 2 of totalPage 3, page 3 is requested. At page 3 the list is marked as
        // having no more data and loading stops.
        if (page < mDetailData.getReviews().getTotalPage()) {
            page++;
            presenter.loadData(mNewsId + "", page);
        } else {
            mCommentLayout.setNoMoreData(true);
            mSwipeToLoadLayout.setLoadingMore(false);
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onSucc(Object obj) {
        // After a reload, page goes back to the value saved in lastPage, so later load-more calls
        // continue from the old depth.
        handleSuccess((CommentsData) obj);
        if (isReload) {
            page = lastPage;
            lastPage = -1;
            isReload = false;
        }
    }

    private void handleSuccess(CommentsData obj) {
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        // Page 1 replaces the whole data set, which also covers reloads because reloadData sets
        // page to 1. Later pages append their reviews to the list already held.
        if (page == 1) {
            mDetailData = obj;
        } else {
            this.mDetailData.getReviews().getList().addAll(obj.getReviews().getList());
        }
        updateWidgetData();
    }

    @Override
    public void onSuccZan(int position, String type, String message) {
        hideKeyboard();
        // Reloads page*5 items in a single page-1 request. At page 3, for example, it asks for 15.
        reloadData(page * 5);
    }

    /**
     * Clears the input and the held review list, saves the current page in lastPage and sets
     * isReload so onSucc can restore it. Then it requests page 1 with the given size.
     */
    protected void reloadData(int size) {
        mBottomInputView.setContent("");
        if (mDetailData != null && mDetailData.getReviews() != null && mDetailData.getReviews().getList() != null) {
            mDetailData.getReviews().getList().clear();
        }
        hideKeyboard();
        lastPage = page;
        page = 1;
        isReload = true;
        presenter.loadData(mNewsId + "", page, size);
        this.mLoading.setDisplayViewLayer(LoadingLayout.CONTENT);
    }

    @Override
    public void onSuccComment(int position, int mType) {
        reloadData(page * 5);
    }

    @Override
    public void onFail(String msg) {
        mLoading.setDisplayViewLayer(LoadingLayout.CONTENT);
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
            // A failed load-more undoes the increment made in loadMoreData; for example, page 3
            // falls back to 2. Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
        }
        this.dialog.dismiss();
        // The generic failure text appears only when msg is empty on page 1. Otherwise msg is
        // shown as given, even if it is empty.
        if (page == 1 && TextUtils.isEmpty(msg)) {
            CustomMsgDialog.showToastWithDilaog(context, "操作失败，请稍后再试");
        } else {
            CustomMsgDialog.showToastWithDilaog(context, msg);
        }
    }

    /**
     * Does nothing when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN or no view
     * has focus. It uses inputMethodManager, which is assigned at the end of onCreate.
     */
    public void hideKeyboard() {
        if (!(getWindow().getAttributes().softInputMode == WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN)) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports this screen's start and stop to Statistics alongside the lifecycle callbacks.
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

}
