/*
 * Builds the chat's small dialogs from layout resources.
 */
package com.ch999.chatjiuji.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ch999.chatjiuji.R;

/**
 * The chat's small dialogs.
 */
public class DialogCreator {
    private DialogCreator() {
    }

    /** "Resend this message?" with cancel (jmui_cancel_btn) and resend (jmui_commit_btn). */
    public static Dialog createResendDialog(Context context, View.OnClickListener listener) {
        // One listener handles both buttons, so it must tell them apart by view id. Nothing here
        // dismisses the dialog on a button tap; the listener has to do it. A touch outside does
        // close it.
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.jmui_dialog_resend, null);
        view.findViewById(R.id.jmui_cancel_btn).setOnClickListener(listener);
        view.findViewById(R.id.jmui_commit_btn).setOnClickListener(listener);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
