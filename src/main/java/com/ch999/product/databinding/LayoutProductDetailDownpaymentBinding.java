/*
 * Collects the five child views of the layout_product_detail_downpayment tree, a LinearLayout and
 * four TextViews under a LinearLayout root, into one final holder. Control always ends in bind:
 * the inflate overloads inflate the layout and pass its root there, and callers can also bind a
 * tree that was inflated elsewhere. bind looks up the ids in declaration order and either returns
 * a fully populated binding or throws naming the first absent view. No field can be null after
 * construction, because the constructor is only reached once every lookup has succeeded.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class LayoutProductDetailDownpaymentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llFinalPay;

    @NonNull
    public final TextView tvDownpaymentFinalPay;

    @NonNull
    public final TextView tvDownpaymentOriginLable;

    @NonNull
    public final TextView tvDownpaymentOriginPrice;

    @NonNull
    public final TextView tvDownpaymentPeopleNumber;

    private LayoutProductDetailDownpaymentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFinalPay,
            @NonNull TextView tvDownpaymentFinalPay, @NonNull TextView tvDownpaymentOriginLable,
            @NonNull TextView tvDownpaymentOriginPrice, @NonNull TextView tvDownpaymentPeopleNumber) {
        this.rootView = rootView;
        this.llFinalPay = llFinalPay;
        this.tvDownpaymentFinalPay = tvDownpaymentFinalPay;
        this.tvDownpaymentOriginLable = tvDownpaymentOriginLable;
        this.tvDownpaymentOriginPrice = tvDownpaymentOriginPrice;
        this.tvDownpaymentPeopleNumber = tvDownpaymentPeopleNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProductDetailDownpaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is returned unattached, with no
        // layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProductDetailDownpaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so root is the layout's own top view; adding it to a
        // parent is left to the addView call below.
        View root = inflater.inflate(R.layout.layout_product_detail_downpayment, parent, false);
        if (attachToParent) {
            // Needs parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProductDetailDownpaymentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its field name.
        String missingView;
        missingId: {
            missingView = "llFinalPay";
            LinearLayout llFinalPay = (LinearLayout) rootView.findViewById(R.id.ll_final_pay);
            if (llFinalPay == null) {
                break missingId;
            }

            missingView = "tvDownpaymentFinalPay";
            TextView tvDownpaymentFinalPay = (TextView) rootView.findViewById(R.id.tv_downpayment_final_pay);
            if (tvDownpaymentFinalPay == null) {
                break missingId;
            }

            missingView = "tvDownpaymentOriginLable";
            // findViewById searches the whole subtree below rootView, so this TextView need not be
            // a direct child of the root.
            TextView tvDownpaymentOriginLable = (TextView) rootView.findViewById(R.id.tv_downpayment_origin_lable);
            if (tvDownpaymentOriginLable == null) {
                break missingId;
            }

            missingView = "tvDownpaymentOriginPrice";
            TextView tvDownpaymentOriginPrice = (TextView) rootView.findViewById(R.id.tv_downpayment_origin_price);
            if (tvDownpaymentOriginPrice == null) {
                break missingId;
            }

            missingView = "tvDownpaymentPeopleNumber";
            TextView tvDownpaymentPeopleNumber = (TextView) rootView.findViewById(R.id.tv_downpayment_people_number);
            if (tvDownpaymentPeopleNumber == null) {
                break missingId;
            }

            // Only reached after all five lookups return non-null; the root itself is cast to
            // LinearLayout, which throws ClassCastException if the inflated layout has a different
            // root type.
            return new LayoutProductDetailDownpaymentBinding((LinearLayout) rootView, llFinalPay, tvDownpaymentFinalPay,
                    tvDownpaymentOriginLable, tvDownpaymentOriginPrice, tvDownpaymentPeopleNumber);
        }
        // Example: with ll_final_pay and tv_downpayment_final_pay found but
        // tv_downpayment_origin_lable absent, the message names "tvDownpaymentOriginLable" and the
        // remaining two ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
