/*
 * Wraps the layout_product_bottom_floor view tree in one object with a final field per child: an
 * image, a nested LinearLayout, a RecyclerView and a CustomWebView under a LinearLayout root.
 * Callers either use an inflate overload, which inflates the layout and passes its root to bind,
 * or call bind on a view they already inflated. bind checks the four ids in field order and stops
 * at the first one not found, so each failure names exactly one view. getRoot returns the same
 * LinearLayout that bind received.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.ch999.product.customize.CustomWebView;

public final class LayoutProductBottomFloorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLookTitle;

    @NonNull
    public final LinearLayout llLookAndLook;

    @NonNull
    public final RecyclerView rlvProduct;

    @NonNull
    public final CustomWebView wvOldForNew;

    private LayoutProductBottomFloorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLookTitle,
            @NonNull LinearLayout llLookAndLook, @NonNull RecyclerView rlvProduct,
            @NonNull CustomWebView wvOldForNew) {
        this.rootView = rootView;
        this.ivLookTitle = ivLookTitle;
        this.llLookAndLook = llLookAndLook;
        this.rlvProduct = rlvProduct;
        this.wvOldForNew = wvOldForNew;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProductBottomFloorBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach gives a detached root that carries no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProductBottomFloorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value pointing at the inflated layout root. If the
        // inflater attached it, inflate would return the parent instead, and bind would search the
        // wrong tree.
        View root = inflater.inflate(R.layout.layout_product_bottom_floor, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProductBottomFloorBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its field name.
        String missingView;
        missingId: {
            missingView = "ivLookTitle";
            ImageView ivLookTitle = (ImageView) rootView.findViewById(R.id.iv_look_title);
            if (ivLookTitle == null) {
                break missingId;
            }

            missingView = "llLookAndLook";
            LinearLayout llLookAndLook = (LinearLayout) rootView.findViewById(R.id.ll_look_and_look);
            if (llLookAndLook == null) {
                break missingId;
            }

            missingView = "rlvProduct";
            RecyclerView rlvProduct = (RecyclerView) rootView.findViewById(R.id.rlv_product);
            if (rlvProduct == null) {
                break missingId;
            }

            missingView = "wvOldForNew";
            // The cast assumes the view under wv_old_for_new is a CustomWebView or a subclass of
            // it; any other class there fails with ClassCastException.
            CustomWebView wvOldForNew = (CustomWebView) rootView.findViewById(R.id.wv_old_for_new);
            if (wvOldForNew == null) {
                break missingId;
            }

            return new LayoutProductBottomFloorBinding((LinearLayout) rootView, ivLookTitle, llLookAndLook, rlvProduct,
                    wvOldForNew);
        }
        // The lookups run in a fixed order, so if both rlv_product and wv_old_for_new are absent,
        // only "rlvProduct" is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
