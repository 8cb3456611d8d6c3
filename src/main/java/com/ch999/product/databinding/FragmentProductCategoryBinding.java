/*
 * Binds the product-category fragment layout. inflate builds R.layout.fragment_product_category,
 * and bind resolves five children by id in a fixed order: back image, fake status bar, toolbar,
 * main list, then the sub-list pager. It wraps them with the RelativeLayout root. The first id
 * that cannot be found stops the lookup, and its field name becomes the message of the thrown
 * NullPointerException, so later ids are never checked.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.ch999.product.widget.NoScrollVerticalViewPager;

/**
 * 商品分类
 */
public final class FragmentProductCategoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backImg;

    /**
     * Typed as a plain View, so any view class carrying the fake_status_bar id passes bind without
     * a cast failure.
     */
    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final Toolbar productCategoryHead;

    @NonNull
    public final RecyclerView productCategoryMainList;

    @NonNull
    public final NoScrollVerticalViewPager vpSubList;

    private FragmentProductCategoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImg,
                                           @NonNull View fakeStatusBar, @NonNull Toolbar productCategoryHead,
                                           @NonNull RecyclerView productCategoryMainList,
                                           @NonNull NoScrollVerticalViewPager vpSubList) {
        this.rootView = rootView;
        this.backImg = backImg;
        this.fakeStatusBar = fakeStatusBar;
        this.productCategoryHead = productCategoryHead;
        this.productCategoryMainList = productCategoryMainList;
        this.vpSubList = vpSubList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Never attached during inflation, even when attachToParent is true, so addView below adds
        // the root exactly once.
        View root = inflater.inflate(R.layout.fragment_product_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductCategoryBinding bind(@NonNull View rootView) {
        // idName holds the field name of the view currently being looked up
        int id;
        String idName;
        // The labeled block lets every failed lookup jump to the single throw after it; a normal
        // pass always leaves through the return inside.
        missingId:
        {
            id = R.id.back_img;
            idName = "backImg";
            ImageView backImg = rootView.findViewById(id);
            if (backImg == null) {
                break missingId;
            }

            id = R.id.fake_status_bar;
            idName = "fakeStatusBar";
            View fakeStatusBar = rootView.findViewById(id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.product_category_head;
            idName = "productCategoryHead";
            Toolbar productCategoryHead = rootView.findViewById(id);
            if (productCategoryHead == null) {
                break missingId;
            }

            id = R.id.product_category_main_list;
            idName = "productCategoryMainList";
            RecyclerView productCategoryMainList = rootView.findViewById(id);
            if (productCategoryMainList == null) {
                break missingId;
            }

            id = R.id.vp_sub_list;
            idName = "vpSubList";
            NoScrollVerticalViewPager vpSubList = rootView.findViewById(id);
            // For example, a layout with every other id but no vp_sub_list reaches this break with
            // idName still "vpSubList", which gives the message "Missing required view with ID:
            // vpSubList".
            if (vpSubList == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a RelativeLayout fails
            // here with ClassCastException even when all five children exist.
            return new FragmentProductCategoryBinding((RelativeLayout) rootView, backImg, fakeStatusBar,
                    productCategoryHead, productCategoryMainList, vpSubList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
