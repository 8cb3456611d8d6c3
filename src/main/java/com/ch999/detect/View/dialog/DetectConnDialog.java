/*
 * Shows a connection prompt with a numbered title and two buttons. Each button dismisses the
 * dialog and passes the click to a listener.
 */
package com.ch999.detect.View.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ch999.detect.R;
import com.ch999.detect.View.SelectStartDialog;

public class DetectConnDialog extends SelectStartDialog implements View.OnClickListener {

    private TextView tvTitle;
    private String titleFormat;
    private String format;

    public DetectConnDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }
    View.OnClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detect_conn_layout);
        // The format string is read from resources here, so show(int) depends on onCreate having
        // run.
        titleFormat = mContent.getString(R.string.dialog_tilte);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.btn_0).setOnClickListener(this);
        findViewById(R.id.btn_1).setOnClickListener(this);
    }

    public void show(int time) {
        // super.show() runs onCreate on the first display, which creates tvTitle and titleFormat
        // before they are used. time is formatted as a string, so 30 becomes "30".
        super.show();
        tvTitle.setText(String.format(titleFormat, time +""));
    }


    @Override
    public void onClick(View v) {
        // Without a listener, the buttons neither dismiss the dialog nor report the click.
        if (listener != null) {
            dismiss();
            listener.onClick(v);
        }
    }
}
