/*
 * Gives typed access to the two id-bearing children of the
 * item_product_category_sub_brand_feature_grid layout, whose root is a LinearLayout. Both inflate
 * paths end in bind. bind looks up pic and then rlPic, and builds the binding only when both
 * exist, otherwise it throws a NullPointerException naming the absent one.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.gcssloop.widget.RCRelativeLayout;

public final class ItemProductCategorySubBrandFeatureGridBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView pic;

    @NonNull
    public final RCRelativeLayout rlPic;

    private ItemProductCategorySubBrandFeatureGridBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView pic, @NonNull RCRelativeLayout rlPic) {
        this.rootView = rootView;
        this.pic = pic;
        this.rlPic = rlPic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductCategorySubBrandFeatureGridBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes from the XML are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductCategorySubBrandFeatureGridBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind requires.
        // addView then attaches it only on request, and throws if parent is null.
        View root = inflater.inflate(R.layout.item_product_category_sub_brand_feature_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductCategorySubBrandFeatureGridBinding bind(@NonNull View rootView) {
        // On a missing view, the field name of that view is reported.
        String missingId;
        // The order is pic, then rlPic, so a tree missing both reports "pic".
        missingId: {
            missingId = "pic";
            ImageView pic = (ImageView) rootView.findViewById(R.id.pic);
            if (pic == null) {
                break missingId;
            }

            missingId = "rlPic";
            RCRelativeLayout rlPic = (RCRelativeLayout) rootView.findViewById(R.id.rl_pic);
            if (rlPic == null) {
                break missingId;
            }

            // The LinearLayout cast is reached only after both lookups succeed, so a root of
            // another class fails here with ClassCastException.
            return new ItemProductCategorySubBrandFeatureGridBinding((LinearLayout) rootView, pic,
                    rlPic);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
