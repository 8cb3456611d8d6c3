/*
 * Binds the product filter list item: a RelativeLayout root holding a LinearLayout, an ImageView,
 * two TextViews and a RecyclerView. Callers get it from inflate, which inflates
 * R.layout.item_product_filter_list and delegates to bind, or by calling bind on an existing tree.
 * bind resolves the five ids in declaration order and throws a NullPointerException naming the
 * first missing field, so a returned binding never has a null child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductFilterListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout all;

    @NonNull
    public final ImageView allFlag;

    @NonNull
    public final TextView category;

    /**
     * findViewById casts its result to RecyclerView on assignment. If the layout puts a view of
     * another class at category_detail, bind throws ClassCastException instead of the missing-view
     * error.
     */
    @NonNull
    public final RecyclerView categoryDetail;

    @NonNull
    public final TextView tvFolder;

    private ItemProductFilterListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout all,
            @NonNull ImageView allFlag, @NonNull TextView category,
            @NonNull RecyclerView categoryDetail, @NonNull TextView tvFolder) {
        this.rootView = rootView;
        this.all = all;
        this.allFlag = allFlag;
        this.category = category;
        this.categoryDetail = categoryDetail;
        this.tvFolder = tvFolder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductFilterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductFilterListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The one-argument inflate reaches here with parent null. That works for inflation as long
        // as attachToParent is false.
        View root = inflater.inflate(R.layout.item_product_filter_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductFilterListBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so a missing view can be reported.
        String missingId;
        // Example: a layout with all, all_flag and category but no category_detail leaves
        // missingId as "categoryDetail" when the break fires. tv_folder is then never looked up.
        missingId: {
            missingId = "all";
            LinearLayout all = rootView.findViewById(R.id.all);
            if (all == null) {
                break missingId;
            }

            missingId = "allFlag";
            ImageView allFlag = rootView.findViewById(R.id.all_flag);
            if (allFlag == null) {
                break missingId;
            }

            missingId = "category";
            TextView category = rootView.findViewById(R.id.category);
            if (category == null) {
                break missingId;
            }

            missingId = "categoryDetail";
            RecyclerView categoryDetail = rootView.findViewById(R.id.category_detail);
            if (categoryDetail == null) {
                break missingId;
            }

            missingId = "tvFolder";
            TextView tvFolder = rootView.findViewById(R.id.tv_folder);
            if (tvFolder == null) {
                break missingId;
            }

            return new ItemProductFilterListBinding((RelativeLayout) rootView, all, allFlag,
                    category, categoryDetail, tvFolder);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
