/*
 * Shows the call-check dialog layout and passes clicks on its normal and abnormal buttons to one
 * listener supplied by the caller, which tells them apart by the clicked view.
 */
package com.ch999.detect.View.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ch999.detect.R;
import com.ch999.detect.View.SelectStartDialog;

public class CallSelectDialog extends SelectStartDialog {
    /**
     * Both buttons share this listener. If it is null, clicks do nothing, and since neither
     * handler dismisses, the dialog stays open.
     */
    View.OnClickListener listener;

    public CallSelectDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_layout);
        findViewById(R.id.btn_normal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        findViewById(R.id.btn_unnormal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
