/*
 * A centered dialog shows a title, a message and zero, one or two buttons, with their texts chosen
 * by the caller. newInstance puts the four strings into the arguments bundle, and initData reads
 * them back once the view exists. The click listeners live only in fields set by Builder.create or
 * the setters, not in the arguments, so a dialog rebuilt from its arguments alone has buttons that
 * do nothing. The dialog never dismisses itself: each listener gets the fragment and decides what
 * to do with it.
 */
package com.ch999.product.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ch999.product.R;
import com.gardevex.mylib.Tools.Tools;

public class YuyueResultDialog extends DialogFragment {

    private View rootView;

    private static final String PARAMS_TITLE = "title";
    private static final String PARAMS_CONTENT = "content";
    private static final String PARAMS_POSITIVE = "positive";
    private static final String PARAMS_NEGATIVE = "negative";

    private String titleStr;
    private String contentStr;
    private String positiveStr;
    private String negativeStr;

    private Builder.OnClickListener positiveListener;
    private Builder.OnClickListener negativeListener;

    private TextView tvTitle;
    private TextView tvContent;

    /**
     * Any of the strings may be null. A null or empty button text hides that button.
     */
    public static YuyueResultDialog newInstance(String title, String content, String positive, String negative) {
        Bundle args = new Bundle();
        args.putString(PARAMS_TITLE, title);
        args.putString(PARAMS_CONTENT, content);
        args.putString(PARAMS_POSITIVE, positive);
        args.putString(PARAMS_NEGATIVE, negative);

        YuyueResultDialog fragment = new YuyueResultDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 80% of the screen, for example 1080 px gives 864.
            dialog.getWindow().setLayout((int) ((double) dm.widthPixels * 0.8D), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centered both ways. The height follows the content height.
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_yuyue_result, container, false);
        // FEATURE_NO_TITLE has to be requested before the content is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside the dialog cancels it. The transparent window background lets the
        // layout's own background shape show through.
        getDialog().setCanceledOnTouchOutside(true);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData and findViewById must both run before initView, which reads the strings and the
        // two TextViews.
        initData();
        findViewById();
        initView();
    }

    private void initData() {
        // getArguments() is non-null only when the dialog was made through newInstance, so
        // constructing it directly makes this throw.
        titleStr = getArguments().getString(PARAMS_TITLE);
        contentStr = getArguments().getString(PARAMS_CONTENT);
        positiveStr = getArguments().getString(PARAMS_POSITIVE);
        negativeStr = getArguments().getString(PARAMS_NEGATIVE);
    }

    private void findViewById() {
        tvTitle = (TextView) rootView.findViewById(R.id.tv_yuyue_result_title);
        tvContent = (TextView) rootView.findViewById(R.id.tv_yuyue_result_content);
    }

    public void setPositiveListener(Builder.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(Builder.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    private void initView() {
        tvTitle.setText(titleStr);
        tvContent.setText(contentStr);
        // With both texts there is a pair of buttons, with one text a single button, and with none
        // no buttons. A shown button with no listener set does nothing when tapped.
        if (!Tools.isEmpty(negativeStr) && !Tools.isEmpty(positiveStr)) {
            rootView.findViewById(R.id.ll_both).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.btn_single_negative).setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_single_positive).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.btn_yuyue_negative)).setText(negativeStr);
            ((TextView) rootView.findViewById(R.id.btn_yuyue_positive)).setText(positiveStr);
            rootView.findViewById(R.id.btn_yuyue_negative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so a listener set after the dialog is
                    // shown still takes effect.
                    if (negativeListener != null) negativeListener.onClick(YuyueResultDialog.this);
                }
            });
            rootView.findViewById(R.id.btn_yuyue_positive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) positiveListener.onClick(YuyueResultDialog.this);
                }
            });
        } else if (!Tools.isEmpty(negativeStr) && Tools.isEmpty(positiveStr)) {
            rootView.findViewById(R.id.ll_both).setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_single_negative).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.btn_single_positive).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.btn_single_negative)).setText(negativeStr);
            rootView.findViewById(R.id.btn_single_negative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) negativeListener.onClick(YuyueResultDialog.this);
                }
            });
        } else if (Tools.isEmpty(negativeStr) && !Tools.isEmpty(positiveStr)) {
            rootView.findViewById(R.id.ll_both).setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_single_negative).setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_single_positive).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.btn_single_positive)).setText(positiveStr);
            rootView.findViewById(R.id.btn_single_positive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) positiveListener.onClick(YuyueResultDialog.this);
                }
            });
        } else {
            rootView.findViewById(R.id.ll_both).setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_single_negative).setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_single_positive).setVisibility(View.GONE);
        }
    }

    /**
     * Collects the texts and listeners through chained setters, then create() builds the dialog.
     * Each button's text and listener are set together in one call.
     */
    public static class Builder {
        private String titleStr;
        private String contentStr;
        private String positiveStr;
        private String negativeStr;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public Builder setTitleStr(String titleStr) {
            this.titleStr = titleStr;
            return this;
        }

        public Builder setContentStr(String contentStr) {
            this.contentStr = contentStr;
            return this;
        }

        public Builder setPositiveButton(String btnText, OnClickListener listener) {
            this.positiveStr = btnText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativButton(String btnText, OnClickListener listener) {
            this.negativeStr = btnText;
            this.negativeListener = listener;
            return this;
        }

        public YuyueResultDialog create() {
            YuyueResultDialog dialog = YuyueResultDialog.newInstance(this.titleStr, this.contentStr, this.positiveStr, this.negativeStr);
            // A null listener is not passed on, so create() never clears a listener the dialog
            // already holds.
            if (this.positiveListener != null) {
                dialog.setPositiveListener(this.positiveListener);
            }
            if (this.negativeListener != null) {
                dialog.setNegativeListener(this.negativeListener);
            }
            return dialog;
        }

        public interface OnClickListener {
            /**
             * Receives the dialog itself so the handler can dismiss it or read from it.
             */
            void onClick(DialogFragment fragment);
        }

    }

}
