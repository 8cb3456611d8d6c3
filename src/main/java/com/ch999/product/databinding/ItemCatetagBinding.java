/*
 * Binds the item_catetag layout, whose root is itself a TextView, through the usual
 * inflate-then-bind path.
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

public final class ItemCatetagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView recommendCate;

    private ItemCatetagBinding(@NonNull TextView rootView, @NonNull TextView recommendCate) {
        this.rootView = rootView;
        this.recommendCate = recommendCate;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCatetagBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's XML layout parameters are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCatetagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_catetag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCatetagBinding bind(@NonNull View rootView) {
        // A TextView has no children, so findViewById on it can match only the root itself.
        // recommendCate is therefore the root when the root carries this ID, and any other root ID
        // throws below.
        int id = R.id.recommendCate;
        TextView recommendCate = (TextView) rootView.findViewById(id);
        if (recommendCate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("recommendCate"));
        }
        // Both fields end up referring to the same TextView.
        return new ItemCatetagBinding((TextView) rootView, recommendCate);
    }
}
