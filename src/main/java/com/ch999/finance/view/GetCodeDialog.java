/*
 * Dialog that asks for an SMS verification code sent to a phone number and hands the entered code
 * to a caller-supplied OnClickListener. The send button calls the listener's onSendCode;
 * startTimer then locks it for a 60-second countdown shown on the button. The OK button checks
 * that the code is non-empty before dismissing and passing it on, and every dismissal stops the
 * countdown so the button is usable next time the dialog opens.
 */
package com.ch999.finance.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.finance.R;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.Utils;

public class GetCodeDialog extends Dialog {

    private View rootView;
    private View vLine;
    private TextView tvMobile;
    private TextView tvSend;
    private EditText etCode;
    private String mobile;
    private CountDownTimer timer;
    public GetCodeDialog(Context context) {
        super(context, R.style.MyAlertDialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        rootView = View.inflate(context, R.layout.dialog_get_verifycode, null);
        vLine = rootView.findViewById(R.id.v_line);
        tvMobile = rootView.findViewById(R.id.tv_mobile);
        tvSend = rootView.findViewById(R.id.tv_send);
        etCode = rootView.findViewById(R.id.et_code);
        rootView.setMinimumHeight(Utils.dip2px(context, 200));
        rootView.setMinimumWidth(Utils.dip2px(context,260));
        this.setContentView(rootView);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the OK button does nothing, and the dialog stays open.
                if (onClickListener != null) {
                    String code = etCode.getText().toString();
                    if (Tools.isEmpty(code)) {
                        CustomMsgDialog.showToastWithDilaog(getContext(),"验证码不能为空");
                    } else {
                        // Dismissed before the callback, so the timer is stopped by the dismiss
                        // listener even if the callback throws.
                        dismiss();
                        onClickListener.onOkClick(code);
                    }
                }
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onSendCode();
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stopTimer();
            }
        });
    }

    /**
     * mobile must have at least four characters; only the last four appear, e.g. "13800001234"
     * gives the hint for "1234".
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
        tvMobile.setText(String.format("请输入尾号(%s)收到的验证码", mobile.substring(mobile.length()-4)));
    }
    private OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void startTimer() {
        // Any countdown that is still running is cancelled first, so only one writes to tvSend.
        stopTimer();
        tvSend.setClickable(false);
        // Runs 60 s with 1 s ticks; each tick shows whole seconds left, e.g. 42000 ms remaining
        // gives "重新发送(42S)".
        timer = new CountDownTimer(1000*60,1000) {
            @Override
            public void onTick(long l) {
                tvSend.setText("重新发送(" + l / 1000 + "S)");
                tvSend.setBackgroundResource(R.drawable.bg_et_gray_corner_solid);
            }

            @Override
            public void onFinish() {
                tvSend.setText("发送");
                tvSend.setBackgroundResource(R.drawable.bg_tv_blue);
                // The button is clickable again here, or when the timer is stopped.
                tvSend.setClickable(true);
            }
        }.start();
    }

    /**
     * Does nothing when no countdown exists, so calling it on every dismiss is harmless.
     */
    private void stopTimer() {
        if(timer != null) {
            timer.cancel();
            timer = null;
            tvSend.setClickable(true);
        }
    }
    public interface OnClickListener {

        void onSendCode();

        void onOkClick(String code);
    }
}
