/*
 * Shows an image decoded from a file path, with a cancel area that dismisses the dialog.
 */
package com.ch999.detect.View.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ch999.detect.R;
import com.ch999.detect.View.SelectStartDialog;

public class Show2CodeDialog extends SelectStartDialog implements View.OnClickListener {

    private ImageView img2Cade;
    private FrameLayout imgCancel;

    public Show2CodeDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    View.OnClickListener listener;

    public Show2CodeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_2code_layout);
        img2Cade = findViewById(R.id.img_2code);
        imgCancel = findViewById(R.id.fl_cancel);
        imgCancel.setOnClickListener(this);
    }

    public void showDialog(String path) {
        // show() comes first so that onCreate has created img2Cade. decodeFile returns null for a
        // path it cannot decode, which leaves the view with no image.
        show();
        img2Cade.setImageBitmap(BitmapFactory.decodeFile(path));

    }

    /**
     * Only the cancel area is registered with this handler, so any click that reaches it closes
     * the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();

    }
}
