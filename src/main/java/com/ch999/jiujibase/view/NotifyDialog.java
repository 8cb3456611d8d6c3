/*
 * Builds a centered dialog with a phone field prefilled from the stored member info. Cancel
 * dismisses. OK trims the field, checks it and passes it to the callback only when the check
 * succeeds. OK never dismisses the dialog itself, so closing it after a valid number is left to
 * the callback's owner.
 */
package com.ch999.jiujibase.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.BaseInfo;

/**
 * Asks for the phone number to remind when a rush sale starts, filled in with the member's own
 * number. OK hands an 11-digit number to the callback; anything else only shows a hint.
 */
public class NotifyDialog extends Dialog {

    private final NotifyCallback callback;

    public interface NotifyCallback {
        void onOKClick(String phone);
    }

    public NotifyDialog(Context context, NotifyCallback callback) {
        super(context, R.style.jiujibase_dialog_style);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notify);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        EditText etPhone = findViewById(R.id.et_phone);
        String mobile = BaseInfo.getInstance(getContext()).getInfo().getUserMobile();
        if (mobile != null) {
            etPhone.setText(mobile);
            // Puts the cursor after the prefilled number, so typing continues at its end.
            etPhone.setSelection(mobile.length());
        }
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener((View v) -> {
            String phone = etPhone.getText().toString().trim();
            // After trimming, accepts exactly 11 digits starting with 1: "12345678901" passes,
            // while "2345678901" or a number with spaces inside fails, since trim only strips the
            // ends.
            if (!phone.matches("1\\d{10}")) {
                Toast.makeText(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (callback != null) {
                callback.onOKClick(phone);
            }
        });
    }
}
