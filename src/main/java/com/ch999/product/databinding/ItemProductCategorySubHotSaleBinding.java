/*
 * Gives typed access to three children of the item_product_category_sub_hot_sale layout, whose
 * root is an RCRelativeLayout, including the TextImageView tvChange and the title text
 * tvHotSaleTitle. Either inflate overload builds the tree and ends in bind. bind resolves each id
 * in turn and builds the binding only after all three are found. On the first absent id it throws,
 * and no partial binding is ever returned.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;
import com.gcssloop.widget.RCRelativeLayout;

public final class ItemProductCategorySubHotSaleBinding implements ViewBinding {
    @NonNull
    private final RCRelativeLayout rootView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextImageView tvChange;

    @NonNull
    public final TextView tvHotSaleTitle;

    private ItemProductCategorySubHotSaleBinding(@NonNull RCRelativeLayout rootView,
            @NonNull RecyclerView rv, @NonNull TextImageView tvChange,
            @NonNull TextView tvHotSaleTitle) {
        this.rootView = rootView;
        this.rv = rv;
        this.tvChange = tvChange;
        this.tvHotSaleTitle = tvHotSaleTitle;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductCategorySubHotSaleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root's XML layout_ attributes do not become layout
        // params. Prefer the three-argument form when the container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductCategorySubHotSaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root rather than the parent, and
        // bind can look up children and cast that root. The manual addView happens only when
        // requested, and fails with NullPointerException on a null parent.
        View root = inflater.inflate(R.layout.item_product_category_sub_hot_sale, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductCategorySubHotSaleBinding bind(@NonNull View rootView) {
        // On a missing view, the field name of that view is reported.
        String missingId;
        // missingId is overwritten before each search, so after a break it holds the first absent
        // field in this order. For example, if tv_change and tv_hot_sale_title are both missing,
        // only "tvChange" is reported.
        missingId: {
            missingId = "rv";
            RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.rv);
            if (rv == null) {
                break missingId;
            }

            missingId = "tvChange";
            // A view with id tv_change that is not a TextImageView throws ClassCastException here
            // instead of being reported as missing.
            TextImageView tvChange = (TextImageView) rootView.findViewById(R.id.tv_change);
            if (tvChange == null) {
                break missingId;
            }

            missingId = "tvHotSaleTitle";
            TextView tvHotSaleTitle = (TextView) rootView.findViewById(R.id.tv_hot_sale_title);
            if (tvHotSaleTitle == null) {
                break missingId;
            }

            // The root cast comes last, so a root of the wrong class fails only after every child
            // lookup has passed.
            return new ItemProductCategorySubHotSaleBinding((RCRelativeLayout) rootView, rv,
                    tvChange, tvHotSaleTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
