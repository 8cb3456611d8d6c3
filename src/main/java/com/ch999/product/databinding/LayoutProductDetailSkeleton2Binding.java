/*
 * Wraps the layout_product_detail_skeleton2 layout in a binding that exposes only its
 * RelativeLayout root, because the layout has no child views bound by id. Both inflate overloads
 * inflate the layout without letting the inflater attach it and then call bind, which rejects null
 * and casts the root.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class LayoutProductDetailSkeleton2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private LayoutProductDetailSkeleton2Binding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProductDetailSkeleton2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProductDetailSkeleton2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_product_detail_skeleton2, parent, false);
        if (attachToParent) {
            // Attaching is done here rather than by the inflater, so parent must be non-null when
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProductDetailSkeleton2Binding bind(@NonNull View rootView) {
        // Guards against null explicitly, since casting null to RelativeLayout would not throw and
        // would leave getRoot returning null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any non-RelativeLayout root makes this cast throw ClassCastException.
        return new LayoutProductDetailSkeleton2Binding((RelativeLayout) rootView);
    }
}
