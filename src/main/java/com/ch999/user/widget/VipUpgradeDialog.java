/*
 * Builds a full-width, centered dialog once in the constructor and fills it from upgrade data each
 * time showUpgradeContent is called, showing each user and level pair at most once per instance.
 * Benefit rows appear only when they have both text and an icon, with icons loaded asynchronously.
 * A tap on the background area dismisses and routes to the saved link; a tap elsewhere on the
 * dialog view dismisses without routing. Both paths run the close callback and report the close to
 * statistics.
 */
package com.ch999.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.statistics.Statistics;
import com.ch999.user.R;
import com.ch999.user.model.NewUserCenterData;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * 新用户中心 会员升级弹窗
 */
public class VipUpgradeDialog {
    private Context mContext;

    private MDCoustomDialog mUpgradePromptDialog;
    /*vip icon*/
    private AppCompatImageView mVipIconImg;
    /*title 升级标题*/
    private AppCompatTextView mUpgradeTitleText;
    /*interests 权益1*/
    private TextImageView mBenefitDecOneText;
    /*interests 权益2*/
    private TextImageView mBenefitDecTwoText;
    /*interests 权益3*/
    private TextImageView mBenefitDecThreeText;
    /*背景点击区域*/
    private View mBgTran;
    /*跳转url*/
    private String mOpenUrl;
    /*弹窗关闭回调*/
    private Function0 mOnCloseListener;
    /*已提示过的用户与等级*/
    private String mShownLevel;

    public VipUpgradeDialog(Context mContext) {
        this.mContext = mContext;
        // The dialog is built here, so the context must already allow layout inflation and dialog
        // creation.
        this.initUpgradePromptDialog();
    }

    /**
     * 显示 弹窗信息
     *
     * @param bean 弹窗数据
     */
    public void showUpgradeContent(NewUserCenterData.MemberUpgradeRemindBean bean) {
        // Nothing is shown without a background image or a name, though the name itself is never
        // displayed; a level the user was already told of (by another answer in flight) is not
        // shown again.
        if (bean != null && bean.getBackgroundImg() != null) {
            String level = BaseInfo.getInstance(mContext).getInfo().getUserId() + ":" + bean.getName();
            if (bean.getName() == null || level.equals(mShownLevel)) {
                return;
            }
            // Recorded before showing, so later calls for the same user and level return early
            // even after this prompt closes.
            mShownLevel = level;
            mUpgradeTitleText.setText(bean.getCopyWriting());

            // The background image is loaded into the icon view.
            AsynImageUtil.display(bean.getBackgroundImg(), mVipIconImg);
            // A row is only ever made visible here; one with missing text or icon keeps the
            // visibility it already had.
            this.showBenefitTextImg(bean.getInterestsOneDesc(), bean.getInterestsOneImg(), mBenefitDecOneText);
            this.showBenefitTextImg(bean.getInterestsTwoDesc(), bean.getInterestsTwoImg(), mBenefitDecTwoText);
            this.showBenefitTextImg(bean.getInterestsThreeDesc(), bean.getInterestsThreeImg(), mBenefitDecThreeText);
            //保存点击后的跳转链接
            mOpenUrl = bean.getUrl();

            mUpgradePromptDialog.show();

            // Exposure is reported only after show, so skipped prompts are not counted.
            this.reportProductPop("升级弹窗曝光", "showMemberUpgradedAlert");
        }
    }

    public void setOnCloseListener(Function0 listener) {
        mOnCloseListener = listener;
    }

    /**
     * 初始化 升级提示框
     */
    private void initUpgradePromptDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_vip_upgrade, null);
        this.findViewId(view);

        int mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mUpgradePromptDialog = new MDCoustomDialog(mContext);
        mUpgradePromptDialog.setCustomView(view);
        mUpgradePromptDialog.setDialog_width(mScreenWidth);
        // -2 equals LayoutParams.WRAP_CONTENT, letting the height follow the content.
        mUpgradePromptDialog.setDialog_height(-2);
        mUpgradePromptDialog.setGravity(Gravity.CENTER);
        mUpgradePromptDialog.setBackgroundColor(Color.TRANSPARENT);
        mUpgradePromptDialog.create();
        mUpgradePromptDialog.setAnim(true);
    }


    private void showBenefitTextImg(String desc, String imgUrl, TextImageView mBenefitDecText) {
        if (TextUtils.isEmpty(desc) || TextUtils.isEmpty(imgUrl)) {
            return;
        }

        mBenefitDecText.setVisibility(View.VISIBLE);
        mBenefitDecText.setText(desc);

        // The icon arrives after this method returns, possibly after the dialog is already
        // showing.
        AsynImageUtil.getDrawable(imgUrl, new CustomTarget<Drawable>() {
            // Nothing is removed when the load is cleared, so the last icon stays on the view.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The icon is placed above the text at 40dp.
                mBenefitDecText.showTopDrawable(resource, UITools.dip2px(mBenefitDecText.getContext(), 40));
            }
        });
    }

    private void findViewId(View view) {
        mVipIconImg = view.findViewById(R.id.imgVipIcon);
        mUpgradeTitleText = view.findViewById(R.id.textUpgradeTitle);
        mBenefitDecOneText = view.findViewById(R.id.imageBenefitOne);
        mBenefitDecTwoText = view.findViewById(R.id.imageBenefitTwo);
        mBenefitDecThreeText = view.findViewById(R.id.imageBenefitThree);
        mBgTran = view.findViewById(R.id.viewTrant);
        initListener(view);
    }


    private void initListener(View view) {
        // Taps on the background area are consumed by its own listener, so this one handles taps
        // anywhere else on the dialog view.
        view.setOnClickListener(view1 -> {
            // The isDialogShow check keeps a late tap from running the callback and report twice.
            if (mUpgradePromptDialog.isDialogShow()) {
                mUpgradePromptDialog.dismiss();
                if (mOnCloseListener != null) {
                    mOnCloseListener.invoke();
                }
                this.reportProductPop("升级弹窗关闭", "memberUpgradedClosed");
            }
        });
        mBgTran.setOnClickListener(view1 -> {
            this.openUrl();
        });
    }

    /**
     * Routing happens only for a non-empty link, and the click is reported before the close, so a
     * routed tap always logs click then close.
     */
    private void openUrl() {
        if (mUpgradePromptDialog.isDialogShow()) {
            mUpgradePromptDialog.dismiss();
            if (!TextUtils.isEmpty(this.mOpenUrl)) {
                new MDRouters.Builder().build(this.mOpenUrl).create(mVipIconImg.getContext()).go();
                this.reportProductPop("升级弹窗点击", "memberUpgradedClick");
            }
            if (mOnCloseListener != null) {
                mOnCloseListener.invoke();
            }
            this.reportProductPop("升级弹窗关闭", "memberUpgradedClosed");
        }
    }

    /**
     * 弹窗 上报埋点
     * @param name 内容描述
     * @param vis_tag 埋点标签
     */
    private void reportProductPop(String name, String vis_tag) {
        // All three reports share one event name and an empty value, told apart only by tag and
        // name.
        Map<String, String> data = new HashMap<>();
        data.put("tag", vis_tag);
        data.put("name", name);
        data.put("value", "");
        Statistics.getInstance().recordClickView(mContext, "商品页进入直播气泡", data);
    }
}
