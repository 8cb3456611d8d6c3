/*
 * Binds the item_product_search_top_list layout, whose root must be a LinearLayout, to its
 * checkFlag ImageView and name TextView. Both inflate overloads build the tree and end in bind.
 * bind looks up check_flag and then name, and throws a NullPointerException naming the first one
 * missing.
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

public final class ItemProductSearchTopListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView checkFlag;
    public final TextView name;

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    private ItemProductSearchTopListBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkFlag, @NonNull TextView name) {
        this.rootView = rootView;
        this.checkFlag = checkFlag;
        this.name = name;
    }

    @NonNull
    public static ItemProductSearchTopListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductSearchTopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_search_top_list, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductSearchTopListBinding bind(@NonNull View rootView) {
        String missingId;
        ImageView checkFlag = (ImageView) rootView.findViewById(R.id.check_flag);
        if (checkFlag != null) {
            TextView name = (TextView) rootView.findViewById(R.id.name);
            if (name != null) {
                // The root is cast to LinearLayout only after both children are found. A root of
                // another class fails here with ClassCastException.
                return new ItemProductSearchTopListBinding((LinearLayout) rootView, checkFlag, name);
            }
            missingId = "name";
        } else {
            missingId = "checkFlag";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
