/*
 * Binds a service item whose LinearLayout root holds six required children: a FlowLayout, an
 * ImageView, a LinearLayout and three TextViews. inflate produces the tree from the matching
 * layout and passes it to bind. bind resolves each id in field order and returns an instance only
 * if all six are found. The first absent id stops the lookups and raises a NullPointerException
 * naming that field.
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

import com.ch999.jiujibase.view.FlowLayout;
import com.ch999.product.R;

/**
 * Binds R.layout.item_product_pririlix_service; the fl field is a project FlowLayout, so the layout
 * must declare that class for the lookup to succeed.
 */
public final class ItemProductPririlixServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlowLayout fl;

    @NonNull
    public final ImageView ivTitle;

    /**
     * The resource id is ll_serviceTip, but the reported name is llServiceTip. Search the layout
     * for the id, since the message text won't appear there.
     */
    @NonNull
    public final LinearLayout llServiceTip;

    @NonNull
    public final TextView tvConfig;

    @NonNull
    public final TextView tvServiceTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments follow the field order. tvConfig, tvServiceTitle and tvTitle share a type, so
     * putting them in the wrong order would compile without any error.
     */
    private ItemProductPririlixServiceBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout fl,
            @NonNull ImageView ivTitle, @NonNull LinearLayout llServiceTip,
            @NonNull TextView tvConfig, @NonNull TextView tvServiceTitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.fl = fl;
        this.ivTitle = ivTitle;
        this.llServiceTip = llServiceTip;
        this.tvConfig = tvConfig;
        this.tvServiceTitle = tvServiceTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductPririlixServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductPririlixServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the root is added only after inflation, and by then its
        // LayoutParams have already been created for this parent.
        View root = inflater.inflate(R.layout.item_product_pririlix_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductPririlixServiceBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so a missing view can be reported.
        String missingId;
        // Example: if only tv_config is missing, fl, iv_title and ll_serviceTip resolve and
        // missingId becomes "tvConfig". The break then skips both remaining lookups and the
        // return.
        missingId: {
            missingId = "fl";
            FlowLayout fl = rootView.findViewById(R.id.fl);
            if (fl == null) {
                break missingId;
            }

            missingId = "ivTitle";
            ImageView ivTitle = rootView.findViewById(R.id.iv_title);
            if (ivTitle == null) {
                break missingId;
            }

            missingId = "llServiceTip";
            LinearLayout llServiceTip = rootView.findViewById(R.id.ll_serviceTip);
            if (llServiceTip == null) {
                break missingId;
            }

            missingId = "tvConfig";
            TextView tvConfig = rootView.findViewById(R.id.tv_config);
            if (tvConfig == null) {
                break missingId;
            }

            missingId = "tvServiceTitle";
            TextView tvServiceTitle = rootView.findViewById(R.id.tv_service_title);
            if (tvServiceTitle == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast comes after all six lookups, so a root that is not a LinearLayout
            // fails with ClassCastException, not with a missing-view error.
            return new ItemProductPririlixServiceBinding((LinearLayout) rootView, fl, ivTitle,
                    llServiceTip, tvConfig, tvServiceTitle, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
