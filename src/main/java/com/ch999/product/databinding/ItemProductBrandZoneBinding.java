/*
 * Binds the item_product_brand_zone layout, a ConstraintLayout root with seven views found by ID,
 * among them a RecyclerView, a RoundButton and a ShadowLayout. inflate builds the tree and passes
 * its root to bind. bind looks up each ID in field order, stops at the first missing one and
 * throws NullPointerException naming it; otherwise it builds the binding. The binding only holds
 * references: nothing here configures the views, and that is left to the caller.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;
import com.dd.ShadowLayout;

public final class ItemProductBrandZoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound only; bind sets no adapter or layout manager, so the caller must supply both before
     * the list can show items.
     */
    @NonNull
    public final RecyclerView brandGoodsRecyler;

    @NonNull
    public final RoundButton btInBrand;

    @NonNull
    public final AppCompatImageView imageBrandIcon;

    /**
     * Typed as ShadowLayout. The view in the layout must be that type or a subclass, otherwise
     * assigning the result of findViewById in bind throws ClassCastException.
     */
    @NonNull
    public final ShadowLayout imgBrandL;

    @NonNull
    public final AppCompatImageView nextIcon;

    @NonNull
    public final AppCompatTextView textBrandFans;

    @NonNull
    public final AppCompatTextView textBrandName;

    private ItemProductBrandZoneBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull RecyclerView brandGoodsRecyler, @NonNull RoundButton btInBrand,
                                        @NonNull AppCompatImageView imageBrandIcon, @NonNull ShadowLayout imgBrandL,
                                        @NonNull AppCompatImageView nextIcon, @NonNull AppCompatTextView textBrandFans,
                                        @NonNull AppCompatTextView textBrandName) {
        this.rootView = rootView;
        this.brandGoodsRecyler = brandGoodsRecyler;
        this.btInBrand = btInBrand;
        this.imageBrandIcon = imageBrandIcon;
        this.imgBrandL = imgBrandL;
        this.nextIcon = nextIcon;
        this.textBrandFans = textBrandFans;
        this.textBrandName = textBrandName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductBrandZoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent layout params; the caller is responsible for
        // adding it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductBrandZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // parent is used only for layout params. Attaching is left to the next check so the
        // inflater returns the root itself, which bind requires.
        View root = inflater.inflate(R.layout.item_product_brand_zone, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here, so the two
            // must be given together.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductBrandZoneBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the exception names the first missing view.
        String missingId;
        // Lookup order sets which name is reported: if R.id.btInBrand and R.id.nextIcon are both
        // absent, the message names btInBrand, the earlier field.
        missingId: {
            missingId = "brandGoodsRecyler";
            RecyclerView brandGoodsRecyler = rootView.findViewById(R.id.brandGoodsRecyler);
            if (brandGoodsRecyler == null) {
                break missingId;
            }

            missingId = "btInBrand";
            RoundButton btInBrand = rootView.findViewById(R.id.btInBrand);
            if (btInBrand == null) {
                break missingId;
            }

            missingId = "imageBrandIcon";
            AppCompatImageView imageBrandIcon = rootView.findViewById(R.id.imageBrandIcon);
            if (imageBrandIcon == null) {
                break missingId;
            }

            missingId = "imgBrandL";
            ShadowLayout imgBrandL = rootView.findViewById(R.id.imgBrandL);
            if (imgBrandL == null) {
                break missingId;
            }

            missingId = "nextIcon";
            AppCompatImageView nextIcon = rootView.findViewById(R.id.nextIcon);
            if (nextIcon == null) {
                break missingId;
            }

            missingId = "textBrandFans";
            AppCompatTextView textBrandFans = rootView.findViewById(R.id.textBrandFans);
            if (textBrandFans == null) {
                break missingId;
            }

            missingId = "textBrandName";
            AppCompatTextView textBrandName = rootView.findViewById(R.id.textBrandName);
            if (textBrandName == null) {
                break missingId;
            }

            // Reached only when all seven lookups were non-null. The cast requires a
            // ConstraintLayout root, and throws ClassCastException for any other type.
            return new ItemProductBrandZoneBinding((ConstraintLayout) rootView, brandGoodsRecyler, btInBrand,
                    imageBrandIcon, imgBrandL, nextIcon, textBrandFans, textBrandName);
        }
        // missingId holds the field name recorded just before the failed lookup, and is assigned
        // on every path that breaks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
