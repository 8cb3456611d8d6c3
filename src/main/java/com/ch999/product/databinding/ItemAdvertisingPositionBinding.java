/*
 * Binds the advertising-position row layout, a LinearLayout with two ImageViews, a divider View
 * and two TextViews. inflate creates R.layout.item_advertising_position, and bind resolves the
 * five children in field order. It throws a NullPointerException named after the first child it
 * cannot find.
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

public final class ItemAdvertisingPositionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMagnifying;

    @NonNull
    public final ImageView ivNextGray;

    /**
     * A plain View, so any widget type carrying the line_divider id satisfies bind.
     */
    @NonNull
    public final View lineDivider;

    @NonNull
    public final TextView tvAdvertisingContent;

    @NonNull
    public final TextView tvAdvertisingTag;

    private ItemAdvertisingPositionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMagnifying,
                                           @NonNull ImageView ivNextGray, @NonNull View lineDivider,
                                           @NonNull TextView tvAdvertisingContent,
                                           @NonNull TextView tvAdvertisingTag) {
        this.rootView = rootView;
        this.ivMagnifying = ivMagnifying;
        this.ivNextGray = ivNextGray;
        this.lineDivider = lineDivider;
        this.tvAdvertisingContent = tvAdvertisingContent;
        this.tvAdvertisingTag = tvAdvertisingTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdvertisingPositionBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached row whose root layout params from the XML are not applied, since no
        // parent is given.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdvertisingPositionBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so bind receives the row root itself; with attachToParent
        // true the row is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.item_advertising_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdvertisingPositionBinding bind(@NonNull View rootView) {
        // idName holds the field name of the view currently being looked up
        int id;
        String idName;
        missingId:
        {
            // First of five lookups; a failure here reports "ivMagnifying" and skips the other
            // four.
            id = R.id.iv_magnifying;
            idName = "ivMagnifying";
            ImageView ivMagnifying = rootView.findViewById(id);
            if (ivMagnifying == null) {
                break missingId;
            }

            id = R.id.iv_next_gray;
            idName = "ivNextGray";
            ImageView ivNextGray = rootView.findViewById(id);
            if (ivNextGray == null) {
                break missingId;
            }

            id = R.id.line_divider;
            idName = "lineDivider";
            // Failing here means both image views were found; the message names "lineDivider".
            View lineDivider = rootView.findViewById(id);
            if (lineDivider == null) {
                break missingId;
            }

            id = R.id.tv_advertising_content;
            idName = "tvAdvertisingContent";
            TextView tvAdvertisingContent = rootView.findViewById(id);
            if (tvAdvertisingContent == null) {
                break missingId;
            }

            id = R.id.tv_advertising_tag;
            idName = "tvAdvertisingTag";
            TextView tvAdvertisingTag = rootView.findViewById(id);
            if (tvAdvertisingTag == null) {
                break missingId;
            }

            // All five children are non-null at this point; the only failure left is the cast of a
            // root that is not a LinearLayout.
            return new ItemAdvertisingPositionBinding((LinearLayout) rootView, ivMagnifying, ivNextGray, lineDivider,
                    tvAdvertisingContent, tvAdvertisingTag);
        }
        // Reached only through a break, with idName set by the lookup that failed, so the message
        // always matches the missing field.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
