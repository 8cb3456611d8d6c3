/*
 * Binds the item_product_search_hottag layout, whose root is itself a single TextView with no
 * child views to look up.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductSearchHottagBinding implements ViewBinding {

    private final TextView rootView;

    private ItemProductSearchHottagBinding(TextView rootView) {
        this.rootView = rootView;
    }

    /**
     * Only checks that rootView is non-null and casts it. A View of another class fails with
     * ClassCastException, and null gives a NullPointerException whose message is just "rootView".
     */
    public static ItemProductSearchHottagBinding bind(View rootView) {
        if (rootView != null) {
            return new ItemProductSearchHottagBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    public static ItemProductSearchHottagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemProductSearchHottagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false so that the layout root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.item_product_search_hottag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
