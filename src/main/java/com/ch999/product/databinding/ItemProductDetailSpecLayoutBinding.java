/*
 * Binds a spec selection block: a LinearLayout root with a title ImageView, a title TextView, a
 * divider view and a FlowRadioGroup from the module's customize package. Both inflate overloads
 * create the block from its layout resource and end in bind, which can also be used on a root
 * inflated elsewhere. bind resolves ivTitle, lineDivider, rg and tvTitle in that order and throws
 * for the first one that is absent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.ch999.product.customize.FlowRadioGroup;

public final class ItemProductDetailSpecLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final View lineDivider;

    /**
     * Typed as the module's FlowRadioGroup, so the element with ID rg must be of that class or
     * bind throws ClassCastException.
     */
    @NonNull
    public final FlowRadioGroup rg;

    @NonNull
    public final TextView tvTitle;

    private ItemProductDetailSpecLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivTitle, @NonNull View lineDivider, @NonNull FlowRadioGroup rg,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivTitle = ivTitle;
        this.lineDivider = lineDivider;
        this.rg = rg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailSpecLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailSpecLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; addView below attaches the view when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_product_detail_spec_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailSpecLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first required view that is not found.
        String missingId;
        // If both rg and tvTitle are missing, the exception names rg, because the lookups stop at
        // the first failure.
        missingId: {
            missingId = "ivTitle";
            ImageView ivTitle = (ImageView) rootView.findViewById(R.id.iv_title);
            if (ivTitle == null) {
                break missingId;
            }

            missingId = "lineDivider";
            View lineDivider = rootView.findViewById(R.id.line_divider);
            if (lineDivider == null) {
                break missingId;
            }

            missingId = "rg";
            FlowRadioGroup rg = (FlowRadioGroup) rootView.findViewById(R.id.rg);
            if (rg == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemProductDetailSpecLayoutBinding((LinearLayout) rootView, ivTitle, lineDivider,
                    rg, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
