/*
 * Binds a layout whose root is a single TextView with ID tag.
 * ItemProductDetailPromotionDialogGiftBinding and ItemProductDetailPromotionPaddingBinding call
 * bind to wrap their tag child.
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

public final class ItemProductDetailPromotionTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * A TextView has no children, so findViewById can only return the root itself; when bind
     * succeeds, tag and rootView are the same object.
     */
    @NonNull
    public final TextView tag;

    private ItemProductDetailPromotionTagBinding(@NonNull TextView rootView, @NonNull TextView tag) {
        this.rootView = rootView;
        this.tag = tag;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailPromotionTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailPromotionTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters; the TextView is attached through addView
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_product_detail_promotion_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailPromotionTagBinding bind(@NonNull View rootView) {
        TextView tag = (TextView) rootView.findViewById(R.id.tag);
        if (tag == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tag"));
        }

        // The root is cast to TextView, so a root of another type throws ClassCastException.
        return new ItemProductDetailPromotionTagBinding((TextView) rootView, tag);
    }
}
