/*
 * Binds a package-promotion row: a LinearLayout root holding a description TextView, a divider
 * view and a LinearLayout named packageList. Both inflate overloads create the row and pass it to
 * bind, which can also be used on an existing root. bind checks description, then line, then
 * packageList, and only a root that has all three yields a binding.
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

public final class ItemProductDetailPromotionDialogPackageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final View line;

    /**
     * Typed as LinearLayout, so the view with ID package_list must be a LinearLayout or bind fails
     * with ClassCastException.
     */
    @NonNull
    public final LinearLayout packageList;

    private ItemProductDetailPromotionDialogPackageBinding(@NonNull LinearLayout rootView,
            @NonNull TextView description, @NonNull View line,
            @NonNull LinearLayout packageList) {
        this.rootView = rootView;
        this.description = description;
        this.line = line;
        this.packageList = packageList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailPromotionDialogPackageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailPromotionDialogPackageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout parameters only; the view is added to the parent
        // below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_product_detail_promotion_dialog_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailPromotionDialogPackageBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first required view that is not found.
        String missingId;
        missingId: {
            missingId = "description";
            TextView description = (TextView) rootView.findViewById(R.id.description);
            if (description == null) {
                break missingId;
            }

            missingId = "line";
            // Looked up as a plain View, so the line element can be any view type.
            View line = rootView.findViewById(R.id.line);
            if (line == null) {
                break missingId;
            }

            missingId = "packageList";
            LinearLayout packageList = (LinearLayout) rootView.findViewById(R.id.package_list);
            if (packageList == null) {
                break missingId;
            }

            return new ItemProductDetailPromotionDialogPackageBinding((LinearLayout) rootView,
                    description, line, packageList);
        }
        // Reached only through a break, with missingId holding the name of the view that was not
        // found. For example, it holds "line" when description exists but line does not.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
