/*
 * Wraps the dialog_yuyue_result layout: a FrameLayout root with two pairs of TextViews (btnSingle
 * negative and positive, btnYuyue negative and positive), a LinearLayout llBoth, and title and
 * content TextViews. inflate builds the tree and passes it to bind. bind resolves all seven
 * children and returns a binding only when every one is present. Every field is final and set once
 * in the private constructor, so a binding always refers to the views it was built from.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class DialogYuyueResultBinding implements ViewBinding {
    /**
     * The four btn fields are typed TextView, so only TextView and View members are available on
     * them without a further cast.
     */
    public final TextView btnSingleNegative;
    public final TextView btnSinglePositive;
    public final TextView btnYuyueNegative;
    public final TextView btnYuyuePositive;
    public final LinearLayout llBoth;
    /**
     * Private, and reachable only through getRoot, which returns the same FrameLayout that bind
     * received.
     */
    private final FrameLayout rootView;
    public final TextView tvYuyueResultContent;
    public final TextView tvYuyueResultTitle;

    private DialogYuyueResultBinding(FrameLayout rootView, TextView btnSingleNegative, TextView btnSinglePositive, TextView btnYuyueNegative, TextView btnYuyuePositive, LinearLayout llBoth, TextView tvYuyueResultContent, TextView tvYuyueResultTitle) {
        this.rootView = rootView;
        this.btnSingleNegative = btnSingleNegative;
        this.btnSinglePositive = btnSinglePositive;
        this.btnYuyueNegative = btnYuyueNegative;
        this.btnYuyuePositive = btnYuyuePositive;
        this.llBoth = llBoth;
        this.tvYuyueResultContent = tvYuyueResultContent;
        this.tvYuyueResultTitle = tvYuyueResultTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached, with no parent to supply layout parameters.
     */
    public static DialogYuyueResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done by hand after inflation and only when attachToParent is true; a null
     * parent in that case fails at addView.
     */
    public static DialogYuyueResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_yuyue_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are looked up in field order, starting with btn_single_negative. Example: if
     * btn_yuyue_positive is absent, the three earlier lookups succeed and the thrown message is
     * "Missing required view with ID: btnYuyuePositive"; ll_both and the two result TextViews are
     * not looked up.
     */
    public static DialogYuyueResultBinding bind(View view) {
        String missingId;
        TextView btnSingleNegative = (TextView) view.findViewById(R.id.btn_single_negative);
        if (btnSingleNegative != null) {
            TextView btnSinglePositive = (TextView) view.findViewById(R.id.btn_single_positive);
            if (btnSinglePositive != null) {
                TextView btnYuyueNegative = (TextView) view.findViewById(R.id.btn_yuyue_negative);
                if (btnYuyueNegative != null) {
                    TextView btnYuyuePositive = (TextView) view.findViewById(R.id.btn_yuyue_positive);
                    if (btnYuyuePositive != null) {
                        LinearLayout llBoth = (LinearLayout) view.findViewById(R.id.ll_both);
                        if (llBoth != null) {
                            TextView tvYuyueResultContent = (TextView) view.findViewById(R.id.tv_yuyue_result_content);
                            if (tvYuyueResultContent != null) {
                                TextView tvYuyueResultTitle = (TextView) view.findViewById(R.id.tv_yuyue_result_title);
                                if (tvYuyueResultTitle != null) {
                                    // A root that is not a FrameLayout makes this cast throw
                                    // ClassCastException.
                                    return new DialogYuyueResultBinding((FrameLayout) view, btnSingleNegative, btnSinglePositive, btnYuyueNegative, btnYuyuePositive, llBoth, tvYuyueResultContent, tvYuyueResultTitle);
                                }
                                missingId = "tvYuyueResultTitle";
                            } else {
                                missingId = "tvYuyueResultContent";
                            }
                        } else {
                            missingId = "llBoth";
                        }
                    } else {
                        missingId = "btnYuyuePositive";
                    }
                } else {
                    missingId = "btnYuyueNegative";
                }
            } else {
                missingId = "btnSinglePositive";
            }
        } else {
            missingId = "btnSingleNegative";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
