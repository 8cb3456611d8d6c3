/*
 * Wraps an inflated store-stock row and keeps direct references to its LinearLayout root and five
 * child views, so callers look each view up only once. inflate builds the tree from
 * R.layout.item_product_detail_store_stock and hands it to bind. bind can also be called on a tree
 * that already exists. bind resolves each child in a fixed order and stops at the first absent
 * one, so a constructed instance has every field set.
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

public final class ItemProductDetailStoreStockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivStoreTag;

    @NonNull
    public final LinearLayout layoutDistance;

    @NonNull
    public final TextView tvStockStatus;

    @NonNull
    public final TextView tvStoreDistance;

    @NonNull
    public final TextView tvStoreName;

    private ItemProductDetailStoreStockBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivStoreTag, @NonNull LinearLayout layoutDistance,
            @NonNull TextView tvStockStatus, @NonNull TextView tvStoreDistance,
            @NonNull TextView tvStoreName) {
        this.rootView = rootView;
        this.ivStoreTag = ivStoreTag;
        this.layoutDistance = layoutDistance;
        this.tvStockStatus = tvStockStatus;
        this.tvStoreDistance = tvStoreDistance;
        this.tvStoreName = tvStoreName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailStoreStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailStoreStockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because otherwise inflate would return the
        // parent rather than the new root, and bind needs the root. The parent is still passed so
        // the root's XML layout attributes become LayoutParams for it.
        View root = inflater.inflate(R.layout.item_product_detail_store_stock, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailStoreStockBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so a missing view can be reported.
        String missingId;
        // Each failed lookup breaks out of this block to the throw below, and the block can only
        // end normally through its return. Example: if tv_stock_status is absent, the first two
        // lookups succeed, missingId is "tvStockStatus", and the message names that field, not the
        // resource id.
        missingId: {
            missingId = "ivStoreTag";
            ImageView ivStoreTag = rootView.findViewById(R.id.iv_store_tag);
            if (ivStoreTag == null) {
                break missingId;
            }

            missingId = "layoutDistance";
            LinearLayout layoutDistance = rootView.findViewById(R.id.layout_distance);
            if (layoutDistance == null) {
                break missingId;
            }

            missingId = "tvStockStatus";
            TextView tvStockStatus = rootView.findViewById(R.id.tv_stock_status);
            if (tvStockStatus == null) {
                break missingId;
            }

            missingId = "tvStoreDistance";
            TextView tvStoreDistance = rootView.findViewById(R.id.tv_store_distance);
            if (tvStoreDistance == null) {
                break missingId;
            }

            missingId = "tvStoreName";
            TextView tvStoreName = rootView.findViewById(R.id.tv_store_name);
            if (tvStoreName == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout. Any other root type throws
            // ClassCastException here, after all lookups have passed.
            return new ItemProductDetailStoreStockBinding((LinearLayout) rootView, ivStoreTag,
                    layoutDistance, tvStockStatus, tvStoreDistance, tvStoreName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
