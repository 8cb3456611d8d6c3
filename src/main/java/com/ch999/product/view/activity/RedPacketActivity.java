/*
 * Shows a one-time red packet popup for a gift passed in the launching intent: the card drops in,
 * and tapping the open button plays a frame animation while the presenter sends the gift, then
 * reveals the result panel. initGiftInfo fills the price, limit and validity labels from
 * mGiftEntity, and the presenter callbacks onSucc and onFail replace or zero that entity and
 * refresh the same labels. The open button's tag holds the popup's state: ic_ck means unopened,
 * while ic_sx or ic_redpacket_close means opened, so the next tap closes the activity.
 */
package com.ch999.product.view.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ch999.baseres.BaseView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.product.R;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.presenter.ProductRedPacketPresenter;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

public class RedPacketActivity extends Activity implements View.OnClickListener, BaseView {


    private AnimationDrawable mFrameAnim;
    private RelativeLayout mRedDesc;
    private RelativeLayout mIvRedPacketDesc;
    private ImageView mBtnOpen;
    //animation time
    private final int ANIMDURATION = 60;
    private FrameLayout mFrameReaPacket;
    private ImageView mIvRedPacketTopBg;
    private ImageView mRedPacketLogo;
    private TextView mTvRedPacketTips;
    private ImageView mRed;
    private ProductRedPacketPresenter mPresenter;


    private GiftEntity mGiftEntity;
    private String mSearchkey;
    private Context mContext;
    private TextView mTvRedPacketStats;
    private TextView mTvPrice;
    private TextView mTvUseLimit;
    private TextView mTvUseTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0;
        // Offsets the window 500 pixels vertically from its gravity position, with no horizontal
        // offset.
        lp.y = 500;
        win.setAttributes(lp);
        setContentView(R.layout.activity_redpacket);
        mContext = this;
        mPresenter = new ProductRedPacketPresenter(this, this);
        // The intent must carry a serializable GiftEntity under "gift" and a "searchkey" string,
        // because later code reads both without null checks.
        mGiftEntity = (GiftEntity) getIntent().getSerializableExtra("gift");
        mSearchkey = getIntent().getExtras().getString("searchkey");
        mRed = findViewById(R.id.iv_red_packet);
        mBtnOpen = findViewById(R.id.btn_ck);
        mTvRedPacketStats = findViewById(R.id.tv_desc);
        mBtnOpen.setOnClickListener(this);
        mTvRedPacketTips = findViewById(R.id.tv_redpacket_tips);
        Spanned text = Html.fromHtml("恭喜获得神秘红包一个<br><font color=\"#F48719\">每人只有一次领取红包机会</font>");
        mTvRedPacketTips.setText(text);
        mIvRedPacketTopBg = findViewById(R.id.iv_redpacket_top_bg);
        mRedDesc = findViewById(R.id.rl_red_packet_des);
        mIvRedPacketDesc = findViewById(R.id.rl_red_packet);
        mRedPacketLogo = findViewById(R.id.iv_redpacket_logo);
        mFrameReaPacket = findViewById(R.id.fl_red_content);
        // Starting visibility: the packet frame stays hidden until its drop-in animation, and the
        // result panel and top background stay hidden until the packet is opened.
        mFrameReaPacket.setVisibility(View.GONE);
        mIvRedPacketDesc.setVisibility(View.GONE);
        mRedDesc.setVisibility(View.VISIBLE);
        mIvRedPacketTopBg.setVisibility(View.GONE);
        mTvPrice = findViewById(R.id.tv_price);
        mTvUseLimit = findViewById(R.id.tv_use_limit);
        mTvUseTime = findViewById(R.id.tv_time);
        // The ic_ck tag marks the unopened state that onClick checks before sending the gift.
        mBtnOpen.setTag(R.mipmap.ic_ck);
        // Defers the drop-in setup by 50 ms through the frame's message queue, so it runs after
        // onCreate has returned.
        mFrameReaPacket.postDelayed(() -> initView(mFrameReaPacket), 50);
    }

    /**
     * push animation
     *
     * @param view
     */
    private void initView(View view) {
        // The int cast drops the fraction, so a price of 9.9 is shown as "9".
        mTvPrice.setText((int) mGiftEntity.getPrice() + "");
        initGiftInfo();
        // Slides the card from one full height of itself above its place down into position over
        // 800 ms with a bounce, and fillAfter keeps it at its final position.
        TranslateAnimation utanim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        utanim.setDuration(800);
        utanim.setInterpolator(new BounceInterpolator());
        utanim.setFillAfter(true);
        view.setAnimation(utanim);
        view.setVisibility(View.VISIBLE);
        TranslateAnimation rlanim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -0.03f, Animation.RELATIVE_TO_SELF, 0.03f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        rlanim.setDuration(20);
        rlanim.setRepeatCount(5);
        rlanim.setInterpolator(new BounceInterpolator());
        rlanim.setFillAfter(false);
        /* 下面使用帧动画 */
        mFrameAnim = new AnimationDrawable();
        mFrameAnim.addFrame(getResources().getDrawable(R.mipmap.ic_redpacket_1), ANIMDURATION);
        mFrameAnim.addFrame(getResources().getDrawable(R.mipmap.ic_redpacket_2), ANIMDURATION);
        mFrameAnim.addFrame(getResources().getDrawable(R.mipmap.ic_redpacket_3), ANIMDURATION);
        mFrameAnim.addFrame(getResources().getDrawable(R.mipmap.ic_redpacket_4), ANIMDURATION);
        mFrameAnim.addFrame(getResources().getDrawable(R.mipmap.ic_redpacket_5), ANIMDURATION);
        mFrameAnim.addFrame(getResources().getDrawable(R.mipmap.ic_redpacket_6), ANIMDURATION);
        mFrameAnim.addFrame(getResources().getDrawable(R.mipmap.ic_redpacket_7), ANIMDURATION);
        mFrameAnim.addFrame(getResources().getDrawable(R.mipmap.ic_redpacket_8), ANIMDURATION);
        mFrameAnim.addFrame(getResources().getDrawable(R.mipmap.ic_redpacket_9), ANIMDURATION);
        mRed.setBackgroundDrawable(mFrameAnim);
        rlanim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                mRedDesc.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Makes sure the description is visible once the drop-in has finished.
        utanim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                mRedDesc.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Refreshes the labels from the current mGiftEntity and runs again whenever onSucc or onFail
     * changes it. A zero price hides the price and makes the limit and time INVISIBLE, which keeps
     * their space in the layout. A limitPrice of 100.0 gives "满100可用", and 0 gives "无限制".
     */
    private void initGiftInfo() {
        if (mGiftEntity.getPrice() == 0) {
            mTvPrice.setVisibility(View.GONE);
            mTvUseLimit.setVisibility(View.INVISIBLE);
            mTvUseTime.setVisibility(View.INVISIBLE);
        }
        if (!Tools.isEmpty(mGiftEntity.getStart())) {
            mTvUseTime.setText("使用时间" + mGiftEntity.getStart() + "至" + mGiftEntity.getEnd());
        } else {
            mTvUseTime.setVisibility(View.INVISIBLE);
        }
        if (mGiftEntity.getLimitPrice() == 0) {
            mTvUseLimit.setText("无限制");
        } else {
            mTvUseLimit.setText("满" + (int) mGiftEntity.getLimitPrice() + "可用 ");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ck) {
            // Only the unopened state proceeds; once either opened icon is in the tag, the tap
            // falls through to finish().
            if (!mBtnOpen.getTag().equals(R.mipmap.ic_sx) && !mBtnOpen.getTag().equals(R.mipmap.ic_redpacket_close)) {
                // A user with no id is sent to login, and the tag stays ic_ck, so tapping again
                // after logging in still opens the packet.
                if (Tools.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserId())) {
                    new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(mContext).go();
                    return;
                }
                mRedDesc.setVisibility(View.GONE);
                // time adds up every frame's duration, so with nine 60 ms frames it is 540 ms, and
                // the reveal waits for one full pass of the animation.
                long time = 0;
                if (mFrameAnim != null) {
                    if (!mFrameAnim.isRunning()) {
                        mFrameAnim.start();
                    }
                    for (int i = 0; i < mFrameAnim.getNumberOfFrames(); i++) {
                        time += mFrameAnim.getDuration(i);
                    }
                }
                // The gift request is sent as the animation starts, so the network call and the
                // animation overlap. onSucc or onFail may change mGiftEntity before the reveal
                // runs, and the reveal reads its comment and price at that moment.
                mPresenter.sendGift(mSearchkey, mGiftEntity.getRulecode());
                //后面的动画
                mRed.postDelayed(() -> {
                    // Swaps the animation for the static opened background and shows the logo, top
                    // background and gift comment.
                    mFrameAnim.stop();
                    mRed.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_redpacket_bg));
                    mIvRedPacketTopBg.setVisibility(View.VISIBLE);
                    mRedDesc.setVisibility(View.VISIBLE);
                    mRedPacketLogo.setVisibility(View.VISIBLE);
                    mTvRedPacketTips.setText(mGiftEntity.getComment());
                    // A zero price, which includes any failed request, shows the close icon;
                    // otherwise ic_sx is shown. Either tag makes the next tap finish the activity.
                    if (mGiftEntity.getPrice() == 0) {
                        mBtnOpen.setImageResource(R.mipmap.ic_redpacket_close);
                        mBtnOpen.setTag(R.mipmap.ic_redpacket_close);
                    } else {
                        mBtnOpen.setImageResource(R.mipmap.ic_sx);
                        mBtnOpen.setTag(R.mipmap.ic_sx);
                    }
                    // The result panel slides up from one full height of itself below its place
                    // over 350 ms, speeding up as it goes.
                    TranslateAnimation utanim = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
                    );
                    utanim.setDuration(350);
                    utanim.setInterpolator(new AccelerateInterpolator());
                    utanim.setFillAfter(true);
                    mIvRedPacketDesc.setAnimation(utanim);
                    mIvRedPacketDesc.setVisibility(View.VISIBLE);
                    mIvRedPacketDesc.setVisibility(View.VISIBLE);
                }, time);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkHttpUtils requests still tagged with this activity.
        new OkHttpUtils().cancelTag(this);
    }

    @Override
    public void onSucc(Object t) {
        // Only GiftEntity results replace the gift; other result types leave the labels unchanged.
        if (t instanceof GiftEntity) {
            mGiftEntity = (GiftEntity) t;
            initGiftInfo();
        }
    }

    @Override
    public void onFail(String msg) {
        // On failure the price is set to zero, so initGiftInfo hides the price, limit and time,
        // and the reveal shows the close button; the message goes to the description label and a
        // dialog.
        mGiftEntity.setPrice(0);
        initGiftInfo();
        mTvRedPacketStats.setText(msg);
        CustomMsgDialog.showToastDilaog(mContext, msg);

    }

    @Override
    public void onLoading() {

    }
}
