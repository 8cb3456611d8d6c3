/*
 * Exposes twenty-four child views of the search results layout as typed fields, plus its top-level
 * RelativeLayout. The children include a CoordinatorLayout with an AppBarLayout, a
 * CollapsingToolbarLayout and a Toolbar, a SmartRefreshLayout, and two recycler lists. There are
 * also frame, linear and relative containers, image and text views, and an EmptyFlagView. As in
 * the other bindings, inflate creates the hierarchy and passes it to bind, which resolves every
 * child before calling the private constructor. Unlike the others, the layout has a child whose id
 * maps to the name rootView, so the top-level view is stored under rootView_ and bind's local
 * names are swapped.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.commonUI.AutoLoadRecyclerView;
import com.ch999.commonUI.EmptyFlagView;
import com.ch999.product.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the view
 * at res/layout/product_search_list_content.xml.
 */
@SuppressWarnings("all")
public final class ProductSearchListContentBinding implements ViewBinding {
    /**
     * The underscore keeps this apart from the public rootView field. This private field holds the
     * layout's top-level view, the one passed to bind, and getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final ImageView btnUp;

    @NonNull
    public final CollapsingToolbarLayout collapseLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final EmptyFlagView emptyFlag;

    @NonNull
    public final ImageView imgContrast;

    @NonNull
    public final ImageView ivProductActivityFilter;

    @NonNull
    public final RelativeLayout layoutContrast;

    @NonNull
    public final LinearLayout layoutTopSort;

    @NonNull
    public final LinearLayout llAdvertisements;

    @NonNull
    public final LinearLayout llProductActivityFilter;

    /**
     * Holds the view with id R.id.root_view, found inside the hierarchy, not the top-level view.
     * If the top-level view itself carries that id, findViewById returns it, and this field and
     * rootView_ refer to the same object.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rvAdvertisements;

    @NonNull
    public final FrameLayout sortDialog;

    @NonNull
    public final SmartRefreshLayout swipeLoadLayout;

    /**
     * Typed as AutoLoadRecyclerView, unlike rvAdvertisements, which is a plain RecyclerView, so
     * callers can use the subclass's own members without casting.
     */
    @NonNull
    public final AutoLoadRecyclerView swipeTarget;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppBarLayout toolbarLayout;

    @NonNull
    public final LinearLayout topFilter;

    @NonNull
    public final FrameLayout topFilterDialog;

    @NonNull
    public final LinearLayout topFilterLayout;

    @NonNull
    public final TextView tvAnalyzer;

    @NonNull
    public final TextView tvContrastCount;

    @NonNull
    public final TextView tvProductActivityFilterLeft;

    @NonNull
    public final TextView tvProductActivityFilterRight;

    /**
     * The first parameter is the top-level view and the twelfth, rootView, is the R.id.root_view
     * child. Passing them in each other's places would make getRoot return the child.
     */
    private ProductSearchListContentBinding(@NonNull RelativeLayout rootView_,
            @NonNull ImageView btnUp, @NonNull CollapsingToolbarLayout collapseLayout,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull EmptyFlagView emptyFlag,
            @NonNull ImageView imgContrast, @NonNull ImageView ivProductActivityFilter,
            @NonNull RelativeLayout layoutContrast, @NonNull LinearLayout layoutTopSort,
            @NonNull LinearLayout llAdvertisements, @NonNull LinearLayout llProductActivityFilter,
            @NonNull RelativeLayout rootView, @NonNull RecyclerView rvAdvertisements,
            @NonNull FrameLayout sortDialog, @NonNull SmartRefreshLayout swipeLoadLayout,
            @NonNull AutoLoadRecyclerView swipeTarget, @NonNull Toolbar toolbar,
            @NonNull AppBarLayout toolbarLayout, @NonNull LinearLayout topFilter,
            @NonNull FrameLayout topFilterDialog, @NonNull LinearLayout topFilterLayout,
            @NonNull TextView tvAnalyzer, @NonNull TextView tvContrastCount,
            @NonNull TextView tvProductActivityFilterLeft,
            @NonNull TextView tvProductActivityFilterRight) {
        this.rootView_ = rootView_;
        this.btnUp = btnUp;
        this.collapseLayout = collapseLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyFlag = emptyFlag;
        this.imgContrast = imgContrast;
        this.ivProductActivityFilter = ivProductActivityFilter;
        this.layoutContrast = layoutContrast;
        this.layoutTopSort = layoutTopSort;
        this.llAdvertisements = llAdvertisements;
        this.llProductActivityFilter = llProductActivityFilter;
        this.rootView = rootView;
        this.rvAdvertisements = rvAdvertisements;
        this.sortDialog = sortDialog;
        this.swipeLoadLayout = swipeLoadLayout;
        this.swipeTarget = swipeTarget;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.topFilter = topFilter;
        this.topFilterDialog = topFilterDialog;
        this.topFilterLayout = topFilterLayout;
        this.tvAnalyzer = tvAnalyzer;
        this.tvContrastCount = tvContrastCount;
        this.tvProductActivityFilterLeft = tvProductActivityFilterLeft;
        this.tvProductActivityFilterRight = tvProductActivityFilterRight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns rootView_, the view handed to bind, not the public rootView field.
        return rootView_;
    }

    @NonNull
    public static ProductSearchListContentBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is created detached and without parent layout params; callers attach it
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductSearchListContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root, which bind needs,
        // instead of parent.
        View root = inflater.inflate(R.layout.product_search_list_content, parent, false);
        // Needs a non-null parent when attachToParent is true; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductSearchListContentBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the field whose view is missing.
        int id;
        String missingId;
        missingId: {
            // The twenty-four lookups run in this order, and the first null one ends the block. A
            // layout missing both toolbar and tv_analyzer reports only "toolbar", because toolbar
            // is checked first.
            id = R.id.btn_up;
            missingId = "btnUp";
            ImageView btnUp = rootView.findViewById(id);
            if (btnUp == null) {
                break missingId;
            }

            id = R.id.collapse_layout;
            missingId = "collapseLayout";
            // The Material library types here and at toolbarLayout are applied by a cast, so a
            // plain layout under either id throws ClassCastException rather than being reported as
            // missing.
            CollapsingToolbarLayout collapseLayout = rootView.findViewById(id);
            if (collapseLayout == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            missingId = "coordinatorLayout";
            CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.empty_flag;
            missingId = "emptyFlag";
            EmptyFlagView emptyFlag = rootView.findViewById(id);
            if (emptyFlag == null) {
                break missingId;
            }

            id = R.id.img_contrast;
            missingId = "imgContrast";
            ImageView imgContrast = rootView.findViewById(id);
            if (imgContrast == null) {
                break missingId;
            }

            id = R.id.iv_product_activity_filter;
            missingId = "ivProductActivityFilter";
            ImageView ivProductActivityFilter = rootView.findViewById(id);
            if (ivProductActivityFilter == null) {
                break missingId;
            }

            id = R.id.layout_contrast;
            missingId = "layoutContrast";
            RelativeLayout layoutContrast = rootView.findViewById(id);
            if (layoutContrast == null) {
                break missingId;
            }

            id = R.id.layout_top_sort;
            missingId = "layoutTopSort";
            LinearLayout layoutTopSort = rootView.findViewById(id);
            if (layoutTopSort == null) {
                break missingId;
            }

            id = R.id.ll_advertisements;
            missingId = "llAdvertisements";
            LinearLayout llAdvertisements = rootView.findViewById(id);
            if (llAdvertisements == null) {
                break missingId;
            }

            id = R.id.ll_product_activity_filter;
            missingId = "llProductActivityFilter";
            LinearLayout llProductActivityFilter = rootView.findViewById(id);
            if (llProductActivityFilter == null) {
                break missingId;
            }

            // Inside bind the names are reversed relative to the fields. The parameter rootView is
            // the top-level view, while the local rootView_ is this child. The exception still
            // uses the field name, so the message reads "Missing required view with ID: rootView".
            id = R.id.root_view;
            missingId = "rootView";
            RelativeLayout rootView_ = rootView.findViewById(id);
            if (rootView_ == null) {
                break missingId;
            }

            id = R.id.rv_advertisements;
            missingId = "rvAdvertisements";
            RecyclerView rvAdvertisements = rootView.findViewById(id);
            if (rvAdvertisements == null) {
                break missingId;
            }

            id = R.id.sort_dialog;
            missingId = "sortDialog";
            FrameLayout sortDialog = rootView.findViewById(id);
            if (sortDialog == null) {
                break missingId;
            }

            id = R.id.swipe_load_layout;
            missingId = "swipeLoadLayout";
            // SmartRefreshLayout comes from the scwang smartrefresh library; a different view
            // class under this id fails the cast.
            SmartRefreshLayout swipeLoadLayout = rootView.findViewById(id);
            if (swipeLoadLayout == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            missingId = "swipeTarget";
            // If the layout declared a plain RecyclerView here, this assignment would throw
            // ClassCastException, because the local type is the AutoLoadRecyclerView subclass.
            AutoLoadRecyclerView swipeTarget = rootView.findViewById(id);
            if (swipeTarget == null) {
                break missingId;
            }

            id = R.id.toolbar;
            missingId = "toolbar";
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            missingId = "toolbarLayout";
            AppBarLayout toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.top_filter;
            missingId = "topFilter";
            LinearLayout topFilter = rootView.findViewById(id);
            if (topFilter == null) {
                break missingId;
            }

            id = R.id.top_filter_dialog;
            missingId = "topFilterDialog";
            FrameLayout topFilterDialog = rootView.findViewById(id);
            if (topFilterDialog == null) {
                break missingId;
            }

            id = R.id.top_filter_layout;
            missingId = "topFilterLayout";
            LinearLayout topFilterLayout = rootView.findViewById(id);
            if (topFilterLayout == null) {
                break missingId;
            }

            id = R.id.tv_analyzer;
            missingId = "tvAnalyzer";
            TextView tvAnalyzer = rootView.findViewById(id);
            if (tvAnalyzer == null) {
                break missingId;
            }

            id = R.id.tv_contrast_count;
            missingId = "tvContrastCount";
            TextView tvContrastCount = rootView.findViewById(id);
            if (tvContrastCount == null) {
                break missingId;
            }

            id = R.id.tv_product_activity_filter_left;
            missingId = "tvProductActivityFilterLeft";
            TextView tvProductActivityFilterLeft = rootView.findViewById(id);
            if (tvProductActivityFilterLeft == null) {
                break missingId;
            }

            id = R.id.tv_product_activity_filter_right;
            missingId = "tvProductActivityFilterRight";
            TextView tvProductActivityFilterRight = rootView.findViewById(id);
            if (tvProductActivityFilterRight == null) {
                break missingId;
            }

            // The passed view goes first and becomes the private rootView_ field. The local
            // rootView_, the found child, fills the twelfth slot and becomes the public rootView.
            // The cast requires the top-level view to be a RelativeLayout.
            return new ProductSearchListContentBinding((RelativeLayout) rootView, btnUp,
                    collapseLayout, coordinatorLayout, emptyFlag, imgContrast, ivProductActivityFilter, layoutContrast,
                    layoutTopSort, llAdvertisements, llProductActivityFilter, rootView_, rvAdvertisements, sortDialog,
                    swipeLoadLayout, swipeTarget, toolbar, toolbarLayout, topFilter, topFilterDialog, topFilterLayout,
                    tvAnalyzer, tvContrastCount, tvProductActivityFilterLeft, tvProductActivityFilterRight);
        }
        // Reached only by a break; the message names the field for the first lookup that returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
