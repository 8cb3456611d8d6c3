/*
 * Wraps the item_product_showplay_promotion_normal layout, whose root must be a LinearLayout, and
 * exposes its single description TextView. Both inflate overloads end in bind, which makes only
 * one lookup and so keeps no missingId variable.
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

public final class ItemProductShowplayPromotionNormalBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView description;

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    private ItemProductShowplayPromotionNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView description) {
        this.rootView = rootView;
        this.description = description;
    }

    @NonNull
    public static ItemProductShowplayPromotionNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductShowplayPromotionNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_showplay_promotion_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductShowplayPromotionNormalBinding bind(@NonNull View rootView) {
        TextView description = (TextView) rootView.findViewById(R.id.description);
        if (description != null) {
            // A description view of a class other than TextView, or a root that is not a
            // LinearLayout, fails with ClassCastException rather than the exception below.
            return new ItemProductShowplayPromotionNormalBinding((LinearLayout) rootView, description);
        }
        // Thrown when R.id.description is not found in rootView or its descendants. The message
        // then always ends in "description".
        throw new NullPointerException("Missing required view with ID: ".concat("description"));
    }
}
