/*
 * Shows one comment (the parent) above a paged list of its replies, with an input bar for replying
 * and liking. startAction supplies newsId and commentId. setUp closes the screen when commentId is
 * empty and otherwise requests page 1 from DetailPresenter. onSucc treats a page-1 response as a
 * reset, redrawing the header and replacing the list, and treats later pages as appends while
 * advancing mCurPage. After a like or a posted reply, reloadData refetches everything loaded so
 * far as a single page. Liking, replying to an item and liking the header all wait for a login
 * check that reports true.
 */
package com.ch999.news.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.news.R;
import com.ch999.news.adapter.NewsReplyAdapter;
import com.ch999.news.contract.IBaseNewsView;
import com.ch999.news.model.NewsCommentReplyBean;
import com.ch999.news.presenter.DetailPresenter;
import com.ch999.news.widget.BottomInputView;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 评论详情页
 */
public class ReplyCommentListActivity extends PririlixBaseActivity implements IBaseNewsView, BottomInputView.BottomInputViewListener, NewsReplyAdapter.CommentCallback {

    /**
     * Only sent along when posting likes and replies; loading is keyed by mCommentId alone.
     */
    private String mNewsId = "";
    private String mCommentId;
    /**
     * Highest page loaded so far; load-more requests the page after it.
     */
    private int mCurPage = 1;
    private int mPageSize = 20;
    /**
     * Adapter index of the reply being answered, set by startReply and read by onSend.
     */
    private int mPosition = 0;
    private Context mContext;
    private DetailPresenter mPresenter;
    /**
     * Holds the last page-1 response; the header like and startReply read from it, so it must have
     * arrived before they are used.
     */
    private NewsCommentReplyBean mCommentReplyBean;

    private MDToolbar mToolbar;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ImageView mIvUser;
    private TextView mTvUserName;
    private ImageView mIvLevel;
    private TextView mIvTime;
    private TextView mTvDevice;
    private TextView mTvContent;
    private ImageView mIvPraise;
    private ViewGroup mLayoutPraise;
    private TextView mTvPraiseCount;
    private TextView mTvReplyCount;
    private BottomInputView mBottomView;
    private LoadingLayout mLoadingLayout;
    private NewsReplyAdapter mAdapter;

    public static void startAction(Context context, String newsId, String commentId) {
        Intent intent = new Intent(context, ReplyCommentListActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("commentId", commentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comment_reply);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mToolbar = findViewById(R.id.toolbar);
        mIvUser = findViewById(R.id.iv_head);
        mTvUserName = findViewById(R.id.tv_name);
        mIvLevel = findViewById(R.id.iv_user_level);
        mIvTime = findViewById(R.id.tv_time);
        mTvDevice = findViewById(R.id.tv_device);
        mTvContent = findViewById(R.id.tv_content);
        mIvPraise = findViewById(R.id.iv_pirse);
        mLayoutPraise = findViewById(R.id.ll_pirse);
        mTvPraiseCount = findViewById(R.id.tv_zan_num);
        mTvReplyCount = findViewById(R.id.tv_news_reply_count);
        mRecyclerView = findViewById(R.id.recyclerView);
        mBottomView = findViewById(R.id.bottom_input_view);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mLoadingLayout = findViewById(R.id.loading_layout);

        mToolbar.setRightTitle("");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {

            }
        });
        mBottomView.setCommentIconVisibility(false);
        mBottomView.setListener(this);
        // Requests mCurPage + 1, but mCurPage itself advances only when onSucc accepts the
        // response.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMore();
        });

        mLayoutPraise.setOnClickListener(v -> {
            BaseInfo.getInstance(mContext).checkLogin().subscribe(status -> {
                if (status) {
                    // Likes the parent through the id in the page-1 response, with position "0".
                    mPresenter.postZan(mCommentReplyBean.getParent().getId(), mNewsId + "", "0");
                }
            });
        });
    }

    @Override
    public void setUp() {
        mContext = this;
        mNewsId = getIntent().getStringExtra("newsId");
        mCommentId = getIntent().getStringExtra("commentId");
        // Without a comment id there is nothing to load, so the screen closes before any adapter
        // or presenter exists.
        if (Tools.isEmpty(mCommentId)) {
            finish();
            return;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewsReplyAdapter(new ArrayList<>());
        mAdapter.setCallback(this);
        mRecyclerView.setAdapter(mAdapter);

        mPresenter = new DetailPresenter(this, this);
        mLoadingLayout.prepare();
        loadData();
    }

    @Override
    public void loadData() {
        mPresenter.getNewsCommentReply(mCommentId, mCurPage, mPageSize);
    }

    private void reloadData() {
        // Refetches all loaded rows in one request. After pages 1–3 at 20 per page, this asks for
        // page 1 with size 60. The response reports page 1, so onSucc replaces the list and header
        // while mCurPage stays 3.
        mPresenter.getNewsCommentReply(mCommentId, 1, mCurPage * mPageSize);
    }

    public void loadMore() {
        mPresenter.getNewsCommentReply(mCommentId, mCurPage + 1, mPageSize);
    }

    @Override
    public void refreshView() {

    }

    /**
     * 开始回复
     */
    private void startReply(int position) {
        mPosition = position;
        String userName = mCommentReplyBean.getList().get(position).getUserName();
        if (!TextUtils.isEmpty(userName)) {
            // The hint names the user being answered ("reply @name:"); with no name the previous
            // hint stays.
            mBottomView.setContentHint("回复 @" + userName + ":");
        }
        mBottomView.showInputDialog(true);
    }

    public void setReView(Object data) {

    }

    public void onSuccMsgToNews(Object data, boolean isReply) {

    }

    @Override
    public void onSucc(Object data) {
        // Dismisses the current dialog through the safe handler before handling the page.
        SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
        NewsCommentReplyBean bean = (NewsCommentReplyBean) data;
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        mRefreshLayout.finishLoadMore();
        // Load-more stays on only while pages remain: page 2 of 3 keeps it, page 3 of 3 turns it
        // off.
        mRefreshLayout.setEnableLoadMore(bean.getCurrentPage() < bean.getTotalPage());
        // mCurPage moves only for a later page within range; a page-1 reply from reloadData leaves
        // it unchanged.
        if (bean.getCurrentPage() > 1 && bean.getCurrentPage() <= bean.getTotalPage()) {
            mCurPage = bean.getCurrentPage();
        }
        if (bean.getCurrentPage() == 1) {
            mCommentReplyBean = bean;
            // The title counts the rows in this response, not a server total.
            mToolbar.setMainTitle(bean.getList().size() + "条回复");
            NewsCommentReplyBean.ParentBean parent = bean.getParent();
            if (parent != null) {
                AsynImageUtil.display(parent.getAvatar(), mIvUser);
                AsynImageUtil.display(parent.getLevelImg(), mIvLevel);
                mTvUserName.setText(parent.getUserName());
                mIvTime.setText(parent.getPastTime());
                if (Tools.isEmpty(parent.getDevice())) {
                    mTvDevice.setText("");
                } else {
                    String desc = "来自" + parent.getDevice();
                    // Only the device name turns black: coloring starts at index 2, after the
                    // two-character "来自" prefix.
                    mTvDevice.setText(PririlixUITools.changeTextColor(desc, 0xff000000, 2, desc.length()));
                }
                mTvContent.setText(parent.getContent());
                // A praise count of zero shows as an empty label.
                mTvPraiseCount.setText(parent.getPraiseCount() > 0 ? (parent.getPraiseCount() + "") : "");
                mIvPraise.setImageResource(parent.isIsPraised() ? R.mipmap.make_zan_news : R.mipmap.iv_not_zan_black);
                mBottomView.setPraise(parent.isIsPraised());
            }
            mTvReplyCount.setText(bean.getList().size() + "条回复");
            mAdapter.setNewData(bean.getList());
        } else {
            // Later pages are appended after the rows already shown.
            mAdapter.addData(bean.getList());
        }
    }

    @Override
    public void onSuccZan(int status, String commentId, String newsId) {
        reloadData();
    }

    @Override
    public void onSuccComment(int newsId, int replyId) {
        reloadData();
    }

    @Override
    public void onFail(String msg) {
        // Switches to the error layer only while the first load is still showing; a failed
        // load-more or post keeps the content and just shows a toast.
        if (mLoadingLayout.getDisplayViewLayer() == LoadingLayout.LOADING) {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        }
        SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
        mRefreshLayout.finishLoadMore();
        CustomMsgDialog.showToastDilaog(mContext, msg);
    }

    @Override
    public void onEtFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onSend(boolean isReply, String content) {
        // A plain send replies to the parent comment; a reply send targets the replyId of the
        // adapter row chosen in startReply.
        if (!isReply) {
            mPresenter.postReplay(context, mNewsId, mCommentId, content, 0);
        } else {
            mPresenter.postReplay(context, mNewsId, mAdapter.getData().get(mPosition).getReplyId(), content, 0);
        }
    }

    @Override
    public void onPraise() {
        BaseInfo.getInstance(mContext).checkLogin().subscribe(status -> {
            if (status) {
                // Likes the parent comment shown at the top of the screen.
                mPresenter.postZan(mCommentId, mNewsId, "0");
            }
        });
    }

    @Override
    public void onItemReplied(int position) {
        BaseInfo.getInstance(mContext).checkLogin().subscribe(status -> {
            if (status) {
                startReply(position);
            }
        });
    }

    @Override
    public void onItemPraised(String commentId, int position) {
        BaseInfo.getInstance(mContext).checkLogin().subscribe(status -> {
            if (status) {
                // The clicked row's position goes to the presenter as a string.
                mPresenter.postZan(commentId, mNewsId + "", position + "");
            }
        });
    }

    @Override
    public void onClickHot() {

    }
}
