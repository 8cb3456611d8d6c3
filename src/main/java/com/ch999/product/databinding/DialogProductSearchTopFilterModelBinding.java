/*
 * Resolves the views of the dialog_product_search_top_filter_model layout: an RCRelativeLayout
 * root with four TextViews (confirm, reset, tvHotModel, tvUnlimitedBrands) and three RecyclerViews
 * (rvBrand, rvCategory, rvProduct). The inflate overloads funnel into bind. bind looks up all
 * seven children and constructs the binding only when every one is present, so no field of a
 * returned instance is null.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.gcssloop.widget.RCRelativeLayout;

public final class DialogProductSearchTopFilterModelBinding implements ViewBinding {
    public final TextView confirm;
    public final TextView reset;
    public final RecyclerView rvBrand;
    public final RecyclerView rvCategory;
    public final RecyclerView rvProduct;
    /**
     * getRoot returns this exact reference, the same view object that was handed to bind.
     */
    private final RCRelativeLayout rootView;
    public final TextView tvHotModel;
    public final TextView tvUnlimitedBrands;

    private DialogProductSearchTopFilterModelBinding(RCRelativeLayout rootView, TextView confirm, TextView reset, RecyclerView rvBrand, RecyclerView rvCategory, RecyclerView rvProduct, TextView tvHotModel, TextView tvUnlimitedBrands) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.reset = reset;
        this.rvBrand = rvBrand;
        this.rvCategory = rvCategory;
        this.rvProduct = rvProduct;
        this.tvHotModel = tvHotModel;
        this.tvUnlimitedBrands = tvUnlimitedBrands;
    }

    @Override
    public RCRelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent the inflated root gets no parent-derived layout parameters and stays
     * detached.
     */
    public static DialogProductSearchTopFilterModelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is attached manually only when attachToParent is true; a null parent in that case
     * fails at addView.
     */
    public static DialogProductSearchTopFilterModelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_product_search_top_filter_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The seven lookups form a fixed nest, and the first null ends the chain. Example: with
     * confirm, reset and rv_brand present but rv_category absent, the message is "Missing required
     * view with ID: rvCategory", and rv_product and both later TextViews are never looked up.
     */
    public static DialogProductSearchTopFilterModelBinding bind(View view) {
        String missingId;
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        if (confirm != null) {
            TextView reset = (TextView) view.findViewById(R.id.reset);
            if (reset != null) {
                RecyclerView rvBrand = (RecyclerView) view.findViewById(R.id.rv_brand);
                if (rvBrand != null) {
                    RecyclerView rvCategory = (RecyclerView) view.findViewById(R.id.rv_category);
                    if (rvCategory != null) {
                        RecyclerView rvProduct = (RecyclerView) view.findViewById(R.id.rv_product);
                        if (rvProduct != null) {
                            TextView tvHotModel = (TextView) view.findViewById(R.id.tv_hot_model);
                            if (tvHotModel != null) {
                                // The lookup uses the resource ID tv_Unlimited_brands exactly as
                                // spelled, while an error reports the field name
                                // tvUnlimitedBrands.
                                TextView tvUnlimitedBrands = (TextView) view.findViewById(R.id.tv_Unlimited_brands);
                                if (tvUnlimitedBrands != null) {
                                    // The cast of the root throws ClassCastException if the
                                    // supplied view is not an RCRelativeLayout.
                                    return new DialogProductSearchTopFilterModelBinding((RCRelativeLayout) view, confirm, reset, rvBrand, rvCategory, rvProduct, tvHotModel, tvUnlimitedBrands);
                                }
                                missingId = "tvUnlimitedBrands";
                            } else {
                                missingId = "tvHotModel";
                            }
                        } else {
                            missingId = "rvProduct";
                        }
                    } else {
                        missingId = "rvCategory";
                    }
                } else {
                    missingId = "rvBrand";
                }
            } else {
                missingId = "reset";
            }
        } else {
            missingId = "confirm";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
