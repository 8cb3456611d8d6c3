/*
 * Builds an order-cancellation sheet entirely in code during onCreate: a title, a scrollable radio
 * list of reasons, a remark field and a cancel/submit pair. The sheet sits at the bottom of the
 * screen and takes three fifths of its height. Picking a radio reports the zero-based reason index
 * at once, while submit reports only the trimmed remark, so a caller that needs both keeps the
 * last index itself. The listener should be set before the user interacts. Only cancel with no
 * listener dismisses the dialog here.
 */
package com.ch999.commonUI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom dialog for cancelling an order: one reason is picked from the list (onClickCommit gets its
 * index), an optional remark is typed, and the submit or cancel button reports to the listener.
 */
public class CancelOrderDialog extends Dialog {

    public interface OnClickListener {
        void onClickCommit(int which);

        void onClickSubmit(String remark);

        void onClickCancle();
    }

    private final String title;
    private final List<String> items;
    /**
     * May be null; every callback checks it, so with no listener submit does nothing and cancel
     * just dismisses.
     */
    private OnClickListener onClickListener;

    /**
     * items is read only when onCreate builds the rows, so the reasons shown are those in the list
     * at the first show; a null list throws there.
     */
    public CancelOrderDialog(Context context, String title, List<String> items) {
        super(context);
        this.title = title;
        this.items = items;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which comes later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = UITools.dip2px(context, 15);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView tvTitle = new TextView(context);
        // A null or empty title falls back to the default prompt.
        tvTitle.setText(TextUtils.isEmpty(title) ? "请选择取消原因" : title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);

        RadioGroup group = new RadioGroup(context);
        for (int i = 0; i < items.size(); i++) {
            RadioButton button = new RadioButton(context);
            // Ids start at 1 because a RadioGroup reports -1 for no selection; the listener
            // subtracts 1, so the third reason (i = 2, id 3) reports which = 2.
            button.setId(i + 1);
            button.setText(items.get(i));
            button.setTextColor(Color.parseColor("#333333"));
            group.addView(button);
        }
        group.setOnCheckedChangeListener((g, checkedId) -> {
            // checkedId -1 arrives when the group is cleared and is ignored.
            if (checkedId > 0 && onClickListener != null) {
                onClickListener.onClickCommit(checkedId - 1);
            }
        });
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(group);
        // Height 0 with weight 1 gives the list whatever height is left after the title, remark
        // and buttons, and the scroll view scrolls when the reasons overflow it.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        EditText remark = new EditText(context);
        remark.setHint("请填写取消原因（选填）");
        remark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        root.addView(remark);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(Color.parseColor("#333333"));
        cancel.setPadding(0, pad, 0, pad);
        cancel.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClickCancle();
            } else {
                dismiss();
            }
        });
        TextView submit = new TextView(context);
        submit.setText("提交");
        submit.setGravity(Gravity.CENTER);
        submit.setTextColor(Color.WHITE);
        submit.setBackgroundColor(Color.parseColor("#F21C1C"));
        submit.setPadding(0, pad, 0, pad);
        submit.setOnClickListener(v -> {
            if (onClickListener != null) {
                // Only the remark goes out here; the chosen reason was already delivered through
                // onClickCommit.
                onClickListener.onClickSubmit(remark.getText().toString().trim());
            }
        });
        // Equal weights on zero widths split the row into two halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves the white root as the only visible surface.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Integer pixels, independent of how many reasons there are: a 2400 px tall screen
            // gives 2400 * 3 / 5 = 1440 px.
            lp.height = context.getResources().getDisplayMetrics().heightPixels * 3 / 5;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }
}
