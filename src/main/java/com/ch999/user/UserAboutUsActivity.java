package com.ch999.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.user.presenter.UserAboutPresenter;
import com.google.gson.Gson;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

import java.util.Calendar;

public class UserAboutUsActivity extends PririlixBaseActivity implements MDToolbar.OnMenuClickListener, View.OnClickListener, UserAboutPresenter.UserAboutView {
    private MDToolbar mdToolbar;
    private TextView tv_version,tv_copyright;
    private LinearLayout mBtnCheckUpdate;
    private TextView mTvUpdateTips;
    private UserAboutPresenter mPresenter;
    /**
     * Non-null only while a newer version with a link has been reported; otherwise null.
     */
    private UpdateBean updateBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mdToolbar = (MDToolbar) findViewById(R.id.toolbar);
        tv_version = (TextView)this.findViewById(R.id.tv_version);
        tv_copyright = findViewById(R.id.tv_copyright);
        mBtnCheckUpdate = (LinearLayout) findViewById(R.id.ll_check_upgrade);
        mTvUpdateTips = findViewById(R.id.tv_upgrade_tips);
        mBtnCheckUpdate.setOnClickListener(this);
        findViewById(R.id.btn_user_manual).setOnClickListener(this);//用户手册
        findViewById(R.id.btn_privacy_agreement).setOnClickListener(this);//隐私协议
        findViewById(R.id.btn_service_agreement).setOnClickListener(this);//服务协议
    }

    @Override
    public void setUp() {

        Calendar calendar = Calendar.getInstance();

        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("关于我们");
        mdToolbar.setMainTitleSize(16);
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);
        tv_version.setText("Android "+ Tools.getVersionName(this));
        tv_copyright.setText(getString(R.string.txt_copy_right,calendar.get(Calendar.YEAR)));
        // Created after the toolbar and texts are set; onResume's checkUpdate relies on it and
        // always runs after onCreate.
        mPresenter = new UserAboutPresenter(this,this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks for updates on every resume, so the tip and bean reflect the latest server
        // answer.
        checkUpdate();
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void refreshView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_check_upgrade) {
            if (updateBean != null) {
                Bundle bundle = new Bundle();
                // The bean travels to the upgrade route as a JSON string under the "updateBean"
                // key.
                bundle.putString("updateBean", new Gson().toJson(updateBean));
                new MDRouters.Builder().build("PririlixUpgrade").bind(bundle).create(context).go();
            } else {
                CustomMsgDialog.showToastWithDilaog(context,"暂无版本更新");
            }
        }else if(id == R.id.btn_user_manual){
            // The manual and the two agreement buttons each open a fixed web page through
            // MDRouters.
            new MDRouters.Builder().build("https://m.shop.example/doc/help")
                    .create(this)
                    .go();
        } else if(id == R.id.btn_privacy_agreement){
            new MDRouters.Builder().build("https://m.shop.example/doc/privacy")
                    .create(this)
                    .go();
        } else if(id == R.id.btn_service_agreement){
            new MDRouters.Builder().build("https://m.shop.example/doc/1/44")
                    .create(this)
                    .go();
        }
    }

    private void checkUpdate() {
        mPresenter.checkUpdate();
    }

    @Override
    public void getUpdateInfo(boolean isSuccess, UpdateBean updateBean, String message) {
        // Drops the result if the activity is no longer alive.
        if (!isAlive()) return;
        if (isSuccess) {
            // Example: a remote versionCode of 120 against an installed 118 with a non-empty link
            // shows the tip and keeps the bean, while equal codes or an empty link hide the tip
            // and clear it.
            if (updateBean.getVersionCode() > Tools.getVersionCode(context) && !TextUtils.isEmpty(updateBean.getLink())) {
                mTvUpdateTips.setVisibility(View.VISIBLE);
                this.updateBean = updateBean;
            } else {
                mTvUpdateTips.setVisibility(View.GONE);
                this.updateBean = null;
            }
        }else {
            // On failure only the bean is cleared, so clicking the update row shows the no-update
            // toast; the tip's visibility is left as it was.
            this.updateBean = null;
        }
    }
}
