/*
 * A base dialog that drops the title bar when it is created, applies the default dialog animation
 * style and gives its window a transparent background; each constructor stores the context it
 * receives in mContent.
 */
package com.ch999.detect.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.ch999.detect.R;

public class SelectStartDialog extends Dialog {
    public Context mContent;
    public SelectStartDialog(Context context) {
        super(context);
        mContent = context;
    }

    public SelectStartDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContent = context;
    }

    protected SelectStartDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContent = context;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is added, so a subclass that sets
        // its content after calling super.onCreate gets a window without a title.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setWindowAnimations(R.style.default_dialog_style);
        // The transparent background lets the dialog's own layout shape and corners show instead
        // of the default framed window.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
