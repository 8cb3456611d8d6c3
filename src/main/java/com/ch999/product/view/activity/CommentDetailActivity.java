/*
 * Shows one comment with its replies, lets the user reply to the comment or to one reply, and
 * praise either, then reloads the whole comment after each success. onCreate reads the extras,
 * findViewById wires the toolbar, list and send button, and setUp creates the presenter, which
 * hands itself back through setPresenter before the first load. Every load asks for page 1 and
 * lands in bindEvaluateListData, which rebuilds all rows. mReplyTo is shared by the send button,
 * beginComment and sendCommentSuccess, and names whom the next reply goes to.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.ch999.product.adapter.CommentDetailListAdapter;
import com.ch999.product.contract.ProductCommentContract;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.ch999.product.model.CommentDetailStyleBean;
import com.ch999.product.model.ProductCommentModel;
import com.ch999.product.presenter.ProductCommentPresenter;
import com.ch999.View.MDToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment with its replies (extras "id", the comment, and "ppid"). A reply typed below is sent
 * to the comment, or to the reply the user tapped; a praise is sent for the comment or a reply.
 * After a reply or a praise the comment is loaded again.
 */
public class CommentDetailActivity extends PririlixBaseActivity implements ProductCommentContract.IProductCommentView,
        CommentDetailListAdapter.ViewClickListener, MDToolbar.OnMenuClickListener {

    private MDToolbar mToolbar;
    private SmartRefreshLayout mRefreshLayout;
    private EditText mContent;
    private CommentDetailListAdapter mAdapter;
    private ProductCommentContract.IProductCommentPresenter mPresenter;
    private String mCommentId;
    private String mPpid;
    /**
     * Id the next reply is sent to; it equals mCommentId unless a reply row was tapped, and goes
     * back to it after a reply succeeds.
     */
    private String mReplyTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        mCommentId = getIntent().getStringExtra("id");
        mPpid = getIntent().getStringExtra("ppid");
        // Starts as the comment itself, so text sent without tapping a reply answers the comment.
        mReplyTo = mCommentId;
        findViewById();
        setUp();
    }

    @Override
    protected void findViewById() {
        mToolbar = findViewById(R.id.base_toolbar);
        // The back and right titles are set to empty strings, so only the main title has text.
        mToolbar.setBackTitle("");
        mToolbar.setRightTitle("");
        mToolbar.setMainTitle("评价详情");
        mToolbar.setOnMenuClickListener(this);
        mRefreshLayout = findViewById(R.id.comment_detail_ptr_frame);
        mContent = findViewById(R.id.etContent);
        RecyclerView replyList = findViewById(R.id.rv_replyList);
        replyList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommentDetailListAdapter(this);
        mAdapter.setClickListener(this);
        replyList.setAdapter(mAdapter);
        TextView send = findViewById(R.id.tv_send);
        // Text made only of spaces trims to empty, and then nothing is sent.
        send.setOnClickListener(v -> {
            String comment = mContent.getText().toString().trim();
            if (TextUtils.isEmpty(comment)) {
                return;
            }
            // The box is cleared as soon as the request goes out; sendCommentFail only shows the
            // error and does not put the text back.
            mContent.setText("");
            mPresenter.sendComment(this, mReplyTo, comment);
        });
    }

    @Override
    protected void setUp() {
        // the presenter registers itself through setPresenter
        new ProductCommentPresenter(this, this, new ProductCommentModel());
        // Load-more is off because load always asks for page 1; a pull to refresh reloads that
        // same page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> load());
        load();
    }

    private void load() {
        // Always page 1 of this comment and ppid, and each result replaces every row.
        mPresenter.getCommentList(this, mCommentId, mPpid, 1);
    }

    @Override
    public void bindEvaluateListData(ProductCommentReplyEntity entity) {
        // The spinner is stopped first, so it ends even when the result is null and nothing
        // changes.
        mRefreshLayout.finishRefresh();
        if (entity == null) {
            return;
        }
        // Rows are rebuilt each time: the comment header first, then one row per reply in list
        // order, so 3 replies give 4 rows; a missing reply block or list leaves the header alone.
        List<CommentDetailStyleBean> styleBeans = new ArrayList<>();
        styleBeans.add(new CommentDetailStyleBean(CommentDetailStyleBean.STYLE_HEADER, entity));
        if (entity.getReviewReply() != null && entity.getReviewReply().getList() != null) {
            for (ProductCommentReplyEntity.ReviewReplyBean.ListBean reply : entity.getReviewReply().getList()) {
                styleBeans.add(new CommentDetailStyleBean(CommentDetailStyleBean.STYLE_REPLY, reply));
            }
        }
        mAdapter.setStyleBeans(styleBeans, entity);
    }

    /**
     * Left empty: after a reply this screen reloads the whole comment instead.
     */
    @Override
    public void bindEvaluateReplyListData(ProductCommentReplyEntity.ReviewReplyBean.ListBean replyEntity) {
    }

    @Override
    public void sendCommentSuccess(ProductCommentReplyEntity.ReviewReplyBean.ListBean replyEntity, String content) {
        CustomMsgDialog.showToastDilaog(this, "回复成功");
        // The target falls back to the comment and the hint to its default, so the next reply does
        // not go to the reply tapped before.
        mReplyTo = mCommentId;
        mContent.setHint("我有话说...");
        load();
    }

    @Override
    public void sendCommentFail(String error) {
        CustomMsgDialog.showToastDilaog(this, error);
    }

    @Override
    public void priseSucc(String id, boolean isZan) {
        // Records the praise under the praised id in the private "user_praise_record" preferences;
        // commit writes it synchronously before the reload.
        getSharedPreferences("user_praise_record", MODE_PRIVATE).edit().putBoolean(id, true).commit();
        load();
    }

    @Override
    public void priseFail(String error) {
        CustomMsgDialog.showToastDilaog(this, error);
    }

    @Override
    public void priseComment(String id, boolean cancelZzan) {
        // The id and the cancel flag from the list go to the presenter as given.
        mPresenter.praise(this, id, cancelZzan);
    }

    @Override
    public void beginComment(String id, String userName) {
        // The tapped reply becomes the target of the next send, and the hint names its author
        // until a reply succeeds.
        mReplyTo = id;
        mContent.setHint("回复" + userName);
        mContent.requestFocus();
    }

    @Override
    public void setPresenter(ProductCommentContract.IProductCommentPresenter presenter) {
        // The only place mPresenter is set; load and the send button both depend on it.
        mPresenter = presenter;
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRigthClick() {
    }
}
