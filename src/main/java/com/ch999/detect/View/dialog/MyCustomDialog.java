/*
 * A general dialog with a title, countdown text, OK/cancel/close controls and a swappable content
 * area. It also runs a two-step volume-key check driven by flags held in NewDetectPresenter. While
 * the volume-up flag is set, pressing volume up or the cancel area moves to the volume-down step:
 * it clears the up flag, sets the down flag, has the activity close this dialog, and shows a new
 * one built from the presenter's inflated view. Pressing volume down while the down flag is set
 * reports success with index 0 and closes the dialog.
 */
package com.ch999.detect.View.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.detect.R;
import com.ch999.detect.View.NewDetectView;
import com.ch999.detect.View.SelectStartDialog;
import com.ch999.detect.View.activity.NewDetectActivity;
import com.ch999.detect.mode.bean.DialogCustomMode;
import com.ch999.detect.presenter.NewDetectPresenter;

public class MyCustomDialog extends SelectStartDialog {
    private TextView tvTitle;
    private TextView tvOk;
    private TextView tvNo;
    private TextView tvCountDown;
    private ImageView ivClose;
    private LinearLayout llCustomView;
    /**
     * The activity, used through its NewDetectView type to close and show dialogs and to report
     * detection results.
     */
    NewDetectView mView;
    NewDetectPresenter mPresenter;

    public MyCustomDialog(Context context, View.OnClickListener listener, NewDetectActivity newDetectActivity, NewDetectPresenter mPresenter) {
        super(context);
        this.listener = listener;
        this.mView = newDetectActivity;
        this.mPresenter = mPresenter;
    }

    private View buttom;

    /**
     * Receives OK clicks, close clicks and cancel clicks outside the volume step. If it is null,
     * the cancel area also skips the volume-step switch.
     */
    private View.OnClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        tvTitle = findViewById(R.id.tvTitle);
        tvOk = findViewById(R.id.tvOk);
        tvNo = findViewById(R.id.tvNo);
        ivClose = findViewById(R.id.iv_close_custom_dialog);
        tvCountDown = findViewById(R.id.tvCountDown);
        llCustomView = findViewById(R.id.llCustomView);
        buttom = findViewById(R.id.ll_bottom);

        findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        findViewById(R.id.llCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // During the volume-up step, cancel goes straight to the volume-down step
                    // instead of reaching the listener. This matches the volume-up key case in
                    // onKeyDown.
                    if (mPresenter.isVolumekeyUP()) {
                        mPresenter.setVolumekeyUP(false);
                        mPresenter.setVolumekeyDOWN(true);
                        mView.closeDialog(false);

                        // The presenter's inflated view is reused: its text changes to ask for the
                        // volume minus key (请按音量“-”键) and its icon is swapped.
                        NewDetectPresenter.Fucation fraction = mPresenter.getInflate();
                        fraction.tvFucation.setText("请按音量“-”键");
                        fraction.imgIcon.setImageResource(R.mipmap.icon_audio_dric);

                        View view = fraction.rootView;
                        mView.showDialog(new DialogCustomMode("按键功能", view), true);
                    } else {
                        listener.onClick(v);
                    }
                }
            }
        });
        ivClose.setOnClickListener(view -> {
            if (null != listener) {
                listener.onClick(view);
            }
        });
    }

    public void setCountDown(long second) {
        if (tvCountDown != null) {
            // The seconds are wrapped in full-width parentheses, so 5 gives （5秒）.
            tvCountDown.setText("（" + second + "秒）");
        }
    }

    public void setTvTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setTvOkText(String tvOkText) {
        if (tvOk != null) {
            tvOk.setText(tvOkText);
        }
    }

    public void setTvNoText(String tvNoText) {
        if (tvNo != null) {
            tvNo.setText(tvNoText);
        }
    }

    /**
     * Passing true leaves the current text unchanged; only false clears it. tvCountDown is used
     * directly here, so call this after onCreate.
     */
    public void setNeedCountDown(boolean need) {
        if (!need) {
            tvCountDown.setText("");
        }
    }

    public void setIsShowButtom(boolean isShow) {
        // GONE removes the bottom bar from the layout rather than just hiding it. This needs
        // onCreate to have run.
        buttom.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs onCreate to have created tvOk. GONE also frees the button's space.
     */
    public void setShowBtnOk(boolean isShow) {
        tvOk.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setCustomView(View customView) {
        if (llCustomView != null) {
            // Old content is removed first, so the area holds only the view passed in. Android
            // requires customView to have no parent already.
            llCustomView.removeAllViews();
            llCustomView.addView(customView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys return true whether or not a step is active, so they never change the
        // system volume while this dialog has focus. Other keys fall through to the default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (mPresenter.isVolumekeyDOWN()) {
                    // Success is reported first. The dialog then closes and the flag is cleared,
                    // so a second press does nothing.
                    mView.detectSuccess(0);
                    mView.closeDialog(false);
                    mPresenter.setVolumekeyDOWN(false);
                }
                return true;

            case KeyEvent.KEYCODE_VOLUME_UP:
                if (mPresenter.isVolumekeyUP()) {
                    mPresenter.setVolumekeyUP(false);
                    mPresenter.setVolumekeyDOWN(true);
                    mView.closeDialog(false);

                    NewDetectPresenter.Fucation fraction = mPresenter.getInflate();
                    fraction.tvFucation.setText("请按音量“-”键");
                    fraction.imgIcon.setImageResource(R.mipmap.icon_audio_dric);

                    View view = fraction.rootView;
                    mView.showDialog(new DialogCustomMode("按键功能", view), true);
                }
                return true;

            default:
                return super.onKeyDown(keyCode, event);

        }
    }

    @Override
    public void show() {
        super.show();
    }
}
