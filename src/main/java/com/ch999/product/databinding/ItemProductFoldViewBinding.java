/*
 * Binds the fold-view item layout: a RelativeLayout root with seven required children, namely one
 * ImageView, three LinearLayouts and three TextViews. inflate creates the tree from
 * R.layout.item_product_fold_view and passes it to bind. bind looks up each child in the same
 * order as the fields and constructor parameters. On success every field is non-null; the first
 * missing id aborts with an exception naming that field.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductFoldViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView foldImg;

    @NonNull
    public final LinearLayout foldItemOne;

    @NonNull
    public final TextView foldItemOneTitle;

    @NonNull
    public final LinearLayout foldItemThree;

    @NonNull
    public final LinearLayout foldItemTwo;

    @NonNull
    public final TextView foldItemTwoContent;

    @NonNull
    public final TextView foldItemTwoTitle;

    /**
     * Parameters are in alphabetical order by field name, so foldItemThree comes before
     * foldItemTwo. bind passes its locals in this same order. Swapping two arguments of the same
     * type would still compile but would bind the wrong views.
     */
    private ItemProductFoldViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView foldImg, @NonNull LinearLayout foldItemOne,
            @NonNull TextView foldItemOneTitle, @NonNull LinearLayout foldItemThree,
            @NonNull LinearLayout foldItemTwo, @NonNull TextView foldItemTwoContent,
            @NonNull TextView foldItemTwoTitle) {
        this.rootView = rootView;
        this.foldImg = foldImg;
        this.foldItemOne = foldItemOne;
        this.foldItemOneTitle = foldItemOneTitle;
        this.foldItemThree = foldItemThree;
        this.foldItemTwo = foldItemTwo;
        this.foldItemTwoContent = foldItemTwoContent;
        this.foldItemTwoTitle = foldItemTwoTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductFoldViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductFoldViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_fold_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductFoldViewBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so a missing view can be reported.
        String missingId;
        // Each lookup sets missingId before searching, so the message names the lookup that
        // returned null. Example: if fold_item_two_content is absent, the first five lookups
        // succeed, the message ends in foldItemTwoContent, and fold_item_two_title is never
        // searched.
        missingId: {
            missingId = "foldImg";
            ImageView foldImg = rootView.findViewById(R.id.fold_img);
            if (foldImg == null) {
                break missingId;
            }

            missingId = "foldItemOne";
            LinearLayout foldItemOne = rootView.findViewById(R.id.fold_item_one);
            if (foldItemOne == null) {
                break missingId;
            }

            missingId = "foldItemOneTitle";
            TextView foldItemOneTitle = rootView.findViewById(R.id.fold_item_one_title);
            if (foldItemOneTitle == null) {
                break missingId;
            }

            missingId = "foldItemThree";
            LinearLayout foldItemThree = rootView.findViewById(R.id.fold_item_three);
            if (foldItemThree == null) {
                break missingId;
            }

            missingId = "foldItemTwo";
            LinearLayout foldItemTwo = rootView.findViewById(R.id.fold_item_two);
            if (foldItemTwo == null) {
                break missingId;
            }

            missingId = "foldItemTwoContent";
            TextView foldItemTwoContent = rootView.findViewById(R.id.fold_item_two_content);
            if (foldItemTwoContent == null) {
                break missingId;
            }

            missingId = "foldItemTwoTitle";
            TextView foldItemTwoTitle = rootView.findViewById(R.id.fold_item_two_title);
            if (foldItemTwoTitle == null) {
                break missingId;
            }

            // All seven locals are set by this point, because every null case has already left the
            // block by break.
            return new ItemProductFoldViewBinding((RelativeLayout) rootView, foldImg, foldItemOne,
                    foldItemOneTitle, foldItemThree, foldItemTwo, foldItemTwoContent,
                    foldItemTwoTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
