/*
 * A one-button notice that taps outside cannot close. The button dismisses it and notifies a
 * listener, and show(String) can replace the title.
 */
package com.ch999.detect.View.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ch999.detect.R;
import com.ch999.detect.View.SelectStartDialog;

public class NotPrimDialog extends SelectStartDialog {
    private TextView mTvTitle;

    public NotPrimDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    View.OnClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_not_prim_layout);
        mTvTitle = findViewById(R.id.tv_title);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_normal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs after it has
                // closed.
                dismiss();
                if (listener != null){
                    listener.onClick(v);
                }
            }
        });
    }

    public void show(String title) {
        // super.show() comes first so that onCreate has created mTvTitle. An empty or null title
        // keeps the layout's default text.
        super.show();
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }
}
