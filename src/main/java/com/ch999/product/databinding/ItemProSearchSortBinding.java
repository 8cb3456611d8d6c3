/*
 * Binds the item_pro_search_sort layout, whose LinearLayout root holds one ImageView and one
 * TextView, both found by ID. Both inflate overloads end in bind, which either returns a binding
 * with both children set or throws NullPointerException naming the first one it could not find.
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

public final class ItemProSearchSortBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSortFlag;

    @NonNull
    public final TextView tvSortName;

    private ItemProSearchSortBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSortFlag,
                                     @NonNull TextView tvSortName) {
        this.rootView = rootView;
        this.ivSortFlag = ivSortFlag;
        this.tvSortName = tvSortName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProSearchSortBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root has no layout params from a container until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProSearchSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // parent only supplies layout params here; attaching is done by hand below so that root,
        // not parent, goes to bind.
        View root = inflater.inflate(R.layout.item_pro_search_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProSearchSortBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the exception names the first missing view.
        String missingId;
        // ivSortFlag is checked first, so if both IDs are absent the message names ivSortFlag
        // only.
        missingId: {
            missingId = "ivSortFlag";
            ImageView ivSortFlag = rootView.findViewById(R.id.iv_sort_flag);
            if (ivSortFlag == null) {
                break missingId;
            }

            missingId = "tvSortName";
            TextView tvSortName = rootView.findViewById(R.id.tv_sort_name);
            if (tvSortName == null) {
                break missingId;
            }

            // bind requires a LinearLayout root; any other root type fails this cast with
            // ClassCastException.
            return new ItemProSearchSortBinding((LinearLayout) rootView, ivSortFlag, tvSortName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
