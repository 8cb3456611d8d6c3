/*
 * Binds the item_brands_position layout: a ConstraintLayout root holding a header
 * ConstraintLayout, two RCImageView images, a plain View named itemLine and an AppCompatTextView
 * for the name. The inflate overloads create the tree and hand it to bind. bind resolves the five
 * children in a fixed order and builds the binding only when every lookup succeeds, otherwise it
 * throws with the name of the first gap.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

public final class ItemBrandsPositionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout headerBrandsLayout;

    @NonNull
    public final RCImageView imageBrands;

    @NonNull
    public final RCImageView imageLargeBrands;

    /**
     * Typed as plain View, so a widget of any class carrying this ID is accepted.
     */
    @NonNull
    public final View itemLine;

    @NonNull
    public final AppCompatTextView textBrandsName;

    private ItemBrandsPositionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout headerBrandsLayout, @NonNull RCImageView imageBrands,
            @NonNull RCImageView imageLargeBrands, @NonNull View itemLine,
            @NonNull AppCompatTextView textBrandsName) {
        this.rootView = rootView;
        this.headerBrandsLayout = headerBrandsLayout;
        this.imageBrands = imageBrands;
        this.imageLargeBrands = imageLargeBrands;
        this.itemLine = itemLine;
        this.textBrandsName = textBrandsName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrandsPositionBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's XML layout parameters are not applied until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrandsPositionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always false for the inflater, which would otherwise return the parent; attaching is
        // done below so bind receives the new root.
        View root = inflater.inflate(R.layout.item_brands_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrandsPositionBinding bind(@NonNull View rootView) {
        // Each failed lookup records the name of the missing view and leaves the block.
        int id;
        String missingId;
        missingId: {
            // Order matters for the message: if image_large_brands is missing, the error names
            // imageLargeBrands and item_line and text_brands_name are never looked up.
            id = R.id.header_brands_layout;
            ConstraintLayout headerBrandsLayout = (ConstraintLayout) rootView.findViewById(id);
            if (headerBrandsLayout == null) {
                missingId = "headerBrandsLayout";
                break missingId;
            }

            id = R.id.image_brands;
            RCImageView imageBrands = (RCImageView) rootView.findViewById(id);
            if (imageBrands == null) {
                missingId = "imageBrands";
                break missingId;
            }

            id = R.id.image_large_brands;
            RCImageView imageLargeBrands = (RCImageView) rootView.findViewById(id);
            if (imageLargeBrands == null) {
                missingId = "imageLargeBrands";
                break missingId;
            }

            id = R.id.item_line;
            // No cast here, so unlike the other four lookups this one cannot throw
            // ClassCastException.
            View itemLine = rootView.findViewById(id);
            if (itemLine == null) {
                missingId = "itemLine";
                break missingId;
            }

            id = R.id.text_brands_name;
            AppCompatTextView textBrandsName = (AppCompatTextView) rootView.findViewById(id);
            if (textBrandsName == null) {
                missingId = "textBrandsName";
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemBrandsPositionBinding((ConstraintLayout) rootView, headerBrandsLayout,
                    imageBrands, imageLargeBrands, itemLine, textBrandsName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
