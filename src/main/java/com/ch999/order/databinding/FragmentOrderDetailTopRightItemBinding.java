/*
 * Binds the fragment_order_detail_top_right_item layout, a LinearLayout root holding a
 * CircleImageView, an ImageView and two TextViews. Both inflate overloads funnel into bind, which
 * finds the four children by ID in a fixed order. bind either returns a binding with all four set
 * or throws naming the first one absent.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentOrderDetailTopRightItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView mIconHeader;

    @NonNull
    public final ImageView mItemTextArrow;

    @NonNull
    public final TextView mItemTextOne;

    @NonNull
    public final TextView mItemTextTwo;

    private FragmentOrderDetailTopRightItemBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView mIconHeader, @NonNull ImageView mItemTextArrow,
            @NonNull TextView mItemTextOne, @NonNull TextView mItemTextTwo) {
        this.rootView = rootView;
        this.mIconHeader = mIconHeader;
        this.mItemTextArrow = mItemTextArrow;
        this.mItemTextOne = mItemTextOne;
        this.mItemTextTwo = mItemTextTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderDetailTopRightItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderDetailTopRightItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the root is added to the parent afterwards only when
        // attachToParent is true. This keeps bind working on this layout's own LinearLayout.
        View root = inflater.inflate(R.layout.fragment_order_detail_top_right_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderDetailTopRightItemBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "mIconHeader";
            // The lookup result is cast to CircleImageView, so an mIconHeader of another class
            // throws a ClassCastException instead of reaching the missing-view path.
            CircleImageView mIconHeader = rootView.findViewById(R.id.mIconHeader);
            if (mIconHeader == null) {
                break missingId;
            }

            // Each later lookup runs only after the earlier ones succeed. With mIconHeader present
            // and mItemTextArrow absent, the message is "Missing required view with ID:
            // mItemTextArrow".
            missingId = "mItemTextArrow";
            ImageView mItemTextArrow = rootView.findViewById(R.id.mItemTextArrow);
            if (mItemTextArrow == null) {
                break missingId;
            }

            missingId = "mItemTextOne";
            TextView mItemTextOne = rootView.findViewById(R.id.mItemTextOne);
            if (mItemTextOne == null) {
                break missingId;
            }

            missingId = "mItemTextTwo";
            TextView mItemTextTwo = rootView.findViewById(R.id.mItemTextTwo);
            if (mItemTextTwo == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null views. The root must be a
            // LinearLayout for the cast to succeed.
            return new FragmentOrderDetailTopRightItemBinding((LinearLayout) rootView, mIconHeader,
                    mItemTextArrow, mItemTextOne, mItemTextTwo);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
