/*
 * Collects free text: the confirm button passes the EditText contents to an onCliikListener and
 * then dismisses the dialog.
 */
package com.ch999.detect.View.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.ch999.detect.R;

public class RemarkDialog extends Dialog {
    private onCliikListener listener;
    private EditText mEditText;

    public RemarkDialog(Context context, onCliikListener listener) {
        super(context);
        // The content is set in the constructor rather than in onCreate, so the views exist as
        // soon as the dialog is built.
        setContentView(R.layout.dialog_edit_comfit);
        setCanceledOnTouchOutside(false);
        this.listener = listener;
        initView();
    }


    private void initView() {
        mEditText = findViewById(R.id.et_edit_confirm);
        findViewById(R.id.btn_edit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the confirm button does nothing and the dialog stays open,
                // since taps outside are also disabled.
                if (listener != null) {
                    // The text is passed exactly as typed and may be empty.
                    String edit = mEditText.getText().toString();
                    listener.click(edit);
                    dismiss();
                }
            }
        });
    }

    public interface onCliikListener {
        void click(String str);
    }

}
