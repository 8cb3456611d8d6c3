/*
 * Binds the list price area: a LinearLayout root with an ImageView and a TextView found under
 * R.id.product_price. inflate builds the tree and defers to bind. bind checks the image first and
 * then the text, throwing with the name of whichever is missing first.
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

public final class ItemProductListPriceAreaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgBlackPrice;

    @NonNull
    public final TextView productPrice;

    private ItemProductListPriceAreaBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgBlackPrice, @NonNull TextView productPrice) {
        this.rootView = rootView;
        this.imgBlackPrice = imgBlackPrice;
        this.productPrice = productPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductListPriceAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductListPriceAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams
        // for the parent's type. It also keeps the new root, not the parent, as the returned view.
        View root = inflater.inflate(R.layout.item_product_list_price_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductListPriceAreaBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so a missing view can be reported.
        String missingId;
        // If both ids are absent the message names imgBlackPrice, because the block leaves at the
        // first null.
        missingId: {
            missingId = "imgBlackPrice";
            ImageView imgBlackPrice = rootView.findViewById(R.id.img_black_price);
            if (imgBlackPrice == null) {
                break missingId;
            }

            missingId = "productPrice";
            TextView productPrice = rootView.findViewById(R.id.product_price);
            if (productPrice == null) {
                break missingId;
            }

            return new ItemProductListPriceAreaBinding((LinearLayout) rootView, imgBlackPrice,
                    productPrice);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
