/*
 * Binds the fragment_order_charts_list layout and exposes fifteen views under its LinearLayout
 * root. They are a toolbar, a LoadingLayout, a SwipeToLoadLayout with its header, footer and
 * RecyclerView, a RelativeLayout, a CircleImageView, a RatingBar, four TextViews and two plain
 * Views. Callers get the binding either from inflate, which inflates detached, attaches on request
 * and calls bind, or from bind on a view they already hold. bind resolves every ID in a fixed
 * order and throws on the first one it cannot find, so a constructed binding has all fifteen
 * fields set.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.DefaultRefreshFooter;
import com.ch999.commonUI.DefaultRefreshHeader;
import com.ch999.order.R;
import com.example.ricky.loadinglayout.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentOrderChartsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed only as View, so callers reach View methods alone through this field; the same holds
     * for the view field below.
     */
    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final CircleImageView ivStaffIcon1;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final RatingBar rbHot1;

    @NonNull
    public final RelativeLayout rlStaffCharts;

    /**
     * swipeLoadLayout, swipeRefreshHeader, swipeLoadMoreFooter and swipeTarget are each found
     * separately by ID. bind does not check how they are nested inside one another.
     */
    @NonNull
    public final SwipeToLoadLayout swipeLoadLayout;

    @NonNull
    public final DefaultRefreshFooter swipeLoadMoreFooter;

    @NonNull
    public final DefaultRefreshHeader swipeRefreshHeader;

    @NonNull
    public final RecyclerView swipeTarget;

    @NonNull
    public final MDToolbar toolbar;

    @NonNull
    public final TextView tvAddrStaff1;

    @NonNull
    public final TextView tvJfStaff1;

    @NonNull
    public final TextView tvLevelStaff1;

    @NonNull
    public final TextView tvNameStaff1;

    @NonNull
    public final View view;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentOrderChartsListBinding(@NonNull LinearLayout rootView,
            @NonNull View fakeStatusBar, @NonNull CircleImageView ivStaffIcon1,
            @NonNull LoadingLayout loadingLayout, @NonNull RatingBar rbHot1,
            @NonNull RelativeLayout rlStaffCharts, @NonNull SwipeToLoadLayout swipeLoadLayout,
            @NonNull DefaultRefreshFooter swipeLoadMoreFooter,
            @NonNull DefaultRefreshHeader swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
            @NonNull MDToolbar toolbar, @NonNull TextView tvAddrStaff1,
            @NonNull TextView tvJfStaff1, @NonNull TextView tvLevelStaff1,
            @NonNull TextView tvNameStaff1, @NonNull View view) {
        this.rootView = rootView;
        this.fakeStatusBar = fakeStatusBar;
        this.ivStaffIcon1 = ivStaffIcon1;
        this.loadingLayout = loadingLayout;
        this.rbHot1 = rbHot1;
        this.rlStaffCharts = rlStaffCharts;
        this.swipeLoadLayout = swipeLoadLayout;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.toolbar = toolbar;
        this.tvAddrStaff1 = tvAddrStaff1;
        this.tvJfStaff1 = tvJfStaff1;
        this.tvLevelStaff1 = tvLevelStaff1;
        this.tvNameStaff1 = tvNameStaff1;
        this.view = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderChartsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderChartsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment is done separately below, so the
        // returned binding always wraps the inflated LinearLayout.
        View root = inflater.inflate(R.layout.fragment_order_charts_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderChartsListBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId is set before each lookup, so when a break leaves the labeled block it names
        // the view that failed. The return inside the block is reached only when all fifteen
        // lookups succeed.
        missingId: {
            missingId = "fakeStatusBar";
            View fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
            if (fakeStatusBar == null) {
                break missingId;
            }

            missingId = "ivStaffIcon1";
            // Resource IDs ending in _1 map to field names ending in 1. For example,
            // iv_staff_icon_1 is reported as "ivStaffIcon1" if missing, because the message uses
            // the field form.
            CircleImageView ivStaffIcon1 = rootView.findViewById(R.id.iv_staff_icon_1);
            if (ivStaffIcon1 == null) {
                break missingId;
            }

            missingId = "loadingLayout";
            LoadingLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
            if (loadingLayout == null) {
                break missingId;
            }

            missingId = "rbHot1";
            RatingBar rbHot1 = rootView.findViewById(R.id.rb_hot_1);
            if (rbHot1 == null) {
                break missingId;
            }

            missingId = "rlStaffCharts";
            RelativeLayout rlStaffCharts = rootView.findViewById(R.id.rl_staff_charts);
            if (rlStaffCharts == null) {
                break missingId;
            }

            missingId = "swipeLoadLayout";
            SwipeToLoadLayout swipeLoadLayout = rootView.findViewById(R.id.swipe_load_layout);
            if (swipeLoadLayout == null) {
                break missingId;
            }

            missingId = "swipeLoadMoreFooter";
            // The assignment casts to DefaultRefreshFooter, so a view of another class under this
            // ID throws a ClassCastException here rather than the missing-view exception. The
            // header and toolbar lookups work the same way.
            DefaultRefreshFooter swipeLoadMoreFooter = rootView.findViewById(R.id.swipe_load_more_footer);
            if (swipeLoadMoreFooter == null) {
                break missingId;
            }

            missingId = "swipeRefreshHeader";
            DefaultRefreshHeader swipeRefreshHeader = rootView.findViewById(R.id.swipe_refresh_header);
            if (swipeRefreshHeader == null) {
                break missingId;
            }

            missingId = "swipeTarget";
            RecyclerView swipeTarget = rootView.findViewById(R.id.swipe_target);
            if (swipeTarget == null) {
                break missingId;
            }

            missingId = "toolbar";
            MDToolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            missingId = "tvAddrStaff1";
            TextView tvAddrStaff1 = rootView.findViewById(R.id.tv_addr_staff_1);
            if (tvAddrStaff1 == null) {
                break missingId;
            }

            missingId = "tvJfStaff1";
            TextView tvJfStaff1 = rootView.findViewById(R.id.tv_jf_staff_1);
            if (tvJfStaff1 == null) {
                break missingId;
            }

            missingId = "tvLevelStaff1";
            TextView tvLevelStaff1 = rootView.findViewById(R.id.tv_level_staff_1);
            if (tvLevelStaff1 == null) {
                break missingId;
            }

            missingId = "tvNameStaff1";
            TextView tvNameStaff1 = rootView.findViewById(R.id.tv_name_staff_1);
            if (tvNameStaff1 == null) {
                break missingId;
            }

            missingId = "view";
            // The ID is simply "view". The lookup stays scoped to this root, so only a match
            // inside this layout counts.
            View view = rootView.findViewById(R.id.view);
            if (view == null) {
                break missingId;
            }

            // Argument order must match the private constructor's parameter order, since several
            // parameters share the types View and TextView. Swapping two TextViews here would
            // still compile, but each field would then point at the other view.
            return new FragmentOrderChartsListBinding((LinearLayout) rootView, fakeStatusBar,
                    ivStaffIcon1, loadingLayout, rbHot1, rlStaffCharts, swipeLoadLayout,
                    swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, toolbar, tvAddrStaff1,
                    tvJfStaff1, tvLevelStaff1, tvNameStaff1, view);
        }
        // Example: if rb_hot_1 is absent and every view before it exists, missingId holds "rbHot1"
        // and this throws "Missing required view with ID: rbHot1". rl_staff_charts and the later
        // IDs are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
