/*
 * Binds a layout whose root is a TagFlowLayout and exposes one TagFlowLayout with ID tag_flow.
 * inflate delegates to bind, which looks up that single child and throws if it is absent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemProductDetailPromotionEllipsisBinding implements ViewBinding {
    @NonNull
    private final TagFlowLayout rootView;

    /**
     * Because findViewById also matches the view it is called on, this may be the same object as
     * the root when the root itself carries the tag_flow ID.
     */
    @NonNull
    public final TagFlowLayout tagFlow;

    private ItemProductDetailPromotionEllipsisBinding(@NonNull TagFlowLayout rootView,
            @NonNull TagFlowLayout tagFlow) {
        this.rootView = rootView;
        this.tagFlow = tagFlow;
    }

    @Override
    @NonNull
    public TagFlowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailPromotionEllipsisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailPromotionEllipsisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_detail_promotion_ellipsis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailPromotionEllipsisBinding bind(@NonNull View rootView) {
        TagFlowLayout tagFlow = (TagFlowLayout) rootView.findViewById(R.id.tag_flow);
        if (tagFlow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tagFlow"));
        }

        // Throws ClassCastException if the given root is not a TagFlowLayout.
        return new ItemProductDetailPromotionEllipsisBinding((TagFlowLayout) rootView, tagFlow);
    }
}
