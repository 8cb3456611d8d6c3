/*
 * Binds the product-detail parameter layout, a ScrollView root with one required LinearLayout;
 * inflate creates R.layout.fragment_product_detail_params and bind checks that child before
 * wrapping both.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

/**
 * 商品详情 参数
 */
public final class FragmentProductDetailParamsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * 参数列表
     */
    @NonNull
    public final LinearLayout llContent;

    private FragmentProductDetailParamsBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llContent) {
        this.rootView = rootView;
        this.llContent = llContent;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductDetailParamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductDetailParamsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach off and then calling addView gives the same tree as attaching
        // during inflation, but here the returned view is always the inflated root rather than the
        // parent, which is what bind expects.
        View root = inflater.inflate(R.layout.fragment_product_detail_params, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductDetailParamsBinding bind(@NonNull View rootView) {
        // idName holds the field name of the view currently being looked up
        int id;
        String idName;
        missingId:
        {
            id = R.id.ll_content;
            idName = "llContent";
            // A missing ll_content breaks out with idName "llContent", so the exception names the
            // field rather than the numeric id.
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ScrollView, the type getRoot returns.
            return new FragmentProductDetailParamsBinding((ScrollView) rootView, llContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
