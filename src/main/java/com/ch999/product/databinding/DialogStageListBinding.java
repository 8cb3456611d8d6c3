/*
 * Exposes the dialog_stage_list layout as final fields. The LinearLayout root holds a ViewPager, a
 * SlidingTabLayout from the flyco tab library, a ScrollView, a RecyclerView, three LinearLayout
 * containers and two TextViews. The inflate overloads produce the view tree and pass it to bind.
 * bind resolves the nine required children in a fixed order and fails on the first one it cannot
 * find, so every field of a constructed binding is non-null.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ch999.product.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class DialogStageListBinding implements ViewBinding {
    public final ViewPager contentPager;
    public final LinearLayout layoutInstallmentLinks;
    public final RecyclerView list;
    public final LinearLayout llStageExplain;
    /**
     * rlChild is typed LinearLayout, so the view with ID rl_child must be a LinearLayout or the
     * cast in bind throws ClassCastException.
     */
    public final LinearLayout rlChild;
    private final LinearLayout rootView;
    public final ScrollView svList;
    /**
     * The field named title is typed SlidingTabLayout, so it offers tab-strip methods rather than
     * TextView text methods.
     */
    public final SlidingTabLayout title;
    public final TextView tvStageExplain;
    public final TextView tvStageHint;

    private DialogStageListBinding(LinearLayout rootView, ViewPager contentPager, LinearLayout layoutInstallmentLinks, RecyclerView list, LinearLayout llStageExplain, LinearLayout rlChild, ScrollView svList, SlidingTabLayout title, TextView tvStageExplain, TextView tvStageHint) {
        this.rootView = rootView;
        this.contentPager = contentPager;
        this.layoutInstallmentLinks = layoutInstallmentLinks;
        this.list = list;
        this.llStageExplain = llStageExplain;
        this.rlChild = rlChild;
        this.svList = svList;
        this.title = title;
        this.tvStageExplain = tvStageExplain;
        this.tvStageHint = tvStageHint;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with no parent and no attachment, leaving the root detached and without parent
     * layout parameters.
     */
    public static DialogStageListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation itself never attaches. addView runs only for attachToParent true, which then needs
     * a non-null parent.
     */
    public static DialogStageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_stage_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is content_pager, layout_installment_links, list, ll_stage_explain, rl_child,
     * sv_list, title, tv_stage_explain, tv_stage_hint. Example: if only tv_stage_hint is absent,
     * the eight earlier lookups succeed and the message is "Missing required view with ID:
     * tvStageHint".
     */
    public static DialogStageListBinding bind(View view) {
        String missingId;
        ViewPager contentPager = (ViewPager) view.findViewById(R.id.content_pager);
        if (contentPager != null) {
            LinearLayout layoutInstallmentLinks = (LinearLayout) view.findViewById(R.id.layout_installment_links);
            if (layoutInstallmentLinks != null) {
                RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
                if (list != null) {
                    LinearLayout llStageExplain = (LinearLayout) view.findViewById(R.id.ll_stage_explain);
                    if (llStageExplain != null) {
                        LinearLayout rlChild = (LinearLayout) view.findViewById(R.id.rl_child);
                        if (rlChild != null) {
                            ScrollView svList = (ScrollView) view.findViewById(R.id.sv_list);
                            if (svList != null) {
                                // The cast throws ClassCastException rather than returning null if
                                // the view with ID title is some other type.
                                SlidingTabLayout title = (SlidingTabLayout) view.findViewById(R.id.title);
                                if (title != null) {
                                    TextView tvStageExplain = (TextView) view.findViewById(R.id.tv_stage_explain);
                                    if (tvStageExplain != null) {
                                        TextView tvStageHint = (TextView) view.findViewById(R.id.tv_stage_hint);
                                        if (tvStageHint != null) {
                                            // The root is cast to LinearLayout, so bind rejects a
                                            // tree with any other root type with
                                            // ClassCastException.
                                            return new DialogStageListBinding((LinearLayout) view, contentPager, layoutInstallmentLinks, list, llStageExplain, rlChild, svList, title, tvStageExplain, tvStageHint);
                                        }
                                        missingId = "tvStageHint";
                                    } else {
                                        missingId = "tvStageExplain";
                                    }
                                } else {
                                    missingId = "title";
                                }
                            } else {
                                missingId = "svList";
                            }
                        } else {
                            missingId = "rlChild";
                        }
                    } else {
                        missingId = "llStageExplain";
                    }
                } else {
                    missingId = "list";
                }
            } else {
                missingId = "layoutInstallmentLinks";
            }
        } else {
            missingId = "contentPager";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
