/*
 * Binds the item_brands_pepair_item layout, whose ConstraintLayout root holds one RoundButton.
 * inflate builds the tree and hands it to bind. bind looks up the button and throws
 * NullPointerException naming brandsPeairBt when it is absent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

public final class ItemBrandsPepairItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundButton brandsPeairBt;

    private ItemBrandsPepairItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundButton brandsPeairBt) {
        this.rootView = rootView;
        this.brandsPeairBt = brandsPeairBt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrandsPepairItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrandsPepairItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here and addView is called separately, so the returned root is the item
        // and not the parent.
        View root = inflater.inflate(R.layout.item_brands_pepair_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrandsPepairItemBinding bind(@NonNull View rootView) {
        // With a single child there is no labeled block; a failed lookup goes straight to the
        // throw.
        int id = R.id.brands_peair_bt;
        RoundButton brandsPeairBt = (RoundButton) rootView.findViewById(id);
        if (brandsPeairBt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("brandsPeairBt"));
        }
        // The root must be a ConstraintLayout; any other root class throws ClassCastException.
        return new ItemBrandsPepairItemBinding((ConstraintLayout) rootView, brandsPeairBt);
    }
}
