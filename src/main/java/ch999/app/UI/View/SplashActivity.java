/*
 * Decides at launch whether the privacy agreement must be accepted, then enters MainActivity.
 * onCreate finishes at once if the app is already started; otherwise it creates a LoadPresenter
 * and starts its policy handling. getPolicyInfo is the only ILoadingView callback with a body, and
 * it either shows the agreement dialog or moves on directly. One dialog object, mAgreementDialog,
 * is reused: its content switches between the agreement and the disagree confirmation. The
 * accepted version and flag are stored in PreferencesProcess, so a newer policy version asks
 * again.
 */
package ch999.app.UI.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import ch999.app.UI.PririlixApplication;
import ch999.app.UI.Model.Bean.PolicyBean;
import ch999.app.UI.Presenter.LoadPresenter;

import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.jiujibase.jpush.receiver.JPushReceiver;
import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.util.PririlixUITools;

import config.PreferencesProcess;

/**
 * 启动界面
 *
 */
public class SplashActivity extends AppCompatActivity implements ILoadingView {

    private Context context;
    /**
     * Stays true when no agreement is needed. getPolicyInfo sets it to false, and
     * afterAcceptPolicy sets it back to true and runs the deferred app initialisation only on that
     * first pass.
     */
    private boolean isPolicyAccept = true;
    private LoadPresenter mLoadPresenter;
    /**
     * Created on the first showing, then refilled in place when switching between agreement and
     * disagree content.
     */
    MDCoustomDialog mAgreementDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (MainActivity.isAppStarted) {
            finish();
            return;
        }
        context = this;
        mLoadPresenter = new LoadPresenter(context, this);
        mLoadPresenter.handlePolicyRequestFailed();
    }

    //进入下一页
    private void nextPage() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        JPushReceiver.isLaunchMainPaged = true;
        finish();
    }


    /**
     * 展示协议弹框，返回是否弹出
     */
    private boolean showAgreementDialog(PolicyBean policyBean) {
        if (policyBean != null && policyBean.getPrivacyPolicyDialog() != null) {//首次需要展示
            // Skips the dialog only if the stored version is at least the policy's version and
            // acceptance was recorded. For example, stored 2 and accepted against policy 3 gives 2
            // >= 3 false, so the dialog shows; stored 3 and accepted gives false here and no
            // dialog.
            int version = PreferencesProcess.getInt("AgreementVersion", 0);
            boolean isAgree = PreferencesProcess.getBoolean("AgreementAcceptance", false);
            if (version >= policyBean.getVersion() && isAgree) {
                return false;
            }

            // This reuse branch is reached when the disagree dialog's first button calls back
            // here. The agreement content is put back into the same dialog instead of creating a
            // new one.
            if (mAgreementDialog != null) {
                PririlixUITools.setDialogBeanMsgDialog(context, mAgreementDialog, policyBean.getPrivacyPolicyDialog(), Color.parseColor("#555555"), Color.parseColor("#218EFD"), Gravity.LEFT, false, (dialog, which) -> {
                    mAgreementDialog.dismiss();
                    PreferencesProcess.putInt("AgreementVersion", policyBean.getVersion());
                    PreferencesProcess.putBoolean("AgreementAcceptance", true);
                    afterAcceptPolicy();
                }, (dialog, which) -> {
                    // If a disagree confirmation is available, it replaces the content and the
                    // dialog stays open. Otherwise the dialog closes and the flow continues as on
                    // accept, but without saving acceptance, so it is asked again next launch.
                    if (!showDisAgreeConformDialog(policyBean)) {
                        mAgreementDialog.dismiss();
                        afterAcceptPolicy();
                    }
                });
                if (mAgreementDialog != null) {//需要弹出
                    return true;
                }
                return false;
            } else {
                // A null result means nothing was shown, so false is returned and getPolicyInfo
                // proceeds on its own.
                mAgreementDialog = PririlixUITools.showDialogBeanMsgDialog(context, policyBean.getPrivacyPolicyDialog(), Color.parseColor("#555555"), Color.parseColor("#218EFD"), Gravity.LEFT, false, (dialog, which) -> {
                    mAgreementDialog.dismiss();

                    PreferencesProcess.putInt("AgreementVersion", policyBean.getVersion());
                    PreferencesProcess.putBoolean("AgreementAcceptance", true);
                    afterAcceptPolicy();
                }, (dialog, which) -> {
                    if (!showDisAgreeConformDialog(policyBean)) {
                        mAgreementDialog.dismiss();
                        afterAcceptPolicy();
                    }


                });
                if (mAgreementDialog != null) {//需要弹出
                    return true;
                }
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 不同意相关协议的二次弹框
     */
    private boolean showDisAgreeConformDialog(PolicyBean policyBean) {
        if (policyBean != null && policyBean.getDisagreeDialog() != null) {
            // Swaps the disagree content into the shared dialog. Its first button returns to the
            // agreement content; its second closes the dialog and finishes the splash without
            // opening MainActivity.
            mAgreementDialog = PririlixUITools.setDialogBeanMsgDialog(context, mAgreementDialog, policyBean.getDisagreeDialog(), Color.parseColor("#555555"), Color.parseColor("#218EFD"), Gravity.LEFT, false, (dialog, which) -> {
                showAgreementDialog(policyBean);
            }, (dialog, which) -> {
                mAgreementDialog.dismiss();
                finish();
            });
            if (mAgreementDialog != null) {//需要弹出
                return true;
            }
        }
        return false;
    }


    @Override
    public void getWelcomeInfoSucc(String data) {

    }

    @Override
    public void getWelcomeInfoFail(String msg) {

    }

    @Override
    public void getUpdateInfo(boolean isShow, UpdateBean updateBean) {

    }

    @Override
    public void getPolicyInfo(boolean needPolicy, PolicyBean policyBean) {
        //1.需要告知
        boolean showDialog = false;
        // When needPolicy is false, isPolicyAccept stays true, so afterAcceptPolicy below just
        // calls nextPage.
        if (needPolicy) {
            isPolicyAccept = false;
            showDialog = showAgreementDialog(policyBean);
        }

        //2.未知告知或没有实例化时
        if (!showDialog) {
            // Also reached when the agreement dialog could not be shown, so launch never stalls on
            // a missing dialog.
            afterAcceptPolicy();
        }

    }

    private void afterAcceptPolicy() {//同意后操作
        // The flag is flipped first so the initialisation runs once. Later calls go straight to
        // nextPage.
        if (!isPolicyAccept) {
            isPolicyAccept = true;
            PririlixApplication.createInit(PririlixApplication.mInstance, PririlixApplication.mInstance);
            PririlixApplication.setUpInit(context, false);
            //延时进入
            new Handler().postDelayed(() -> nextPage(), 500);
        } else {
            nextPage();
        }
    }


    @Override
    public void getAdv(String imgUrl, String jumpUrl, String jumpTxt, int time) {
    }


    @Override
    public void onLoading() {
    }

    @Override
    public void onFail(String msg) {
    }

    @Override
    public void onSucc(Object tag) {
    }
}
