/*
 * Shows one topic and its comments in a two-column staggered grid, with buttons to share the topic
 * and to write a comment. onCreate binds the views and shows a progress dialog, then setUp reads
 * the topic id and asks TopicAndCommentPersent for the data. onSucc or onFail gets the answer. The
 * first success builds the adapter, and any later one only replaces its comment list. A new
 * comment comes back through onActivityResult and is appended to the loaded list, so writing needs
 * no reload.
 */
package com.ch999.topic.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.SpacesItemDecoration;
import com.ch999.topic.adapter.TopicAndCommAdapter;
import com.ch999.topic.model.TopicCommData;
import com.ch999.topic.persenter.TopicAndCommentPersent;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;

public class BarrageActivity extends PririlixBaseActivity implements BaseView, View.OnClickListener, MDToolbar.OnMenuClickListener, TopicAndCommAdapter.CallBack {
    private Context mContext;
    private TopicAndCommentPersent mTopicAndCommentPersent;
    private ImageView mIvBack;
    private ImageView mIvShare;
    private ImageView mIvWrite;
    private MDToolbar mToolBar;
    private TopicCommData mCommData;
    private RecyclerView mRecyler;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private TopicAndCommAdapter mAndCommAdapter;
    private MDProgressDialog mDialog;
    /**
     * Defaults to "0" when the start intent has no "ID" extra. It is parsed with Integer.parseInt
     * in several places, so it must hold numeric text.
     */
    private String mTopicId = "0";
    private TopicCommData.CommentEntity mCommentEntity;

    @Override
    public void findViewById() {
        mContext = this;
        mDialog = new MDProgressDialog(mContext);
        // The progress dialog is shown as soon as views are found and is dismissed in onSucc or
        // onFail.
        mDialog.show();
        mRecyler = findViewById(R.id.barr_recycle);

        mIvBack = findViewById(R.id.iv_back);
        mIvShare = findViewById(R.id.iv_share);
        mIvWrite = findViewById(R.id.iv_write);
        mToolBar = findViewById(R.id.title);

        // Two vertical columns with 6-unit item spacing from SpacesItemDecoration.
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyler.setLayoutManager(mStaggeredGridLayoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(6);
        mRecyler.addItemDecoration(decoration);

    }


    @Override
    public void setUp() {
        mToolBar.setBackIcon(R.mipmap.icon_back_black);
        mToolBar.setBackTitle("");
        mToolBar.setMainTitle("稀奇集中营");
        mToolBar.setMainTitleColor(getResources().getColor(R.color.es_b));
        mToolBar.setRightTitle("");
        mToolBar.setOnMenuClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mIvWrite.setOnClickListener(this);

        if (getIntent().hasExtra("ID")) {
            // The id is read as a String, so an extra put as an int under "ID" would not be read
            // here.
            String s = getIntent().getExtras().getString("ID");


            mTopicId = s;
        }

        mTopicAndCommentPersent = new TopicAndCommentPersent(this);

        mTopicAndCommentPersent.getTopicAndComm(this, mTopicId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void loadData() {
        // Requests the same data as setUp. A result then goes through onSucc's update branch,
        // since the adapter already exists.
        mTopicAndCommentPersent.getTopicAndComm(this, mTopicId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barrage);
        findViewById();
        setUp();

    }


    @Override
    public void onLoading() {

    }

    @Override
    public void onSucc(Object o) {
        mCommData = (TopicCommData) o;
        Logs.Debug("====commData=====" + mCommData);
        if (mAndCommAdapter == null) {
            // The first result hands the whole TopicCommData to the adapter. Later results only
            // pass getComment(), so topic fields that change afterwards are not shown.
            mAndCommAdapter = new TopicAndCommAdapter(mCommData, this, Integer.parseInt(mTopicId), this);
            mRecyler.setAdapter(mAndCommAdapter);
        } else {
            mAndCommAdapter.setDate(mCommData.getComment());
        }
        // The dialog closes 300 ms after the data is set, not at once.
        mRecyler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDialog.dismiss();
            }
        }, 300);

    }

    @Override
    public void onFail(String msg) {
        mDialog.dismiss();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // The user id is read again on each click, so a login made after this screen opened is
        // seen on the next tap.
        String userId = BaseInfo.getInstance(mContext).getInfo().getUserId();
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_share) {
            // Sharing does nothing until the first successful load has set mCommData.
            if (mCommData != null) {
                Intent intent = new Intent(mContext, MyShareActivity.class);
                Bundle bundle = new Bundle();
                // The share text is the topic title and detail on two lines, and the link is built
                // from the current topic id.
                ShareData shareData = new ShareData(mCommData.getTopic().getTitle() + "\n" + mCommData.getTopic().getDetail(), 3);
                shareData.setTitle("您的好友邀请您来吐槽\n来看看吧");
                shareData.setUrl("https://m.shop.example/HotTopic/" + mTopicId + ".html");
                bundle.putSerializable("data", shareData);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_bottom2top, 0);
            }
        } else if (v.getId() == R.id.iv_write) {
            // An empty user id counts as logged out, and the tap goes to the login route instead
            // of the comment editor.
            if (!Tools.isEmpty(userId)) {
                Intent intent = new Intent(mContext, TopicWriteComment.class);
                intent.putExtra("ID", Integer.parseInt(mTopicId));
                startActivityForResult(intent, 1001);
            } else {
                new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(mContext).go();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2002 from the 1001 request counts. The returned comment is appended to
        // the loaded list and the whole list is pushed to the adapter again, so mCommData and the
        // adapter must already exist.
        if (requestCode == 1001 && resultCode == 2002) {
            mCommentEntity = (TopicCommData.CommentEntity) data.getSerializableExtra("data");
            mCommData.getComment().add(mCommentEntity);
            mAndCommAdapter.setDate(mCommData.getComment());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the onStop call below, so the statistics session covers the time the screen
        // is visible.
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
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

    }

    @Override
    public void itemClick(int commentId) {
        // A reply to a comment opens the same editor with the comment's id under "ID" and the same
        // request code, so its result is appended the same way as a new top-level comment.
        Intent intent = new Intent(mContext, TopicWriteComment.class);
        intent.putExtra("ID", commentId);
        startActivityForResult(intent, 1001);
    }
}
