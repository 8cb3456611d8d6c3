/*
 * Shows the profile of a customer-service agent for the user named in the "userName" intent extra.
 * onCreate binds the views, puts the loading layout in its LOADING state and calls loadData.
 * loadData asks ChatPririlixControl for a KefuProfile. On success it stores the profile in
 * kefuProfile and lets setData fill in the avatar, nickname, rating, intro and tags. On error it
 * shows a toast, switches to the ERROR layer and closes the screen. The click handler reads the
 * same kefuProfile for the call dialog, opens the chat screen, or closes.
 */
package com.ch999.chatjiuji.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.helper.ChatPririlixControl;
import com.ch999.chatjiuji.model.KefuProfile;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gcssloop.widget.RCImageView;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import okhttp3.Call;

public class MyKefuActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvNickname;
    private TextView tvIntro;
    private TextView tvCall;
    private TextView tvGotoChat;
    private RatingBar ratingBar;
    private RCImageView ivHead;
    private TagFlowLayout rl_tags;
    private ImageButton mBackBtn;
    private TextView mTitleTxt;
    private String userName;

    /**
     * Sends the profile request; it is created in onCreate before loadData first runs, because
     * loadData depends on it.
     */
    private ChatPririlixControl chatPririlixControl;
    /**
     * Null until onSucc assigns it; setData and the call button read it.
     */
    private KefuProfile kefuProfile;
    private LoadingLayout mLoadingLayout;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_kefu);
        FullScreenUtils.setFullScreenDefault(this,findViewById(R.id.fake_status_bar),true);
        mContext = this;
        mLoadingLayout = findViewById(R.id.loading_layout);
        ivHead = findViewById(R.id.img_mykf_head);
        tvNickname = findViewById(R.id.tv_mykf_nickname);
        ratingBar = findViewById(R.id.rating_mykf);
        tvIntro = findViewById(R.id.tv_mykf_intro);
        tvGotoChat = findViewById(R.id.tv_mykf_gotochat);
        tvCall = findViewById(R.id.tv_mykf_call);
        mBackBtn = findViewById(R.id.ib_back);
        mTitleTxt = findViewById(R.id.tv_custom_title);
        rl_tags = findViewById(R.id.rl_tags);
        tvGotoChat.setOnClickListener(this);
        tvCall.setOnClickListener(this);
        mTitleTxt.setText("我的客服");
        mBackBtn.setOnClickListener(this);
        chatPririlixControl = new ChatPririlixControl(this);
        // The name used as the key of the profile request in loadData.
        userName = getIntent().getExtras().getString("userName");
        if (Tools.isEmpty(userName)){
            finish();
        }
        mLoadingLayout.prepare();
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
        // Both retry paths simply repeat the same profile request.
        mLoadingLayout.setOnLoadingRepeatListener(new LoadingLayoutConfig.IOnLoadingRepeat() {
            @Override
            public void onErrorRepeat() {
                loadData();
            }

            @Override
            public void onNoNetworkRepeat() {
                loadData();
            }
        });

        loadData();
    }



    private void loadData(){
        // The callback is built with JsonGenericsSerializator and typed to KefuProfile, so onSucc
        // receives the parsed profile as its response object.
        chatPririlixControl.getKefuProfile(userName, new ResultCallback<KefuProfile>(this,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is kept in mToastDialog and shows the exception's localized message;
                // the screen is then closed.
                mToastDialog = CustomMsgDialog.showToastWithDilaog(mContext,e.getLocalizedMessage() );
                mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
                finish();
            }

            @Override
            public void onSucc(Object response, String data, String message, int id) {
                mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
                // The profile must be stored before setData runs, because setData and its tag
                // adapter read the field rather than a parameter.
                kefuProfile = (KefuProfile) response;
                setData();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_mykf_gotochat) {
            // Opens the chat screen with empty and zero arguments, so nothing from the loaded
            // profile is passed on.
            JGApplication.gotoChatView(mContext,"",null,0);
        } else if (id == R.id.tv_mykf_call) {
            // The number shown in the call dialog comes from the loaded profile.
            UITools.showCallDialog(mContext,"温馨提示",kefuProfile.getTelephone(),"确定","取消");
        } else if (id == R.id.ib_back) {
            finish();
        }
    }

    private void setData(){
        AsynImageUtil.display(kefuProfile.getAvatar(),ivHead);
        tvNickname.setText(kefuProfile.getNickName());
        // RatingBar takes a float, so the star value is cast down before it is set.
        ratingBar.setRating((float) kefuProfile.getStars());
        tvIntro.setText(kefuProfile.getIntro());
        // One tag view is built per entry of the adepts list; getView reads the same list by
        // position, so the tag count and the text stay in step.
        rl_tags.setAdapter(new TagAdapter(kefuProfile.getAdepts()) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // Inflating with attachToRoot false returns the TextView itself, ready for the
                // cast, and leaves adding it to the flow layout.
                TextView view = (TextView)LayoutInflater.from(mContext).inflate(R.layout.item_mykefu_tag,rl_tags,false);
                view.setText(kefuProfile.getAdepts().get(position));
                view.setFocusable(false);
                view.setFocusableInTouchMode(false);
                return view;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
