/*
 * Gives typed access to the text view categoryName and the RCImageView pic in the
 * item_product_category_sub_grid layout, whose root is a LinearLayout. Each inflate overload
 * produces a detached or attached tree and passes it to bind. bind returns a binding only when
 * both ids resolve, and otherwise throws.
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
import com.gcssloop.widget.RCImageView;

public final class ItemProductCategorySubGridBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final RCImageView pic;

    private ItemProductCategorySubGridBinding(@NonNull LinearLayout rootView,
            @NonNull TextView categoryName, @NonNull RCImageView pic) {
        this.rootView = rootView;
        this.categoryName = categoryName;
        this.pic = pic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductCategorySubGridBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without layout params built from its XML layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductCategorySubGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that bind receives the layout root, not the parent.
        // Attaching happens afterwards only on request, and a null parent then throws.
        View root = inflater.inflate(R.layout.item_product_category_sub_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductCategorySubGridBinding bind(@NonNull View rootView) {
        // On a missing view, the field name of that view is reported.
        String missingId;
        // categoryName is checked first, so a tree missing both views reports "categoryName".
        missingId: {
            missingId = "categoryName";
            TextView categoryName = (TextView) rootView.findViewById(R.id.category_name);
            if (categoryName == null) {
                break missingId;
            }

            missingId = "pic";
            // The view found under this id in this layout must be an RCImageView, or this cast
            // throws ClassCastException.
            RCImageView pic = (RCImageView) rootView.findViewById(R.id.pic);
            if (pic == null) {
                break missingId;
            }

            return new ItemProductCategorySubGridBinding((LinearLayout) rootView, categoryName, pic);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
