/*
 * Binds the views of one gift-promotion row: a RelativeLayout root holding a description TextView,
 * a RecyclerView, a divider view and a nested tag layout. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated root to bind. Both paths
 * end in bind, which looks up each required child by ID and throws as soon as one is absent. The
 * tag child is wrapped in its own ItemProductDetailPromotionTagBinding, so its TextView is reached
 * as tag.tag.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductDetailPromotionDialogGiftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final RecyclerView giftList;

    @NonNull
    public final View line;

    /**
     * Nested binding built by ItemProductDetailPromotionTagBinding.bind on the view with ID tag.
     * That bind casts the view to TextView, so the tag element in this layout must itself be a
     * TextView.
     */
    @NonNull
    public final ItemProductDetailPromotionTagBinding tag;

    private ItemProductDetailPromotionDialogGiftBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView description, @NonNull RecyclerView giftList, @NonNull View line,
            @NonNull ItemProductDetailPromotionTagBinding tag) {
        this.rootView = rootView;
        this.description = description;
        this.giftList = giftList;
        this.line = line;
        this.tag = tag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailPromotionDialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailPromotionDialogGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater use the parent for the root's layout
        // parameters without attaching it; attachment happens below, and only when it is asked
        // for.
        View root = inflater.inflate(R.layout.item_product_detail_promotion_dialog_gift, parent, false);
        // With attachToParent true and a null parent, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailPromotionDialogGiftBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first required view that is not found.
        String missingId;
        missingId: {
            missingId = "description";
            TextView description = (TextView) rootView.findViewById(R.id.description);
            if (description == null) {
                break missingId;
            }

            missingId = "giftList";
            RecyclerView giftList = (RecyclerView) rootView.findViewById(R.id.gift_list);
            if (giftList == null) {
                break missingId;
            }

            missingId = "line";
            View line = rootView.findViewById(R.id.line);
            if (line == null) {
                break missingId;
            }

            missingId = "tag";
            View tag = rootView.findViewById(R.id.tag);
            if (tag == null) {
                break missingId;
            }
            ItemProductDetailPromotionTagBinding binding_tag = ItemProductDetailPromotionTagBinding.bind(tag);

            return new ItemProductDetailPromotionDialogGiftBinding((RelativeLayout) rootView, description,
                    giftList, line, binding_tag);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
