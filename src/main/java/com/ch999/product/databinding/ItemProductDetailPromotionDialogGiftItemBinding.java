/*
 * Binds one gift entry row: a LinearLayout root with an arrow ImageView and two TextViews, name
 * and stageCheckbox. The inflate overloads create the row from its layout resource and then call
 * bind, which can also be used on a root inflated elsewhere. bind resolves the three children in
 * order and builds the binding only when all of them exist.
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

public final class ItemProductDetailPromotionDialogGiftItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrowRight;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView stageCheckbox;

    private ItemProductDetailPromotionDialogGiftItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivArrowRight, @NonNull TextView name, @NonNull TextView stageCheckbox) {
        this.rootView = rootView;
        this.ivArrowRight = ivArrowRight;
        this.name = name;
        this.stageCheckbox = stageCheckbox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailPromotionDialogGiftItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailPromotionDialogGiftItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; the view is added to it below, and only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_product_detail_promotion_dialog_gift_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailPromotionDialogGiftItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first required view that is not found.
        String missingId;
        // Lookups run in field order, so a layout missing both name and stageCheckbox reports
        // name, as in "Missing required view with ID: name". The reported value is the field name,
        // not the resource name such as stage_checkbox.
        missingId: {
            missingId = "ivArrowRight";
            ImageView ivArrowRight = (ImageView) rootView.findViewById(R.id.iv_arrow_right);
            if (ivArrowRight == null) {
                break missingId;
            }

            missingId = "name";
            TextView name = (TextView) rootView.findViewById(R.id.name);
            if (name == null) {
                break missingId;
            }

            missingId = "stageCheckbox";
            TextView stageCheckbox = (TextView) rootView.findViewById(R.id.stage_checkbox);
            if (stageCheckbox == null) {
                break missingId;
            }

            // The cast of the root to LinearLayout throws ClassCastException if bind is given a
            // root of another type.
            return new ItemProductDetailPromotionDialogGiftItemBinding((LinearLayout) rootView,
                    ivArrowRight, name, stageCheckbox);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
