/*
 * Binds the spec detail row, a RelativeLayout root with a rank TextView and a title TextView. bind
 * looks up the rank first and then the title, and builds the binding only when both are present.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemSpecDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvItemRank;

    @NonNull
    public final TextView tvItemTitle;

    private ItemSpecDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvItemRank,
            @NonNull TextView tvItemTitle) {
        this.rootView = rootView;
        this.tvItemRank = tvItemRank;
        this.tvItemTitle = tvItemTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpecDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpecDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached and then added manually when asked, so parent must be non-null
        // if attachToParent is true.
        View root = inflater.inflate(R.layout.item_spec_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpecDetailBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // missingId is set before each lookup so that a break reports the field that was just
            // searched for.
            missingId = "tvItemRank";
            TextView tvItemRank = (TextView) rootView.findViewById(R.id.tv_item_rank);
            if (tvItemRank == null) {
                break missingId;
            }

            missingId = "tvItemTitle";
            TextView tvItemTitle = (TextView) rootView.findViewById(R.id.tv_item_title);
            if (tvItemTitle == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a layout with a different top view type
            // throws ClassCastException here.
            return new ItemSpecDetailBinding((RelativeLayout) rootView, tvItemRank, tvItemTitle);
        }
        // Example: if tv_item_rank exists but tv_item_title does not, the message is "Missing
        // required view with ID: tvItemTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
