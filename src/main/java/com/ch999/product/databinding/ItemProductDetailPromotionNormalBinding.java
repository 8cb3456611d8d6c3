/*
 * Binds a normal promotion row: a LinearLayout root with a description TextView, a tag TextView
 * and an inner LinearLayout whose ID is root_view. The inflate overloads create the row and call
 * bind, which finds the three children in order and throws on the first one missing.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductDetailPromotionNormalBinding implements ViewBinding {
    /**
     * The view returned by getRoot. Do not confuse it with the public rootView field, which holds
     * whatever view carries the ID root_view.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tag;

    private ItemProductDetailPromotionNormalBinding(@NonNull LinearLayout root,
            @NonNull TextView description, @NonNull LinearLayout rootView, @NonNull TextView tag) {
        this.root = root;
        this.description = description;
        this.rootView = rootView;
        this.tag = tag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemProductDetailPromotionNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailPromotionNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_detail_promotion_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailPromotionNormalBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first required view that is not found.
        String missingId;
        missingId: {
            missingId = "description";
            TextView description = (TextView) rootView.findViewById(R.id.description);
            if (description == null) {
                break missingId;
            }

            missingId = "rootView";
            // The trailing underscore is needed because the method parameter already uses the name
            // rootView. The parameter is the root being bound, while this local is the child
            // looked up inside it.
            LinearLayout rootView_ = (LinearLayout) rootView.findViewById(R.id.root_view);
            if (rootView_ == null) {
                break missingId;
            }

            missingId = "tag";
            TextView tag = (TextView) rootView.findViewById(R.id.tag);
            if (tag == null) {
                break missingId;
            }

            // The first argument becomes root and rootView_ becomes the public rootView field, so
            // getRoot and rootView can refer to different views.
            return new ItemProductDetailPromotionNormalBinding((LinearLayout) rootView, description,
                    rootView_, tag);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
