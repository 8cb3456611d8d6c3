/*
 * A DialogFragment whose view is built in code: a three-line EditText and a confirm button. The
 * button passes the typed text to the OnCommentListener, if one was given, and then dismisses the
 * dialog. The listener is held only in a field set by the constructor. A fragment recreated
 * through the empty constructor has no listener, and confirming then only closes the dialog.
 */
package com.ch999.imjiuji.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The input of an evaluation's comment: a text box and a confirm button that hands the text back
 * and closes the dialog.
 */
public class IMCommentDialogFragment extends DialogFragment {

    public interface OnCommentListener {
        void onComment(String content);
    }

    private OnCommentListener mListener;

    public IMCommentDialogFragment() {
    }

    public IMCommentDialogFragment(OnCommentListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        EditText input = new EditText(getActivity());
        input.setHint("请输入您的评价");
        input.setMinLines(3);
        root.addView(input);
        Button confirm = new Button(getActivity());
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (mListener != null) {
                // The text is passed exactly as typed, possibly empty, with no trimming or check.
                mListener.onComment(input.getText().toString());
            }
            dismiss();
        });
        root.addView(confirm);
        return root;
    }
}
