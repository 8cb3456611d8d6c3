/*
 * A single-button notice. Its title and button text can be given to the constructor and applied in
 * onCreate, or changed later with setContent and setBtnText. The button dismisses the dialog and
 * then calls the listener, if one was given.
 */
package com.ch999.detect.View.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ch999.detect.R;
import com.ch999.detect.View.SelectStartDialog;

public class NotCreat2CordDialog extends SelectStartDialog {

    public NotCreat2CordDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public NotCreat2CordDialog(Context context, String title,String confirm, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.mTitle=title;
        this.mConfirm=confirm;
    }


    View.OnClickListener listener;

    private String mTitle;
    private String mConfirm;
    private TextView mTvTitle;
    private Button mConfirmBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_not_2cored_layout);
        mTvTitle = findViewById(R.id.tv_title);
        mConfirmBtn = findViewById(R.id.btn_normal);
        // Empty or null text from the constructor keeps the layout's own title. The button text
        // below follows the same rule.
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mConfirm)) {
            mConfirmBtn.setText(mConfirm);
        }

        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_normal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null){
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * With no listener, the button only dismisses the dialog.
     */
    public NotCreat2CordDialog(Context context) {
        super(context);
    }


    /**
     * Depends on onCreate having assigned mTvTitle, so call it after the dialog has been shown.
     * Empty input keeps the current text.
     */
    public void setContent(String str) {
        if (!TextUtils.isEmpty(str))
            mTvTitle.setText(str);
    }

    /**
     * Needs mConfirmBtn from onCreate, so call it after showing. Empty input keeps the current
     * label.
     */
    public void setBtnText(String str) {
        if (!TextUtils.isEmpty(str)) {
            mConfirmBtn.setText(str);
        }
    }
}
