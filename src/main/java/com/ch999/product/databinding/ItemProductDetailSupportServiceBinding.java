/*
 * Binds the support-service item layout, keeping its LinearLayout root and two children found
 * under R.id.line1 and R.id.line2. inflate creates the tree and delegates to bind. bind checks
 * line1 and then line2, and throws naming the first one absent; otherwise it builds the instance.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductDetailSupportServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so the layout may use any view class for this id. Only presence is
     * checked.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    private ItemProductDetailSupportServiceBinding(@NonNull LinearLayout rootView,
            @NonNull View line1, @NonNull View line2) {
        this.rootView = rootView;
        this.line1 = line1;
        this.line2 = line2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailSupportServiceBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller is responsible for placing
        // the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailSupportServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_detail_support_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailSupportServiceBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so a missing view can be reported.
        String missingId;
        // Lookups run in field order, so if both ids are absent the message names line1, the first
        // one checked.
        missingId: {
            missingId = "line1";
            View line1 = rootView.findViewById(R.id.line1);
            if (line1 == null) {
                break missingId;
            }

            missingId = "line2";
            View line2 = rootView.findViewById(R.id.line2);
            if (line2 == null) {
                break missingId;
            }

            // Succeeds only when rootView is a LinearLayout, and the cast happens only after both
            // lookups have passed.
            return new ItemProductDetailSupportServiceBinding((LinearLayout) rootView, line1, line2
                    );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
