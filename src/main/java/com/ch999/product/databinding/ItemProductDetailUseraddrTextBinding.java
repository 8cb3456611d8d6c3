/*
 * Holds a RelativeLayout root and three children from the user-address text item layout: an
 * ImageView, a plain View and a TextView. inflate builds the tree and passes it to bind. bind
 * resolves the three ids in order and either returns a fully populated binding or throws naming
 * the first absent field.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductDetailUseraddrTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLoc;

    /**
     * Declared as plain View, so the layout may use any view class for line_divider.
     */
    @NonNull
    public final View lineDivider;

    @NonNull
    public final TextView tvTile;

    private ItemProductDetailUseraddrTextBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivLoc, @NonNull View lineDivider, @NonNull TextView tvTile) {
        this.rootView = rootView;
        this.ivLoc = ivLoc;
        this.lineDivider = lineDivider;
        this.tvTile = tvTile;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailUseraddrTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailUseraddrTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed here so the root's XML layout attributes become LayoutParams suited
        // to it. addView follows only if attachToParent is set, and in that case parent must not
        // be null.
        View root = inflater.inflate(R.layout.item_product_detail_useraddr_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailUseraddrTextBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so a missing view can be reported.
        String missingId;
        // The labelled break skips the return and lands on the throw, with missingId set to the
        // last field tried. For example, it holds "tvTile" when only R.id.tv_tile is absent.
        missingId: {
            missingId = "ivLoc";
            ImageView ivLoc = rootView.findViewById(R.id.iv_loc);
            if (ivLoc == null) {
                break missingId;
            }

            missingId = "lineDivider";
            View lineDivider = rootView.findViewById(R.id.line_divider);
            if (lineDivider == null) {
                break missingId;
            }

            missingId = "tvTile";
            TextView tvTile = rootView.findViewById(R.id.tv_tile);
            if (tvTile == null) {
                break missingId;
            }

            // Requires the layout's root element to be a RelativeLayout, or the cast throws
            // ClassCastException.
            return new ItemProductDetailUseraddrTextBinding((RelativeLayout) rootView, ivLoc,
                    lineDivider, tvTile);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
