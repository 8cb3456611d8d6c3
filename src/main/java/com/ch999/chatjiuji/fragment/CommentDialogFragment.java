/*
 * Dialog fragment that keeps no comment of its own and goes through the callback: onCreateDialog
 * reads the current comment from it, and the positive button writes the edited text back.
 * setDataCallback has to be called before the dialog is created; otherwise the field starts empty
 * and the written text is dropped.
 */
package com.ch999.chatjiuji.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.ch999.chatjiuji.Interface.DialogFragmentDataCallback;

/**
 * A dialog to write the comment of a rating; it starts from the comment's current text and
 * hands the written text back on "确定".
 */
public class CommentDialogFragment extends DialogFragment {
    private DialogFragmentDataCallback mCallback;

    public void setDataCallback(DialogFragmentDataCallback callback) {
        mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText editText = new EditText(getActivity());
        editText.setHint("请输入您的建议");
        editText.setMinLines(3);
        if (mCallback != null) {
            editText.setText(mCallback.getCommentText());
            // Puts the cursor after the existing text, so typing continues the comment instead of
            // starting before it.
            editText.setSelection(editText.getText().length());
        }
        // Cancel only dismisses the dialog; the callback is not told, so the comment keeps its
        // earlier text.
        return new AlertDialog.Builder(getActivity())
                .setTitle("评价内容")
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (mCallback != null) {
                        mCallback.setCommentText(editText.getText().toString());
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create();
    }
}
