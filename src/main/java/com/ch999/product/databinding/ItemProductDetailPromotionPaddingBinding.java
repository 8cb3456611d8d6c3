/*
 * Binds a promotion row whose root is a RelativeLayout. It exposes a description TextView, an
 * arrow ImageView, a divider view, an inner RelativeLayout with ID root_view and a nested tag
 * binding. Both inflate overloads funnel into bind, which checks the five children in order and
 * throws on the first missing one. It then wraps the tag view in
 * ItemProductDetailPromotionTagBinding.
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

public final class ItemProductDetailPromotionPaddingBinding implements ViewBinding {
    /**
     * Returned by getRoot. The public rootView field is a separate lookup of the ID root_view and
     * may be a different view.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView ivArrowRight;

    @NonNull
    public final View line;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Built by ItemProductDetailPromotionTagBinding.bind, which casts the found tag view to
     * TextView, so the tag element must be a TextView.
     */
    @NonNull
    public final ItemProductDetailPromotionTagBinding tag;

    private ItemProductDetailPromotionPaddingBinding(@NonNull RelativeLayout root,
            @NonNull TextView description, @NonNull ImageView ivArrowRight, @NonNull View line,
            @NonNull RelativeLayout rootView, @NonNull ItemProductDetailPromotionTagBinding tag) {
        this.root = root;
        this.description = description;
        this.ivArrowRight = ivArrowRight;
        this.line = line;
        this.rootView = rootView;
        this.tag = tag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemProductDetailPromotionPaddingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailPromotionPaddingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_detail_promotion_padding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailPromotionPaddingBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first required view that is not found.
        String missingId;
        missingId: {
            missingId = "description";
            TextView description = (TextView) rootView.findViewById(R.id.description);
            if (description == null) {
                break missingId;
            }

            missingId = "ivArrowRight";
            ImageView ivArrowRight = (ImageView) rootView.findViewById(R.id.iv_arrow_right);
            if (ivArrowRight == null) {
                break missingId;
            }

            missingId = "line";
            View line = rootView.findViewById(R.id.line);
            if (line == null) {
                break missingId;
            }

            missingId = "rootView";
            // The trailing underscore keeps this child apart from the rootView parameter, which is
            // the root being bound.
            RelativeLayout rootView_ = (RelativeLayout) rootView.findViewById(R.id.root_view);
            if (rootView_ == null) {
                break missingId;
            }

            missingId = "tag";
            View tag = rootView.findViewById(R.id.tag);
            if (tag == null) {
                break missingId;
            }
            // Called only after every lookup has succeeded. It repeats findViewById(R.id.tag) on
            // the tag view, which matches the view itself, so it cannot report a missing view
            // here. It can still throw ClassCastException if tag is not a TextView.
            ItemProductDetailPromotionTagBinding binding_tag = ItemProductDetailPromotionTagBinding.bind(tag);

            return new ItemProductDetailPromotionPaddingBinding((RelativeLayout) rootView, description,
                    ivArrowRight, line, rootView_, binding_tag);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
