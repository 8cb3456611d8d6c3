/*
 * A notice that taps outside cannot close. Its single button dismisses it and notifies a listener.
 * show(String) displays it through SafeDialogHandler and then sets the title.
 */
package com.ch999.detect.View.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ch999.detect.R;
import com.ch999.detect.View.SelectStartDialog;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;

public class NetTitleDialog extends SelectStartDialog {

    private TextView mTvTitle;

    public NetTitleDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    View.OnClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_net_title_layout);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_normal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs.
                dismiss();
                if (listener != null){
                    listener.onClick(v);
                }
            }
        });

        mTvTitle = findViewById(R.id.tv_title);
    }

    public void show(String title) {
        SafeDialogHandler.INSTANCE.safeShowDailog(this);
        // mTvTitle is assigned in onCreate. If the safe show did not display the dialog, mTvTitle
        // stays null and the title is skipped.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }
}
