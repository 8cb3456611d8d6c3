/*
 * Reuses the call-check layout but retitles it to ask whether taking a photo works (拍照是否正常), then
 * passes clicks on the normal and abnormal buttons to one listener.
 */
package com.ch999.detect.View.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ch999.detect.R;
import com.ch999.detect.View.SelectStartDialog;

public class ComearlSelectDialog extends SelectStartDialog {
    View.OnClickListener listener;

    public ComearlSelectDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_layout);
        ((TextView) findViewById(R.id.tv_title)).setText("拍照是否正常");
        findViewById(R.id.btn_normal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the click a no-op. This dialog never dismisses itself, so
                // the listener has to close it.
                if (listener != null)
                    listener.onClick(v);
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
