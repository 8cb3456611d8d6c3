/*
 * Builds one centred dialog in the constructor and fills it on each show from a
 * LiveLotteryResultBean. A win sets a title holding the prize name and shows the prize image; a
 * loss sets a fixed title and hides the image. The tips line is set in both cases, and the only
 * button dismisses the dialog, so the same instance can show result after result.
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
import com.ch999.live.bean.LiveLotteryResultBean;
import com.gardevex.mylib.utils.AsynImageUtil;

/**
 * Dialog that shows the result of a lottery draw: the prize when it won, the tips otherwise.
 */
public class DialogLiveLotteryResult {

    private final MDCoustomDialog mDialog;
    private final ImageView mIvPrize;
    private final TextView mTvTitle, mTvTips;

    public DialogLiveLotteryResult(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_lottery_result, null);
        mIvPrize = view.findViewById(R.id.iv_lottery_prize);
        mTvTitle = view.findViewById(R.id.tv_lottery_result_title);
        mTvTips = view.findViewById(R.id.tv_lottery_result_tips);
        view.findViewById(R.id.btn_lottery_result_ok).setOnClickListener(v -> dismiss());
        mDialog = new MDCoustomDialog(context);
        mDialog.setBackgroundColor(Color.TRANSPARENT);
        mDialog.setCustomView(view);
        mDialog.setDialog_height(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 80% of the screen width in pixels, the same sizing as the draw dialog; for example, 1080
        // px gives 864 px.
        mDialog.setDialog_width((int) (0.8f * context.getResources().getDisplayMetrics().widthPixels));
        mDialog.setGravity(Gravity.CENTER);
        mDialog.create();
    }

    public void show(LiveLotteryResultBean data) {
        // A null result shows nothing and leaves the dialog as it was.
        if (data == null) {
            return;
        }
        if (data.isWin()) {
            mTvTitle.setText("恭喜中奖：" + data.getPrizeName());
            // Visibility is set on both branches because the dialog is reused: a win after a loss
            // must show the image again.
            mIvPrize.setVisibility(View.VISIBLE);
            AsynImageUtil.display(data.getPrizeImg(), mIvPrize);
        } else {
            mTvTitle.setText("很遗憾，未中奖");
            mIvPrize.setVisibility(View.GONE);
        }
        // Set on every call, so a result with null tips clears the text the last result left.
        mTvTips.setText(data.getTips());
        mDialog.show();
    }

    private void dismiss() {
        mDialog.dismiss();
    }
}
