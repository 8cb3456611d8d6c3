/*
 * Offers a reset button and a second button, both reported to one listener. Only the reset button
 * dismisses the dialog first.
 */
package com.ch999.detect.View.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ch999.detect.R;
import com.ch999.detect.View.SelectStartDialog;

public class RestDetectDialog extends SelectStartDialog {

    private TextView tvTitle;

    public RestDetectDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    View.OnClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reset_layout);
        tvTitle = findViewById(R.id.tv_title_time);
        findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset closes the dialog before notifying the listener.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        findViewById(R.id.btn_unnormal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button leaves the dialog open; the listener has to dismiss it if needed.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void showDialog(String time) {
        // On the first call, show() runs onCreate, which builds the views and wires both buttons.
        show();
    }


}
