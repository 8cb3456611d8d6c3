/*
 * Binds a LinearLayout row that exposes one required TextView, description. inflate creates the
 * row from its layout resource and hands it to bind, which can also be used on an existing root
 * and throws if description is absent.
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

public final class ItemProductDetailPromotionNormalWrapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView description;

    private ItemProductDetailPromotionNormalWrapBinding(@NonNull LinearLayout rootView,
            @NonNull TextView description) {
        this.rootView = rootView;
        this.description = description;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailPromotionNormalWrapBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailPromotionNormalWrapBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; addView below attaches the view when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_product_detail_promotion_normal_wrap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailPromotionNormalWrapBinding bind(@NonNull View rootView) {
        TextView description;
        description = (TextView) rootView.findViewById(R.id.description);
        if (description == null) {
            // The message names the field, giving "Missing required view with ID: description".
            throw new NullPointerException("Missing required view with ID: ".concat("description"));
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new ItemProductDetailPromotionNormalWrapBinding((LinearLayout) rootView, description);
    }
}
