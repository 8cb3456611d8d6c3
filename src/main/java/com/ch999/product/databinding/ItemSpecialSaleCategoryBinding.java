/*
 * Binds the special-sale category item, a LinearLayout root with a product image and name, current
 * and original price texts, a price postfix, and a save-money block with left and right texts.
 * bind looks up the eight children in a fixed order, stops at the first one that is absent and
 * throws with its field name. When every lookup succeeds it passes the views to the private
 * constructor, so every field of an instance is non-null.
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

public final class ItemSpecialSaleCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final LinearLayout llSaveMoney;

    @NonNull
    public final TextView tvCurrentPrice;

    @NonNull
    public final TextView tvCurrentPricePostfix;

    @NonNull
    public final TextView tvOriginPrice;

    @NonNull
    public final TextView tvProduct;

    @NonNull
    public final TextView tvSaveMoneyLeft;

    @NonNull
    public final TextView tvSaveMoneyRight;

    /**
     * Private, so bind is the only caller, and it passes the views in the same order the fields
     * are declared.
     */
    private ItemSpecialSaleCategoryBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivProduct, @NonNull LinearLayout llSaveMoney,
            @NonNull TextView tvCurrentPrice, @NonNull TextView tvCurrentPricePostfix,
            @NonNull TextView tvOriginPrice, @NonNull TextView tvProduct,
            @NonNull TextView tvSaveMoneyLeft, @NonNull TextView tvSaveMoneyRight) {
        this.rootView = rootView;
        this.ivProduct = ivProduct;
        this.llSaveMoney = llSaveMoney;
        this.tvCurrentPrice = tvCurrentPrice;
        this.tvCurrentPricePostfix = tvCurrentPricePostfix;
        this.tvOriginPrice = tvOriginPrice;
        this.tvProduct = tvProduct;
        this.tvSaveMoneyLeft = tvSaveMoneyLeft;
        this.tvSaveMoneyRight = tvSaveMoneyRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpecialSaleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpecialSaleCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and added to parent afterwards when requested;
        // this needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_special_sale_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpecialSaleCategoryBinding bind(@NonNull View rootView) {
        // Each of the eight steps overwrites missingId before its lookup, so a break carries the
        // name of the view that failed.
        String missingId;
        missingId: {
            missingId = "ivProduct";
            ImageView ivProduct = (ImageView) rootView.findViewById(R.id.iv_product);
            if (ivProduct == null) {
                break missingId;
            }

            missingId = "llSaveMoney";
            // This id is camel case (llSaveMoney) while the others are snake case; the reported
            // name is the field name either way.
            LinearLayout llSaveMoney = (LinearLayout) rootView.findViewById(R.id.llSaveMoney);
            if (llSaveMoney == null) {
                break missingId;
            }

            missingId = "tvCurrentPrice";
            TextView tvCurrentPrice = (TextView) rootView.findViewById(R.id.tv_current_price);
            if (tvCurrentPrice == null) {
                break missingId;
            }

            missingId = "tvCurrentPricePostfix";
            // The cast throws ClassCastException if the view with this id is not a TextView.
            TextView tvCurrentPricePostfix = (TextView) rootView.findViewById(R.id.tv_current_price_postfix);
            if (tvCurrentPricePostfix == null) {
                break missingId;
            }

            missingId = "tvOriginPrice";
            TextView tvOriginPrice = (TextView) rootView.findViewById(R.id.tv_origin_price);
            if (tvOriginPrice == null) {
                break missingId;
            }

            missingId = "tvProduct";
            TextView tvProduct = (TextView) rootView.findViewById(R.id.tv_product);
            if (tvProduct == null) {
                break missingId;
            }

            missingId = "tvSaveMoneyLeft";
            TextView tvSaveMoneyLeft = (TextView) rootView.findViewById(R.id.tv_save_money_left);
            if (tvSaveMoneyLeft == null) {
                break missingId;
            }

            missingId = "tvSaveMoneyRight";
            TextView tvSaveMoneyRight = (TextView) rootView.findViewById(R.id.tv_save_money_right);
            if (tvSaveMoneyRight == null) {
                break missingId;
            }

            // Reached only when all eight lookups return views; the root must be a LinearLayout or
            // the cast throws.
            return new ItemSpecialSaleCategoryBinding((LinearLayout) rootView, ivProduct,
                    llSaveMoney, tvCurrentPrice, tvCurrentPricePostfix, tvOriginPrice, tvProduct,
                    tvSaveMoneyLeft, tvSaveMoneyRight);
        }
        // Example: if the first five views exist but tv_product does not, the message is "Missing
        // required view with ID: tvProduct", and the two save-money texts are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
