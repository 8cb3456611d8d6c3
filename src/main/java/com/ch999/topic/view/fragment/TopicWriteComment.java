/*
 * A screen for writing a comment on a topic. The topic id comes from the int intent extra "ID" and
 * is sent as a string. Tapping the toolbar's right action shows a progress dialog and sends the
 * EditText's text through TopicAndCommAdapPersent.getAdd_comment. On success, the created comment
 * entity is handed back to the caller with result code 2002 under the "data" extra, and the screen
 * closes. On failure, one exact server message opens a dialog that offers to go to the profile
 * page, and any other message is shown as a toast.
 */
package com.ch999.topic.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.model.TopicCommData;
import com.ch999.topic.persenter.TopicAndCommAdapPersent;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

public class TopicWriteComment extends PririlixBaseActivity implements TextWatcher, BaseView, MDToolbar.OnMenuClickListener {

    private MDToolbar mToolBar;
    private Context mContext;
    private MDProgressDialog mDialog;
    private TopicAndCommAdapPersent mCommAdapPersent;
    private EditText mEt_Cooment;
    private String mTitle = "我有意见";
    private String mComments, mTopicId;
    private TopicCommData.CommentEntity mCommentData;

    @Override
    public void findViewById() {
        mContext = this;
        mEt_Cooment = (EditText) findViewById(R.id.et_comment);
        mToolBar = findViewById(R.id.toolbar);
    }

    @Override
    public void setUp() {
        mToolBar.setBackIcon(R.mipmap.icon_back_black);
        mToolBar.setBackTitle("");
        mToolBar.setMainTitle(mTitle);
        mToolBar.setRightTitle("发表");
        mToolBar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mToolBar.setRightTitleColor(getResources().getColor(R.color.font_dark));
        // getIntExtra defaults to 0, so a missing extra sends topic "0", and an id of 15 becomes
        // "15".
        mTopicId = getIntent().getIntExtra("ID", 0) + "";
        mEt_Cooment.addTextChangedListener(this);
        mToolBar.setOnMenuClickListener(this);
    }


    private void loadUpData() {
        mCommAdapPersent = new TopicAndCommAdapPersent(this);
        // The text is read straight from the field at send time, so the copy kept by onTextChanged
        // is overwritten here.
        mComments = mEt_Cooment.getText().toString();
        mCommAdapPersent.getAdd_comment(mContext, mTopicId, mComments);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_write_comment);
        // findViewById sets mContext, which the progress dialog needs, and setUp needs the views,
        // so this order must hold.
        findViewById();
        mDialog=new MDProgressDialog(mContext);
        setUp();
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onLoading() {}

    @Override
    public void onSucc(Object data) {
        mDialog.dismiss();
        mCommentData=(TopicCommData.CommentEntity) data;
        CustomMsgDialog.showToastWithDilaog(mContext,"评论成功");
        Intent intent = new Intent();
        // For putExtra to accept it, CommentEntity has to be Serializable or Parcelable.
        intent.putExtra("data", mCommentData);
        setResult(2002,intent);
        finish();
    }

    @Override
    public void onFail(String message) {
        mDialog.dismiss();
        // Matches the server message exactly, so any change in its wording falls through to the
        // plain toast.
        if(message.equals("未获取到用户昵称")) {
            // The user has no nickname yet: offer to open the profile page
            UITools.showMsgAndClick(context, "温馨提示", "您还未设置用户昵称，请先前往个人中心设置昵称", "去设置", "下次吧", false, (DialogInterface.OnClickListener) (dialog, which) -> {
                Bundle bundle = new Bundle();
                // The city id is written into a cookie before the web page opens, so that page
                // receives the user's current city.
                Tools.setCookie(context, ".shop.example", "cityid=" + BaseInfo.getInstance(context).getInfo().getCityId());
                bundle.putString("webViewTitle", "个人信息");
                bundle.putString("isShare", "1");
                bundle.putString("shouldjump", "Yes");
                // Opens the profile web page through the router, passing the title, share and jump
                // options from the bundle.
                new MDRouters.Builder().bind(bundle).build("https://m.shop.example/user/myinfo.aspx").create(context).go();
            }, null);
        }else
        {
            CustomMsgDialog.showToastWithDilaog(mContext,message);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps mComments in step with every keystroke.
        mComments = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRigthClick() {
        // The dialog is shown before the request, and both onSucc and onFail dismiss it.
        mDialog.show();
        loadUpData();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Statistics onStart and onStop are paired with the activity's visible lifetime.
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }
}
