/*
 * Binds the item_product_actions layout: a LinearLayout root with eleven views looked up by ID,
 * namely three ImageViews, five LinearLayouts and three TextViews. inflate builds the tree from
 * the resource and passes its root to bind. bind checks the IDs one at a time in a fixed order and
 * calls the private constructor only when all eleven were found. Callers read the views from
 * public final fields, which do not change after construction, and the root from getRoot.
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

public final class ItemProductActionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivOpen;

    @NonNull
    public final ImageView ivPriceNotic;

    @NonNull
    public final ImageView ivTrend;

    /**
     * Of the five LinearLayout fields, llOpen, llPriceNotic and llTrend each share a suffix with
     * an iv and a tv field; llActions and llContrast have no such partners in this binding.
     */
    @NonNull
    public final LinearLayout llActions;

    @NonNull
    public final LinearLayout llContrast;

    @NonNull
    public final LinearLayout llOpen;

    @NonNull
    public final LinearLayout llPriceNotic;

    @NonNull
    public final LinearLayout llTrend;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvPriceNotic;

    @NonNull
    public final TextView tvTrend;

    /**
     * Several parameters share a type, five of them LinearLayout, so swapping two of them in
     * bind's call would still compile but would assign views to the wrong fields.
     */
    private ItemProductActionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOpen,
                                      @NonNull ImageView ivPriceNotic, @NonNull ImageView ivTrend,
                                      @NonNull LinearLayout llActions, @NonNull LinearLayout llContrast,
                                      @NonNull LinearLayout llOpen, @NonNull LinearLayout llPriceNotic,
                                      @NonNull LinearLayout llTrend, @NonNull TextView tvOpen,
                                      @NonNull TextView tvPriceNotic, @NonNull TextView tvTrend) {
        this.rootView = rootView;
        this.ivOpen = ivOpen;
        this.ivPriceNotic = ivPriceNotic;
        this.ivTrend = ivTrend;
        this.llActions = llActions;
        this.llContrast = llContrast;
        this.llOpen = llOpen;
        this.llPriceNotic = llPriceNotic;
        this.llTrend = llTrend;
        this.tvOpen = tvOpen;
        this.tvPriceNotic = tvPriceNotic;
        this.tvTrend = tvTrend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductActionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root comes back detached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the inflated root itself;
        // attachment, if requested, happens on the next line.
        View root = inflater.inflate(R.layout.item_product_actions, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductActionsBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the exception names the first missing view.
        String missingId;
        // Lookups run in field order, and the first null stops the search. If iv_open and tv_open
        // are both absent, the message names ivOpen, because it is checked first and the rest are
        // never looked up.
        missingId: {
            missingId = "ivOpen";
            ImageView ivOpen = rootView.findViewById(R.id.iv_open);
            if (ivOpen == null) {
                break missingId;
            }

            missingId = "ivPriceNotic";
            ImageView ivPriceNotic = rootView.findViewById(R.id.iv_priceNotic);
            if (ivPriceNotic == null) {
                break missingId;
            }

            missingId = "ivTrend";
            ImageView ivTrend = rootView.findViewById(R.id.iv_trend);
            if (ivTrend == null) {
                break missingId;
            }

            missingId = "llActions";
            LinearLayout llActions = rootView.findViewById(R.id.ll_actions);
            if (llActions == null) {
                break missingId;
            }

            missingId = "llContrast";
            LinearLayout llContrast = rootView.findViewById(R.id.ll_contrast);
            if (llContrast == null) {
                break missingId;
            }

            missingId = "llOpen";
            LinearLayout llOpen = rootView.findViewById(R.id.ll_open);
            if (llOpen == null) {
                break missingId;
            }

            missingId = "llPriceNotic";
            LinearLayout llPriceNotic = rootView.findViewById(R.id.ll_priceNotic);
            if (llPriceNotic == null) {
                break missingId;
            }

            missingId = "llTrend";
            LinearLayout llTrend = rootView.findViewById(R.id.ll_trend);
            if (llTrend == null) {
                break missingId;
            }

            missingId = "tvOpen";
            TextView tvOpen = rootView.findViewById(R.id.tv_open);
            if (tvOpen == null) {
                break missingId;
            }

            missingId = "tvPriceNotic";
            TextView tvPriceNotic = rootView.findViewById(R.id.tv_priceNotic);
            if (tvPriceNotic == null) {
                break missingId;
            }

            missingId = "tvTrend";
            TextView tvTrend = rootView.findViewById(R.id.tv_trend);
            if (tvTrend == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so binding a tree whose root is another ViewGroup
            // type throws ClassCastException instead of returning.
            return new ItemProductActionsBinding((LinearLayout) rootView, ivOpen, ivPriceNotic, ivTrend, llActions,
                    llContrast, llOpen, llPriceNotic, llTrend, tvOpen, tvPriceNotic, tvTrend);
        }
        // Reached only after a break, and missingId then holds the field name of the lookup that
        // returned null, e.g. "llContrast" when R.id.ll_contrast is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
