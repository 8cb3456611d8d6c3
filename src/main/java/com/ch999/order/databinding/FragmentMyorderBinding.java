/*
 * Holds the views of the fragment_myorder layout: a LinearLayout root containing a LoadingLayout,
 * a SmartRefreshLayout, an AutoLoadRecyclerView and a TextView. The inflate overloads produce the
 * root and then call bind. bind returns a binding only when all four views are found, so every
 * field is non-null from construction on.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.commonUI.AutoLoadRecyclerView;
import com.ch999.order.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMyorderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AutoLoadRecyclerView swipeTarget;

    @NonNull
    public final TextView tvTabHint;

    private FragmentMyorderBinding(@NonNull LinearLayout rootView,
            @NonNull LoadingLayout loadingLayout, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull AutoLoadRecyclerView swipeTarget, @NonNull TextView tvTabHint) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.refreshLayout = refreshLayout;
        this.swipeTarget = swipeTarget;
        this.tvTabHint = tvTabHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyorderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand afterwards keeps the
        // returned root as the layout's own LinearLayout. Inflating with attachToRoot true would
        // return the parent instead. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_myorder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyorderBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run top to bottom and stop at the first absent view. If both refresh_layout and
        // tv_tab_hint are missing, only "refreshLayout" is reported.
        missingId: {
            missingId = "loadingLayout";
            LoadingLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
            if (loadingLayout == null) {
                break missingId;
            }

            missingId = "refreshLayout";
            SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }

            missingId = "swipeTarget";
            // The assignment casts the found view to AutoLoadRecyclerView, so a swipe_target of
            // another class fails here with a ClassCastException rather than with the missing-view
            // exception.
            AutoLoadRecyclerView swipeTarget = rootView.findViewById(R.id.swipe_target);
            if (swipeTarget == null) {
                break missingId;
            }

            missingId = "tvTabHint";
            TextView tvTabHint = rootView.findViewById(R.id.tv_tab_hint);
            if (tvTabHint == null) {
                break missingId;
            }

            // The root cast needs the layout's top element to be a LinearLayout.
            return new FragmentMyorderBinding((LinearLayout) rootView, loadingLayout, refreshLayout,
                    swipeTarget, tvTabHint);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
