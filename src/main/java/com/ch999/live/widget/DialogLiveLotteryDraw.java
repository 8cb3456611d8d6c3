/*
 * Builds a centred, transparent dialog once in the constructor and reuses it for every draw. show
 * copies a LotteryBean into the views and keeps it, and the join button hands that kept bean to
 * the OnDrawListener. The close button dismisses, but the join button does not, so the listener
 * decides when to call dismiss. The condition line is rebuilt on every show from the bean's follow
 * and reply flags.
 */
package com.ch999.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.live.R;
import com.ch999.live.bean.LiveLotteryChanceBean;
import com.gardevex.mylib.utils.AsynImageUtil;

/**
 * Dialog that shows one lottery draw (the anchor's picture, the prize and what the draw asks) and
 * hands the draw to the listener when the user taps the draw button.
 */
public class DialogLiveLotteryDraw {

    public interface OnDrawListener {
        void onDraw(LiveLotteryChanceBean.LotteryBean draw);
    }

    private final MDCoustomDialog mDialog;
    private final ImageView mIvAvatar;
    private final TextView mTvTitle, mTvPrize, mTvCondition;
    /**
     * Replaced by each show call and read when join is tapped, so the listener always gets the
     * draw shown last.
     */
    private LiveLotteryChanceBean.LotteryBean mBean;

    public DialogLiveLotteryDraw(Context context, OnDrawListener listener) {
        // Inflated with no parent because the view is handed to MDCoustomDialog as its custom
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_lottery_draw, null);
        mIvAvatar = view.findViewById(R.id.iv_lottery_avatar);
        mTvTitle = view.findViewById(R.id.tv_lottery_title);
        mTvPrize = view.findViewById(R.id.tv_lottery_prize);
        mTvCondition = view.findViewById(R.id.tv_lottery_condition);
        view.findViewById(R.id.btn_lottery_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_lottery_join).setOnClickListener(v -> listener.onDraw(mBean));
        mDialog = new MDCoustomDialog(context);
        mDialog.setBackgroundColor(Color.TRANSPARENT);
        mDialog.setCustomView(view);
        mDialog.setDialog_height(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is 80% of the screen width in pixels, truncated to an int; for example, 1080
        // px gives 864 px.
        mDialog.setDialog_width((int) (0.8f * context.getResources().getDisplayMetrics().widthPixels));
        mDialog.setGravity(Gravity.CENTER);
        mDialog.create();
    }

    public void show(LiveLotteryChanceBean.LotteryBean bean) {
        mBean = bean;
        AsynImageUtil.display(bean.getImg(), mIvAvatar);
        mTvTitle.setText(bean.getTitle());
        mTvPrize.setText(bean.getPrizeName());
        StringBuilder condition = new StringBuilder();
        // Builds the condition text from the two flags. Follow alone gives 关注主播. Reply alone gives
        // 发送弹幕： followed by the barrage text. With both flags, 并 joins the two parts.
        if (bean.needFollow()) {
            condition.append("关注主播");
        }
        if (bean.needReply()) {
            if (condition.length() > 0) {
                condition.append("并");
            }
            condition.append("发送弹幕：").append(bean.getBarrage());
        }
        // With neither flag, the text is set to empty so nothing from a former draw remains;
        // otherwise it gets the 参与条件： prefix.
        mTvCondition.setText(condition.length() == 0 ? "" : "参与条件：" + condition);
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
