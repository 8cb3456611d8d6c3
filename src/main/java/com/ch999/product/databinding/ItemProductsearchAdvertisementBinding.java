/*
 * Binds the item_productsearch_advertisement layout, rooted in a LinearLayout, to an RCImageView
 * from com.gcssloop.widget and a TextView. inflate creates the tree without attaching, adds it to
 * parent only when attachToParent is true, then calls bind. bind looks up img before text and
 * throws a NullPointerException naming the first absent field.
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
import com.gcssloop.widget.RCImageView;

public final class ItemProductsearchAdvertisementBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RCImageView img;
    public final TextView text;

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    private ItemProductsearchAdvertisementBinding(@NonNull LinearLayout rootView, @NonNull RCImageView img, @NonNull TextView text) {
        this.rootView = rootView;
        this.img = img;
        this.text = text;
    }

    @NonNull
    public static ItemProductsearchAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductsearchAdvertisementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_productsearch_advertisement, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductsearchAdvertisementBinding bind(@NonNull View rootView) {
        String missingId;
        // The view at R.id.img must be an RCImageView or a subclass; a plain ImageView there fails
        // this cast.
        RCImageView img = (RCImageView) rootView.findViewById(R.id.img);
        if (img != null) {
            TextView text = (TextView) rootView.findViewById(R.id.text);
            if (text != null) {
                return new ItemProductsearchAdvertisementBinding((LinearLayout) rootView, img, text);
            }
            missingId = "text";
        } else {
            missingId = "img";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
