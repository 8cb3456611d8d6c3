/*
 * A two-button dialog whose layout is set in onCreate. Cancel only dismisses, while the setting
 * button dismisses and then passes its click to the caller's listener.
 */
package com.ch999.detect.View.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ch999.detect.R;
import com.ch999.detect.View.SelectStartDialog;

/** Tells that a permission or Wi-Fi is off; its setting button runs the given listener. */
public class WifiUnOpenDialog extends SelectStartDialog {
    private final View.OnClickListener listener;

    public WifiUnOpenDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_un_open);
        findViewById(R.id.btn_wifi_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_wifi_setting).setOnClickListener(v -> {
            // Dismissing first means the listener's action starts with the dialog already closed.
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
