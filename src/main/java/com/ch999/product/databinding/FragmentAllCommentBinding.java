/*
 * Binds the fragment_all_comment layout, a LinearLayout root holding an MDToolbar, a FrameLayout,
 * an ad ImageView, a LoadingLayout, a LinearLayout sortTab, a material TabLayout and two sort
 * TextViews. Both inflate methods create the tree and hand it to bind. bind resolves the eight
 * children in a fixed sequence and throws on the first absent one, so a returned binding never
 * holds a null field.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.product.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAllCommentBinding implements ViewBinding {
    public final MDToolbar baseToolbar;
    public final FrameLayout frame;
    public final ImageView ivAd;
    /**
     * LoadingLayout comes from the com.example.ricky.loadinglayout library; the binding only
     * stores the reference found under loading_layout.
     */
    public final LoadingLayout loadingLayout;
    private final LinearLayout rootView;
    public final LinearLayout sortTab;
    /**
     * tab is the material-components TabLayout, distinct from the LinearLayout held in sortTab.
     */
    public final TabLayout tab;
    public final TextView tvSortByDefault;
    public final TextView tvSortByTime;

    private FragmentAllCommentBinding(LinearLayout rootView, MDToolbar baseToolbar, FrameLayout frame, ImageView ivAd, LoadingLayout loadingLayout, LinearLayout sortTab, TabLayout tab, TextView tvSortByDefault, TextView tvSortByTime) {
        this.rootView = rootView;
        this.baseToolbar = baseToolbar;
        this.frame = frame;
        this.ivAd = ivAd;
        this.loadingLayout = loadingLayout;
        this.sortTab = sortTab;
        this.tab = tab;
        this.tvSortByDefault = tvSortByDefault;
        this.tvSortByTime = tvSortByTime;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the root is neither attached nor given parent layout parameters.
     */
    public static FragmentAllCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent shapes layout parameters during inflation but is only added to when attachToParent is
     * true, which then requires it to be non-null.
     */
    public static FragmentAllCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_all_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is base_toolbar, frame, iv_ad, loading_layout, sort_tab, tab,
     * tv_sort_by_default, tv_sort_by_time. Example: when iv_ad is absent, base_toolbar and frame
     * resolve, the message becomes "Missing required view with ID: ivAd", and the later five
     * lookups never run.
     */
    public static FragmentAllCommentBinding bind(View view) {
        String missingId;
        MDToolbar baseToolbar = (MDToolbar) view.findViewById(R.id.base_toolbar);
        if (baseToolbar != null) {
            FrameLayout frame = (FrameLayout) view.findViewById(R.id.frame);
            if (frame != null) {
                ImageView ivAd = (ImageView) view.findViewById(R.id.iv_ad);
                if (ivAd != null) {
                    LoadingLayout loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
                    if (loadingLayout != null) {
                        LinearLayout sortTab = (LinearLayout) view.findViewById(R.id.sort_tab);
                        if (sortTab != null) {
                            TabLayout tab = (TabLayout) view.findViewById(R.id.tab);
                            if (tab != null) {
                                TextView tvSortByDefault = (TextView) view.findViewById(R.id.tv_sort_by_default);
                                if (tvSortByDefault != null) {
                                    TextView tvSortByTime = (TextView) view.findViewById(R.id.tv_sort_by_time);
                                    if (tvSortByTime != null) {
                                        // The cast throws ClassCastException if the supplied root
                                        // is not a LinearLayout.
                                        return new FragmentAllCommentBinding((LinearLayout) view, baseToolbar, frame, ivAd, loadingLayout, sortTab, tab, tvSortByDefault, tvSortByTime);
                                    }
                                    missingId = "tvSortByTime";
                                } else {
                                    missingId = "tvSortByDefault";
                                }
                            } else {
                                missingId = "tab";
                            }
                        } else {
                            missingId = "sortTab";
                        }
                    } else {
                        missingId = "loadingLayout";
                    }
                } else {
                    missingId = "ivAd";
                }
            } else {
                missingId = "frame";
            }
        } else {
            missingId = "baseToolbar";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
