/*
 * Shows one product comment with its replies and lets the user reply to the comment or to one
 * reply, and praise them. setUp reads the entity and reply id from the intent, creates the
 * presenter and requests the thread. bindEvaluateReplyListData stores it in replyBean, rebuilds
 * mDatas with the comment as type 0 and each reply as type 1, and redraws the adapter and badges.
 * Praised ids are kept as flags in shared preferences, which set the praise icon and block a
 * second praise of the comment. Sending posts the input to currentCommentId and, on success,
 * reloads the thread and posts a bus event.
 */
package com.ch999.product.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.BadgeView;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.ch999.product.adapter.CommentApplyListAdapter;
import com.ch999.product.contract.ProductCommentContract;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.ch999.product.model.CommentApplyStyleBean;
import com.ch999.product.model.ProductCommentModel;
import com.ch999.product.presenter.ProductCommentPresenter;
import com.ch999.statistics.Statistics;
import com.ch999.util.SoftKeyboardHelper;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class CommentReplyActivity extends PririlixBaseActivity implements ProductCommentContract.IProductCommentView, MDToolbar.OnMenuClickListener, CommentApplyListAdapter.ViewClickListener, View.OnClickListener{
    /**
     * Extra key for the serializable ProductCommentReplyEntity; its id is sent with every thread
     * request.
     */
    public static final String INTENT_KEY_ENTITY = "entity";
    /**
     * Extra key for the id passed with the entity id to getCommentReply.
     */
    public static final String INTENT_KEY_REPLY_ID = "replyID";

    private MDToolbar mToolbar;//标题栏
    private SmartRefreshLayout mPTRContent;

    private RecyclerView mEvaluateList;

    private EditText mEvaluateContent;
    private ProductCommentReplyEntity entity;
    private String replyID;
    /**
     * Target of the send button: set to the shown comment's id on each load and on keyboard close,
     * and to a reply's id by beginComment.
     */
    private String currentCommentId;
    /**
     * Adapter rows: index 0 holds replyBean itself, then one row per reply. Rebuilt on each load
     * and changed in place by priseSucc.
     */
    private ArrayList<CommentApplyStyleBean> mDatas;
    private CommentApplyListAdapter adapter;
    private InputMethodManager mInputMethodManager;
    private TextView mSend;

    private RelativeLayout llComment;
    private RelativeLayout llPrise;
    private ImageView ivPrise;
    /**
     * Count badges on the comment and praise buttons; they stay null until the first load returns.
     */
    private BadgeView bvComment;
    private BadgeView bvPrise;

    /**
     * One boolean per praised comment id, stored in the user_praise_record preferences file.
     */
    private SharedPreferences praiseSP;

    /**
     * Assigned by setPresenter while the presenter is constructed in setUp, so it is null before
     * that line.
     */
    private ProductCommentContract.IProductCommentPresenter mPresenter;

    /**
     * The comment whose thread is shown, as last loaded; null until bindEvaluateReplyListData
     * runs.
     */
    private ProductCommentReplyEntity.ReviewReplyBean.ListBean replyBean;

    /**
     * Written by the keyboard observer and read by the list's touch listener.
     */
    private boolean softKeyboardIsShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply);
        // findViewById must run first, because setUp uses the refresh layout, list and input it
        // looks up.
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mToolbar = (MDToolbar)findViewById(R.id.base_toolbar);
        mToolbar.setBackTitle("");
        mToolbar.setBackIcon(R.mipmap.icon_back_black);
        mToolbar.setRightTitle("");
        mToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));

        mPTRContent = (SmartRefreshLayout)findViewById(R.id.comment_reply_ptr_frame);

        mToolbar.setOnMenuClickListener(this);
        mEvaluateList = (RecyclerView)findViewById(R.id.swipe_target);
        mEvaluateContent = (EditText)findViewById(R.id.etContent);

        ivPrise = findViewById(R.id.ivPrise);
        llComment = findViewById(R.id.llComment);
        llPrise = findViewById(R.id.llPrise);
        mSend = findViewById(R.id.tv_send);
        llComment.setOnClickListener(this);
        llPrise.setOnClickListener(this);
        mSend.setOnClickListener(this);

        mEvaluateContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text swaps the comment and praise buttons for the send button; clearing the
                // input, including after a send, brings them back.
                if (s.length() > 0) {
                    mSend.setVisibility(View.VISIBLE);
                    llPrise.setVisibility(View.GONE);
                    llComment.setVisibility(View.GONE);
                    // bvComment and bvPrise are created only in bindEvaluateReplyListData, so
                    // they are skipped here until the first load returns.
                    if (bvComment != null && bvPrise != null) {
                        bvComment.setVisibility(View.GONE);
                        bvPrise.setVisibility(View.GONE);
                    }

                } else {
                    mSend.setVisibility(View.GONE);
                    llPrise.setVisibility(View.VISIBLE);
                    llComment.setVisibility(View.VISIBLE);
                    if (bvComment != null && bvPrise != null) {
                        bvComment.setVisibility(View.VISIBLE);
                        bvPrise.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Returning false lets the list still scroll and handle the touch after the keyboard is
        // hidden.
        mEvaluateList.setOnTouchListener((view, motionEvent) -> {
            if(softKeyboardIsShow)
                SoftKeyboardHelper.hideKeyboard(this);
            return false;
        });
    }
    private void initSwipeEvent() {
        // Load-more is off, so pull-to-refresh, which re-requests the same thread, is the only
        // gesture.
        mPTRContent.setEnableLoadMore(false);
        // The lambda reads entity only when it fires, so it still works though setUp assigns
        // entity after this call.
        mPTRContent.setOnRefreshListener(refreshLayout -> mPresenter.getCommentReply(context, entity.getId(),replyID));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops requests still tagged with this activity once it is destroyed.
        new OkHttpUtils().cancelTag(this);
    }

    @Override
    public void setUp() {
        initSwipeEvent();
        entity =(ProductCommentReplyEntity) getIntent().getSerializableExtra(INTENT_KEY_ENTITY);
        replyID =getIntent().getStringExtra(INTENT_KEY_REPLY_ID);
        praiseSP = context.getSharedPreferences("user_praise_record",MODE_PRIVATE);
        // the presenter registers itself through setPresenter
        new ProductCommentPresenter(context, this, new ProductCommentModel());
        mDatas = new ArrayList<>();
        mInputMethodManager = ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE));
        hideKeyboard();
        mEvaluateList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentApplyListAdapter(context);
        mEvaluateList.setAdapter(adapter);
        adapter.setClickListener(this);
        // Needs both the entity read above and mPresenter, set by the presenter constructor.
        mPresenter.getCommentReply(context, entity.getId(),replyID);
        SoftKeyboardHelper softKeyboardHelper = new SoftKeyboardHelper();
        // When the keyboard closes, the reply target goes back to the comment itself, so a draft
        // meant for one reply is sent to the comment once the keyboard is dismissed. The target
        // is only reset once replyBean has loaded.
        softKeyboardHelper.observeSoftKeyboard(this, (softKeybardHeight, visible) -> {
            softKeyboardIsShow = visible;
            if(!visible){
                if (replyBean != null)
                    currentCommentId = replyBean.getId();
                // Restores the default hint that beginComment replaced with the reply target's
                // name.
                mEvaluateContent.setHint("我有话说...");
            }

        });
    }

    @Override
    public void sendCommentFail(String msg) {
        // Hides the progress dialog shown in onClick before the send.
        dialog.dismiss();
        CustomMsgDialog.showToastDilaog(this,msg);
    }

    @Override
    public void beginComment(String snr, String name) {
        // Called by the adapter for a row: focuses the input, points currentCommentId at snr,
        // shows the target's name in the hint and opens the keyboard.
        mEvaluateContent.setFocusable(true);
        mEvaluateContent.setFocusableInTouchMode(true);
        mEvaluateContent.requestFocus();
        currentCommentId = snr;
        mEvaluateContent.setHint("回复"+name);
        SoftKeyboardHelper.showKeyboard(context,mEvaluateContent);
    }

    @Override
    public void priseSucc(String commentId,boolean isAdd) {
        // commit writes the flag at once, whatever isAdd is, so the praise button's check sees it
        // right away.
        praiseSP.edit().putBoolean(commentId,true).commit();
        // For the comment itself, replyBean's count, icon and praise badge are updated here.
        // Example: 4 praises becomes 5 and the badge shows 5.
        if(isAdd && commentId.equals(replyBean.getId())){
            replyBean.setPraiseCount(replyBean.getPraiseCount()+1);
            replyBean.setIsPrise(true);
            setPrise();
            setBageView(bvPrise, replyBean.getPraiseCount());
        }
            for (CommentApplyStyleBean commentApplyStyleBean:mDatas) {
                if(commentApplyStyleBean.getObject() instanceof ProductCommentReplyEntity.ReviewReplyBean.ListBean){
                    ProductCommentReplyEntity.ReviewReplyBean.ListBean subItemBean = (ProductCommentReplyEntity.ReviewReplyBean.ListBean)commentApplyStyleBean.getObject();
                    // Row 0 holds the same object as replyBean, so it is skipped when it was just
                    // counted above; otherwise the first row with a matching id gets one more
                    // praise.
                    if(commentId.equals(subItemBean.getId()) && !(isAdd && subItemBean == replyBean)){
                        subItemBean.setPraiseCount(subItemBean.getPraiseCount()+1);
                        subItemBean.setIsPrise(true);
                        break;
                    }
                }
            }
        // Redraws every row from the changed beans without a new request.
        adapter.setStyleBeans(mDatas,entity);

    }

    @Override
    public void priseFail(String msg) {
        CustomMsgDialog.showToastDilaog(context,msg);
    }

    @Override
    public void sendCommentSuccess(ProductCommentReplyEntity.ReviewReplyBean.ListBean listBean, String msg) {
        dialog.dismiss();
        CustomMsgDialog.showToastDilaog(context,"回复成功");
        // Reloads the thread so the new reply is listed.
        mPresenter.getCommentReply(context, entity.getId(),replyID);
        BusEvent busEvent = new BusEvent();
        // Bus action 10076 carries the shown comment's id and the new reply for any subscriber.
        busEvent.setAction(10076);
        busEvent.setContent(replyBean.getId());
        busEvent.setObject(listBean);
        BusProvider.getInstance().post(busEvent);
    }

    @Override
    public void bindEvaluateReplyListData(ProductCommentReplyEntity.ReviewReplyBean.ListBean datas) {
        replyBean = datas;
        mToolbar.setMainTitle(replyBean.getReplyConut()+"条回复");
        // Each load points the reply target back at the comment.
        currentCommentId = replyBean.getId();
        mPTRContent.finishRefresh();
        mPTRContent.finishLoadMore();
        // Row 0 is the comment and each reply follows as type 1; a null reply list leaves only the
        // comment.
        mDatas.clear();
        mDatas.add(new CommentApplyStyleBean(0,replyBean));
        if(replyBean.getReplyList()!=null)
            for (ProductCommentReplyEntity.ReviewReplyBean.ListBean bean:replyBean.getReplyList()) {
                mDatas.add(new CommentApplyStyleBean(1,bean));
            }
        adapter.setStyleBeans(mDatas,entity);
        int comment = replyBean.getReplyConut();
        // Badges are created once and attached to their buttons; later loads only update the
        // counts.
        if(bvComment==null){
            bvComment = new BadgeView(this);
            bvComment.setTargetView(llComment);
            bvComment.setTextSize(10);
            bvComment.setBackground(context.getResources().getDrawable(R.drawable.bg_origin));
        }
        setBageView(bvComment,comment);
        int prise = replyBean.getPraiseCount();
        if(bvPrise==null){
            bvPrise = new BadgeView(this);
            bvPrise.setTargetView(llPrise);
            bvPrise.setTextSize(10);
            bvPrise.setBackground(context.getResources().getDrawable(R.drawable.bg_origin));
        }
        setBageView(bvPrise,prise);
        setPrise();
    }
    private void setPrise() {
        // Red icon when the preferences hold a praise flag for the shown comment's id.
        ivPrise.setImageResource(isPraise(replyBean) ? R.mipmap.icon_like_circle_red : R.mipmap.icon_like_circle);
    }

    private boolean isPraise(ProductCommentReplyEntity.ReviewReplyBean.ListBean bean){
        // Ids never praised read as false.
        return praiseSP.getBoolean(bean.getId(),false);
    }

    /**
     * 设置BadgeView
     *
     * @param badgeView 待设置的View
     * @param count     评论/点赞数
     */
    private void setBageView(BadgeView badgeView, int count) {
        // Example: 150 shows "99+", 7 shows 7, and 0 or a negative count shows "0" with hiding
        // enabled.
        if (count > 0) {
            if (count > 99) {
                badgeView.setText("99+");
            } else {
                badgeView.setBadgeCount(count);
            }
        } else {
            badgeView.setText("0");
            badgeView.setHideOnNull(true);
        }
    }
    @Override
    public void bindEvaluateListData(ProductCommentReplyEntity listData) {
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRigthClick() {
        finish();
    }

    @Override
    public void commentContentClick() {
        finish();
    }

    @Override
    public void priseComment(String id,boolean isAdd) {
        // Reached from the adapter's praise action and from the praise button.
        mPresenter.praise(context, id,isAdd);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llComment) {
            // Position 1 is the first reply, right after the comment row.
            mEvaluateList.smoothScrollToPosition(1);
        } else if (id == R.id.llPrise) {
            // Ignored until the first load has set replyBean.
            if (replyBean == null) {
                return;
            }
            // Only one praise per id, judged by the local flag, not by the server.
            if (praiseSP.getBoolean(replyBean.getId(), false)) {
                CustomMsgDialog.showToastDilaog(context,"您已经点过赞了~");
                return;
            }
            priseComment(replyBean.getId(),true);
        } else if (id == R.id.tv_send) {
            // Blank or whitespace-only input sends nothing.
            if (TextUtils.isEmpty(mEvaluateContent.getText().toString().trim())) {
                return;
            }

            hideKeyboard();
            String comment = mEvaluateContent.getText().toString().trim();
            // Clearing the input triggers the watcher, which brings the praise and comment buttons
            // back.
            mEvaluateContent.setText("");
            dialog.show();
            // Sends to whichever target is current, either the comment or the reply picked in
            // beginComment.
            mPresenter.sendComment(this, currentCommentId,comment);
        }
    }

    public void hideKeyboard() {
        // Nothing is done when the window's soft input state is hidden, or when no view has focus
        // to give a window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void setPresenter(ProductCommentContract.IProductCommentPresenter presenter) {
        mPresenter = presenter;
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Reports the stop to the statistics singleton.
        Statistics.getInstance().onStop(this);
    }
}
