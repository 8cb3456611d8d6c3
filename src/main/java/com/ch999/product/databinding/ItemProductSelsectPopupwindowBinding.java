/*
 * Holds references to three descendants of the item_product_selsect_popupwindow layout, whose root
 * must be a ConstraintLayout. inflate creates the tree with attachToRoot false, optionally adds it
 * to parent, then calls bind. bind checks iv_product_select_photo, tv_product_select_tab and
 * v_productdeatil_select_view in that order. It throws a NullPointerException carrying the field
 * name of the first one absent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductSelsectPopupwindowBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivProductSelectPhoto;
    public final TextView tvProductSelectTab;
    /**
     * Typed as plain View, so any widget class at this ID satisfies bind; only its presence is
     * checked.
     */
    public final View vProductdeatilSelectView;

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemProductSelsectPopupwindowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivProductSelectPhoto, @NonNull TextView tvProductSelectTab, @NonNull View vProductdeatilSelectView) {
        this.rootView = rootView;
        this.ivProductSelectPhoto = ivProductSelectPhoto;
        this.tvProductSelectTab = tvProductSelectTab;
        this.vProductdeatilSelectView = vProductdeatilSelectView;
    }

    @NonNull
    public static ItemProductSelsectPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductSelsectPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_selsect_popupwindow, parent, false);
        // A true attachToParent requires a non-null parent. The view is added before bind runs, so
        // a failed bind still leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductSelsectPopupwindowBinding bind(@NonNull View rootView) {
        String missingId;
        ImageView ivProductSelectPhoto = (ImageView) rootView.findViewById(R.id.iv_product_select_photo);
        if (ivProductSelectPhoto != null) {
            TextView tvProductSelectTab = (TextView) rootView.findViewById(R.id.tv_product_select_tab);
            if (tvProductSelectTab != null) {
                // Unlike the other two lookups this one has no cast, so this step can fail only by
                // the ID being absent.
                View vProductdeatilSelectView = rootView.findViewById(R.id.v_productdeatil_select_view);
                if (vProductdeatilSelectView != null) {
                    return new ItemProductSelsectPopupwindowBinding((ConstraintLayout) rootView, ivProductSelectPhoto, tvProductSelectTab, vProductdeatilSelectView);
                }
                missingId = "vProductdeatilSelectView";
            } else {
                missingId = "tvProductSelectTab";
            }
        } else {
            missingId = "ivProductSelectPhoto";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
