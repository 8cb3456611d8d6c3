/*
 * Binds the layout_productdetail_select tree, whose LinearLayout root holds one RecyclerView,
 * exposing that list as a final field. inflate inflates the layout without the inflater attaching
 * it, optionally adds it to a parent, and calls bind. bind requires the RecyclerView to be present
 * and otherwise throws, so a returned binding always has a non-null list. getRoot gives back the
 * LinearLayout that bind was handed.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class LayoutProductdetailSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvProductSelectRecyclerview;

    private LayoutProductdetailSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvProductSelectRecyclerview) {
        this.rootView = rootView;
        this.rvProductSelectRecyclerview = rvProductSelectRecyclerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProductdetailSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root with no layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProductdetailSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root, which bind then searches; attaching is
        // left to addView.
        View root = inflater.inflate(R.layout.layout_productdetail_select, parent, false);
        if (attachToParent) {
            // Requires a non-null parent, because it is called only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProductdetailSelectBinding bind(@NonNull View rootView) {
        // The required view is looked up; if missing it is reported by its field name.
        String missingView;
        missingId: {
            missingView = "rvProductSelectRecyclerview";
            RecyclerView rvProductSelectRecyclerview =
                    (RecyclerView) rootView.findViewById(R.id.rv_product_select_recyclerview);
            if (rvProductSelectRecyclerview == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view of any other root type throws
            // ClassCastException.
            return new LayoutProductdetailSelectBinding((LinearLayout) rootView, rvProductSelectRecyclerview);
        }
        // With rv_product_select_recyclerview absent, the message ends in
        // "rvProductSelectRecyclerview".
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
