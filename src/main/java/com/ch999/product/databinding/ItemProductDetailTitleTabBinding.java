/*
 * Binds a layout whose root is a single TextView with no child views to look up, so the binding
 * holds only that root.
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

public final class ItemProductDetailTitleTabBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemProductDetailTitleTabBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailTitleTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailTitleTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_detail_title_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailTitleTabBinding bind(@NonNull View rootView) {
        // This check is explicit because no child lookup exists here to fail on a null rootView
        // first. The @NonNull annotation does not stop a null at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a TextView throws ClassCastException here.
        return new ItemProductDetailTitleTabBinding((TextView) rootView);
    }
}
