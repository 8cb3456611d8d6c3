/*
 * Shows a bottom-anchored dialog whose EditText collects the pay password while a row of six
 * TextViews mirrors how many characters are typed. onCreate wires the close, reset and text-watch
 * handlers. The watcher fills one dot per typed character; on the sixth it clears the field,
 * dismisses, then hands the captured password to the listener. show focuses the input after the
 * base show, which runs onCreate first, so the field exists by then.
 */
package com.ch999.jiujibase.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ch999.jiujibase.R;

/**
 * Bottom sheet for the 6-digit pay password. When the sixth digit is typed the password goes to
 * the listener, the field is cleared and the sheet closes; "forgot password" closes it and asks
 * the listener to reset the password.
 */
public class InputKeyPasswordDialog extends Dialog {

    /**
     * Sets both the number of digit cells read from the layout and the length that triggers
     * submission, so the ll_password layout must have at least this many children.
     */
    static final int PASSWORD_LENGTH = 6;

    private EditText etPassword;
    private TextView[] digits;
    private onClickListener listener;

    public interface onClickListener {
        void onResetPassword();

        void onPassword(String password);
    }

    public InputKeyPasswordDialog(Context context) {
        super(context, R.style.jiujibase_dialog_style);
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_key_password);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        etPassword = findViewById(R.id.et_password);
        ViewGroup digitsLayout = findViewById(R.id.ll_password);
        digits = new TextView[PASSWORD_LENGTH];
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            digits[i] = (TextView) digitsLayout.getChildAt(i);
        }
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // The sheet is already dismissing when onResetPassword runs, so whatever the listener
        // opens is not covered by it.
        findViewById(R.id.tv_forget_password).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onResetPassword();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < PASSWORD_LENGTH; i++) {
                    // Redraws every cell on each change: with 4 characters, cells 0 to 3 show a
                    // dot and cells 4 and 5 are blanked, so deleting also empties cells.
                    digits[i].setText(i < s.length() ? "●" : "");
                }
                if (s.length() == PASSWORD_LENGTH) {
                    // The text is copied before clear(), which re-enters this watcher with length
                    // 0 and blanks all six cells; that nested pass is not 6 long, so the listener
                    // fires once.
                    String password = s.toString();
                    s.clear();
                    dismiss();
                    if (listener != null) {
                        listener.onPassword(password);
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        etPassword.requestFocus();
    }
}
