/*
 * Binds the province item layout, whose root and only bound view are both TextViews, through
 * inflate or through bind on an existing view.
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

public final class ItemProvinceTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private ItemProvinceTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProvinceTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProvinceTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and then added by hand when requested; parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_province_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProvinceTextBinding bind(@NonNull View rootView) {
        // A TextView has no children, so this lookup can only match the root itself; when it
        // succeeds, text and rootView are the same object.
        TextView text = (TextView) rootView.findViewById(R.id.text);
        if (text == null) {
            // With a single lookup, the failure is thrown directly with the fixed name "text"
            // instead of going through a tracked name.
            throw new NullPointerException("Missing required view with ID: ".concat("text"));
        }

        return new ItemProvinceTextBinding((TextView) rootView, text);
    }
}
