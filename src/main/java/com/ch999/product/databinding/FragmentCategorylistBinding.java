/*
 * Binds the category-list fragment layout to typed fields. inflate builds the tree from
 * R.layout.fragment_categorylist and passes its root to bind, which looks up three child views by
 * id and returns an immutable holder. bind can also be called on a tree inflated elsewhere. That
 * tree's root must be a LoadingLayout and all three ids must be present, or bind throws before any
 * binding object is created.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.ch999.product.widget.OverScrolledVerticalRecyclerParent;
import com.example.ricky.loadinglayout.LoadingLayout;

/**
 * 商品分类 分类列表
 */
public final class FragmentCategorylistBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot; it is private, so callers reach it only through the
     * ViewBinding contract.
     */
    @NonNull
    private final LoadingLayout rootView;

    /**
     * Looked up apart from the root, so this is the root object itself only if the root carries
     * the loading_layout id.
     */
    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final OverScrolledVerticalRecyclerParent overScrolledLayout;

    @NonNull
    public final RecyclerView productCategorySubList;

    private FragmentCategorylistBinding(@NonNull LoadingLayout rootView, @NonNull LoadingLayout loadingLayout,
                                        @NonNull OverScrolledVerticalRecyclerParent overScrolledLayout,
                                        @NonNull RecyclerView productCategorySubList) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.overScrolledLayout = overScrolledLayout;
        this.productCategorySubList = productCategorySubList;
    }

    @Override
    @NonNull
    public LoadingLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCategorylistBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root layout params from the XML are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCategorylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is passed only for layout params and is never attached here; addView below
        // does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_categorylist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategorylistBinding bind(@NonNull View rootView) {
        // idName holds the field name of the view currently being looked up
        int id;
        String idName;
        missingId:
        {
            id = R.id.loading_layout;
            idName = "loadingLayout";
            LoadingLayout loadingLayout = rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.over_scrolled_layout;
            idName = "overScrolledLayout";
            OverScrolledVerticalRecyclerParent overScrolledLayout = rootView.findViewById(id);
            if (overScrolledLayout == null) {
                break missingId;
            }

            id = R.id.product_category_sub_list;
            idName = "productCategorySubList";
            RecyclerView productCategorySubList = rootView.findViewById(id);
            if (productCategorySubList == null) {
                break missingId;
            }

            // Every lookup has succeeded by this point; the cast throws ClassCastException if the
            // given root is not a LoadingLayout.
            return new FragmentCategorylistBinding((LoadingLayout) rootView, loadingLayout, overScrolledLayout,
                    productCategorySubList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
