/*
 * Binds the product-detail "more" layout, a RelativeLayout root that holds an AutoHeightViewPager
 * and a CircleIndicator. inflate creates the tree from R.layout.fragment_product_detail_more. bind
 * resolves the pager first, then the indicator, and throws a NullPointerException named after the
 * first one that is missing.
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
import com.ch999.product.customize.AutoHeightViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentProductDetailMoreBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Required: a tree without content_pager makes bind throw "Missing required view with ID:
     * contentPager" before the indicator is checked.
     */
    @NonNull
    public final AutoHeightViewPager contentPager;

    @NonNull
    public final CircleIndicator indicator;

    private FragmentProductDetailMoreBinding(@NonNull RelativeLayout rootView,
                                             @NonNull AutoHeightViewPager contentPager,
                                             @NonNull CircleIndicator indicator) {
        this.rootView = rootView;
        this.contentPager = contentPager;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with attachToParent false, so the returned root is
        // detached and the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_product_detail_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductDetailMoreBinding bind(@NonNull View rootView) {
        // idName holds the field name of the view currently being looked up
        int id;
        String idName;
        missingId:
        {
            id = R.id.content_pager;
            idName = "contentPager";
            AutoHeightViewPager contentPager = rootView.findViewById(id);
            if (contentPager == null) {
                break missingId;
            }

            id = R.id.indicator;
            idName = "indicator";
            // Reached only after the pager lookup succeeded; idName was overwritten just before,
            // so a failure here reports "indicator".
            CircleIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            // Both children are resolved before construction, so a returned binding never holds a
            // null field.
            return new FragmentProductDetailMoreBinding((RelativeLayout) rootView, contentPager, indicator);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
