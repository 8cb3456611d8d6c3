/*
 * Shows one service-message item and a switch that turns its do-not-disturb setting on or off.
 * setUp reads the item type, name and avatar from the intent and sets the switch from the
 * preference stored for that type. It also picks a description text for types 1 to 3. A user
 * toggle sends the new state through MsgNoDisturbPresenter and stores it, and openNotDisturbFail
 * flips the switch back and stores the reverted value.
 */
package com.ch999.msgcenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.msgcenter.R;
import com.ch999.msgcenter.presenter.MsgNoDisturbPresenter;
import com.ch999.msgcenter.presenter.MsgNoDisturbView;
import com.kyleduo.switchbutton.SwitchButton;
import com.gardevex.mylib.utils.AsynImageUtil;

public class NoDisturbSettingActivity extends PririlixBaseActivity implements MDToolbar.OnMenuClickListener, MsgNoDisturbView, CompoundButton.OnCheckedChangeListener {
    private ImageView mItemImg;
    private TextView mMsgTitle, mMsgContent;
    private SwitchButton mSwitchBtn;
    private MDToolbar mMDToolbar;
    private MsgNoDisturbPresenter mPresenter;
    /**
     * Item type from the "itemType" extra, -1 when absent. It keys both the stored preference and
     * the presenter request.
     */
    private int mItemType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_disturb_setting);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mMDToolbar=findViewById(R.id.toolbar);
        mItemImg=findViewById(R.id.msg_item_img);
        mMsgTitle=findViewById(R.id.tv_msg_title);
        mMsgContent=findViewById(R.id.tv_msg_content);
        mSwitchBtn=findViewById(R.id.no_disturb_switch_btn);
    }

    @Override
    public void setUp() {
        mPresenter=new MsgNoDisturbPresenter(context,this);
        mMDToolbar.setBackTitle("");
        mMDToolbar.setBackIcon(R.mipmap.icon_back_black);
        mMDToolbar.setMainTitle("服务消息通知管理");
        mMDToolbar.setRightTitle("");
        mMDToolbar.setRightVisibility(View.GONE);
        mMDToolbar.setMainTitleColor(getResources().getColor(R.color.es_b));
        mMDToolbar.setOnMenuClickListener(this);
        // The listener is attached before the initial state is set below; that state is set
        // without an event, so the stored value is not resent and no failure can revert it.
        mSwitchBtn.setOnCheckedChangeListener(this);
        Intent intent=getIntent();
        if (intent!=null){
            mItemType=intent.getIntExtra("itemType",-1);
            String itemName=intent.getStringExtra("itemName");
            String avatar=intent.getStringExtra("avatar");
            boolean noDisturb=intent.getBooleanExtra("noDisturb",false);
            // The switch shows the value stored locally for this type, not the intent's
            // "noDisturb" extra.
            boolean isOpen= SharePreferenceManager.getMsgNotDisturbSwitch(mItemType);
            mSwitchBtn.setCheckedNoEvent(isOpen);
            mMsgTitle.setText(itemName);
            AsynImageUtil.display(avatar,mItemImg);
            // Types other than 1, 2 and 3 keep the layout's default content text.
            if (mItemType==1){
                mMsgContent.setText("我是记录员"+getString(R.string.comp_pririlix_nick_name)+"，帮您收录积分到账、交易通知、订单确认等点点滴滴，点我查看记录详情喔");
            }else if (mItemType==2){
                mMsgContent.setText("Wow！购物节专场、专属您的心水推荐、旗舰新机发布·····"+getString(R.string.comp_pririlix_short_name)+"超强种草机，可别错过");
            }else if (mItemType==3){
                mMsgContent.setText("数码研究所：拿起放大镜，在这里细品评测榜单、了解"+getString(R.string.comp_pririlix_short_name)+"故事，买买买不再纠结");
            }
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void openNotDisturbFail(String msg) {
        // The switch already shows the attempted state, so its inverse is the state before the
        // toggle. Detaching the listener while setting it keeps the revert from sending another
        // request, and the preference is rewritten to match.
        boolean previous=!mSwitchBtn.isChecked();
        mSwitchBtn.setOnCheckedChangeListener(null);
        mSwitchBtn.setChecked(previous);
        mSwitchBtn.setOnCheckedChangeListener(this);
        SharePreferenceManager.setMsgNotDisturbSwitch(mItemType,previous);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void openNotDisturbSuccess(String msg) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The preference is saved right after the presenter call, whether or not the request
        // succeeds. The failure callback restores the previous state; the success callback does nothing.
        mSwitchBtn.setChecked(isChecked);
        // The request carries the new state together with the item type.
        mPresenter.queryYouHuiMaList(isChecked,mItemType);
        SharePreferenceManager.setMsgNotDisturbSwitch(mItemType,isChecked);
    }
}
