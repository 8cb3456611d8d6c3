/*
 * Binds a layout whose root is a TextView and exposes a categoryDetailName field alongside that
 * root. bind does a single lookup, without the labelled block used for multi-view bindings, and
 * throws at once if it fails.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductFilterGridBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * findViewById on a view that is not a ViewGroup can only return that view itself, and bind
     * then casts the root to TextView. So after any successful bind, this field and the root refer
     * to the same TextView.
     */
    @NonNull
    public final TextView categoryDetailName;

    private ItemProductFilterGridBinding(@NonNull TextView rootView,
            @NonNull TextView categoryDetailName) {
        this.rootView = rootView;
        this.categoryDetailName = categoryDetailName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductFilterGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductFilterGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_filter_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductFilterGridBinding bind(@NonNull View rootView) {
        TextView categoryDetailName = rootView.findViewById(R.id.category_detail_name);
        if (categoryDetailName == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat("categoryDetailName"));
        }

        // If the root is a ViewGroup that contains the id, the lookup passes but this cast throws
        // ClassCastException.
        return new ItemProductFilterGridBinding((TextView) rootView, categoryDetailName);
    }
}
