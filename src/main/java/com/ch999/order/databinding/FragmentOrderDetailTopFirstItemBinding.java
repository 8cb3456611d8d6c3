/*
 * Binds the fragment_order_detail_top_first_item layout, a LinearLayout root with an ImageView and
 * two TextViews. Creation goes through inflate, which inflates detached, attaches on request and
 * calls bind, or through bind directly on an existing view. bind checks all three children and
 * throws as soon as one is missing.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class FragmentOrderDetailTopFirstItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mItemTextOne;

    @NonNull
    public final TextView mItemTextTwo;

    @NonNull
    public final ImageView mLeftIcon;

    private FragmentOrderDetailTopFirstItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView mItemTextOne, @NonNull TextView mItemTextTwo,
            @NonNull ImageView mLeftIcon) {
        this.rootView = rootView;
        this.mItemTextOne = mItemTextOne;
        this.mItemTextTwo = mItemTextTwo;
        this.mLeftIcon = mLeftIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderDetailTopFirstItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderDetailTopFirstItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params for the
        // root without attaching it. A true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_order_detail_top_first_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderDetailTopFirstItemBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "mItemTextOne";
            // The IDs mItemTextOne and mItemTextTwo also appear in
            // FragmentOrderDetailTopRightItemBinding. Each bind searches only under the root it is
            // given, so the shared IDs do not mix the two layouts' views.
            TextView mItemTextOne = rootView.findViewById(R.id.mItemTextOne);
            if (mItemTextOne == null) {
                break missingId;
            }

            missingId = "mItemTextTwo";
            TextView mItemTextTwo = rootView.findViewById(R.id.mItemTextTwo);
            if (mItemTextTwo == null) {
                break missingId;
            }

            // Checked last, so a layout missing both mItemTextOne and mLeftIcon reports only
            // "mItemTextOne".
            missingId = "mLeftIcon";
            ImageView mLeftIcon = rootView.findViewById(R.id.mLeftIcon);
            if (mLeftIcon == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayout, or it throws a ClassCastException.
            return new FragmentOrderDetailTopFirstItemBinding((LinearLayout) rootView, mItemTextOne,
                    mItemTextTwo, mLeftIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
