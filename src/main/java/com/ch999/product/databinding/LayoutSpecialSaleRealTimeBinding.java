/*
 * Binds the layout_special_sale_real_time tree: a RelativeLayout root with two TextViews and a
 * ViewFlipper, each kept in a final field. The inflate overloads inflate the layout without the
 * inflater attaching it, add it to a parent on request, and pass the root to bind. bind checks
 * tv_timer, tv_title and vf_real_time_sale in that order and throws at the first one not found. A
 * returned binding therefore never has a null child field.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class LayoutSpecialSaleRealTimeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewFlipper vfRealTimeSale;

    private LayoutSpecialSaleRealTimeBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTimer,
            @NonNull TextView tvTitle, @NonNull ViewFlipper vfRealTimeSale) {
        this.rootView = rootView;
        this.tvTimer = tvTimer;
        this.tvTitle = tvTitle;
        this.vfRealTimeSale = vfRealTimeSale;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSpecialSaleRealTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a detached root with no layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSpecialSaleRealTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the RelativeLayout root, which bind and getRoot rely
        // on.
        View root = inflater.inflate(R.layout.layout_special_sale_real_time, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSpecialSaleRealTimeBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its field name.
        String missingView;
        missingId: {
            missingView = "tvTimer";
            TextView tvTimer = (TextView) rootView.findViewById(R.id.tv_timer);
            if (tvTimer == null) {
                break missingId;
            }

            missingView = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            missingView = "vfRealTimeSale";
            // The view under vf_real_time_sale must be a ViewFlipper or a subclass, otherwise the
            // cast throws ClassCastException.
            ViewFlipper vfRealTimeSale = (ViewFlipper) rootView.findViewById(R.id.vf_real_time_sale);
            if (vfRealTimeSale == null) {
                break missingId;
            }

            // Constructed only after all three lookups succeed; the root cast to RelativeLayout
            // throws if the layout's root has a different type.
            return new LayoutSpecialSaleRealTimeBinding((RelativeLayout) rootView, tvTimer, tvTitle, vfRealTimeSale);
        }
        // Example: with tv_timer present and tv_title absent, the message ends in "tvTitle" and
        // the ViewFlipper is not searched for.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
