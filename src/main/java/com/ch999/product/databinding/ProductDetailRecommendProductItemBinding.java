/*
 * Wraps the recommended-product item layout, whose top-level view is an RCRelativeLayout from the
 * gcssloop widget library. The binding exposes two ImageViews, two TextViews and a nested
 * RCRelativeLayout. inflate builds the hierarchy and forwards it to bind. bind checks each child
 * in turn and throws if one is absent, so every binding returned holds five non-null views.
 * Because an item layout like this is typically inflated per list row, the three-argument inflate
 * with a parent gives the row proper layout params without attaching it.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.gcssloop.widget.RCRelativeLayout;

/**
 * A view binding class for the view
 * at res/layout/product_detail_recommend_product_item.xml.
 */
@SuppressWarnings("all")
public final class ProductDetailRecommendProductItemBinding implements ViewBinding {
    /**
     * Typed as RCRelativeLayout so getRoot returns the library view directly, with no cast at the
     * call site.
     */
    @NonNull
    private final RCRelativeLayout rootView;

    @NonNull
    public final ImageView ivAddcart;

    @NonNull
    public final ImageView ivCover;

    /**
     * Distinct from rootView even though both fields share a type: it is whatever view carries
     * R.id.llItemRecommend. If the top-level view itself has that id, findViewById returns it and
     * both fields refer to the same object.
     */
    @NonNull
    public final RCRelativeLayout llItemRecommend;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    private ProductDetailRecommendProductItemBinding(@NonNull RCRelativeLayout rootView,
            @NonNull ImageView ivAddcart, @NonNull ImageView ivCover,
            @NonNull RCRelativeLayout llItemRecommend, @NonNull TextView tvPrice,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivAddcart = ivAddcart;
        this.ivCover = ivCover;
        this.llItemRecommend = llItemRecommend;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductDetailRecommendProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailRecommendProductItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent's layout params while
        // leaving attachment to the caller or the next line.
        View root = inflater.inflate(R.layout.product_detail_recommend_product_item, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailRecommendProductItemBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the field whose view is missing.
        int id;
        String missingId;
        missingId: {
            // The first null lookup ends the block, so the exception reports only the earliest
            // missing view in this order.
            id = R.id.iv_addcart;
            missingId = "ivAddcart";
            ImageView ivAddcart = rootView.findViewById(id);
            if (ivAddcart == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            missingId = "ivCover";
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.llItemRecommend;
            missingId = "llItemRecommend";
            RCRelativeLayout llItemRecommend = rootView.findViewById(id);
            if (llItemRecommend == null) {
                break missingId;
            }

            id = R.id.tv_price;
            missingId = "tvPrice";
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's top-level view is not an
            // RCRelativeLayout.
            return new ProductDetailRecommendProductItemBinding((RCRelativeLayout) rootView,
                    ivAddcart, ivCover, llItemRecommend, tvPrice, tvTitle);
        }
        // The message names the field, for example "Missing required view with ID: ivCover".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
