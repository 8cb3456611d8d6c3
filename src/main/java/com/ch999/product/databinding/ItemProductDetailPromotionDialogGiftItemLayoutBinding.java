/*
 * Binds a LinearLayout whose single required child is the LinearLayout llGifList. inflate builds
 * the view tree from its layout resource and then delegates to bind, so both entry points share
 * the same lookup and the same failure on a missing child.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductDetailPromotionDialogGiftItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llGifList;

    private ItemProductDetailPromotionDialogGiftItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llGifList) {
        this.rootView = rootView;
        this.llGifList = llGifList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailPromotionDialogGiftItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailPromotionDialogGiftItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only; addView below attaches the view when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_product_detail_promotion_dialog_gift_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailPromotionDialogGiftItemLayoutBinding bind(@NonNull View rootView) {
        LinearLayout llGifList = (LinearLayout) rootView.findViewById(R.id.ll_gif_list);
        // A missing child raises NullPointerException naming the field llGifList rather than the
        // resource name ll_gif_list.
        if (llGifList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("llGifList"));
        }

        return new ItemProductDetailPromotionDialogGiftItemLayoutBinding((LinearLayout) rootView,
                llGifList);
    }
}
