/*
 * Binds the item_combo_product layout: a LinearLayout root holding an ImageView ivCheck, an
 * RCImageView ivPic and three text views for the product name, origin price and price. The inflate
 * overloads create the tree and pass it to bind. bind resolves the five children in order and
 * throws NullPointerException naming the first one it cannot find.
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
import com.gcssloop.widget.RCImageView;

public final class ItemComboProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final RCImageView ivPic;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvProductOriginPrice;

    @NonNull
    public final TextView tvProductPrice;

    private ItemComboProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
            @NonNull RCImageView ivPic, @NonNull TextView tvProductName,
            @NonNull TextView tvProductOriginPrice, @NonNull TextView tvProductPrice) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivPic = ivPic;
        this.tvProductName = tvProductName;
        this.tvProductOriginPrice = tvProductOriginPrice;
        this.tvProductPrice = tvProductPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemComboProductBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters are dropped at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemComboProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's attach flag stays false so it returns the new root, not the parent;
        // attaching, if asked, happens next.
        View root = inflater.inflate(R.layout.item_combo_product, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemComboProductBinding bind(@NonNull View rootView) {
        // Each failed lookup records the name of the missing view and leaves the block.
        int id;
        String missingId;
        missingId: {
            // Lookups stop at the first gap: if tv_product_name is missing, the message reads
            // "Missing required view with ID: tvProductName" and the two price views are never
            // checked.
            id = R.id.ivCheck;
            ImageView ivCheck = (ImageView) rootView.findViewById(id);
            if (ivCheck == null) {
                missingId = "ivCheck";
                break missingId;
            }

            id = R.id.ivPic;
            // The cast requires an RCImageView, so a plain ImageView with this ID throws
            // ClassCastException even though ivCheck accepts one.
            RCImageView ivPic = (RCImageView) rootView.findViewById(id);
            if (ivPic == null) {
                missingId = "ivPic";
                break missingId;
            }

            id = R.id.tv_product_name;
            TextView tvProductName = (TextView) rootView.findViewById(id);
            if (tvProductName == null) {
                missingId = "tvProductName";
                break missingId;
            }

            id = R.id.tv_product_origin_price;
            TextView tvProductOriginPrice = (TextView) rootView.findViewById(id);
            if (tvProductOriginPrice == null) {
                missingId = "tvProductOriginPrice";
                break missingId;
            }

            id = R.id.tv_product_price;
            TextView tvProductPrice = (TextView) rootView.findViewById(id);
            if (tvProductPrice == null) {
                missingId = "tvProductPrice";
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemComboProductBinding((LinearLayout) rootView, ivCheck, ivPic,
                    tvProductName, tvProductOriginPrice, tvProductPrice);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
