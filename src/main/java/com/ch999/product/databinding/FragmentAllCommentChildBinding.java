/*
 * Resolves the fragment_all_comment_child layout into final fields: a RelativeLayout root with a
 * CheckBox, an EmptyFlagView, a LinearLayout, a SmartRefreshLayout from the scwang refresh library
 * and a RecyclerView. Inflation through either inflate method ends in bind. bind checks the five
 * required children in order and returns a binding only if all are present.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.commonUI.EmptyFlagView;
import com.ch999.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentAllCommentChildBinding implements ViewBinding {
    public final CheckBox checkboxFilter;
    public final EmptyFlagView emptyFlag;
    public final LinearLayout layoutCheckbox;
    private final RelativeLayout rootView;
    /**
     * The SmartRefreshLayout found under swipe_load_layout; the RecyclerView is held separately in
     * swipeTarget.
     */
    public final SmartRefreshLayout swipeLoadLayout;
    public final RecyclerView swipeTarget;

    private FragmentAllCommentChildBinding(RelativeLayout rootView, CheckBox checkboxFilter, EmptyFlagView emptyFlag, LinearLayout layoutCheckbox, SmartRefreshLayout swipeLoadLayout, RecyclerView swipeTarget) {
        this.rootView = rootView;
        this.checkboxFilter = checkboxFilter;
        this.emptyFlag = emptyFlag;
        this.layoutCheckbox = layoutCheckbox;
        this.swipeLoadLayout = swipeLoadLayout;
        this.swipeTarget = swipeTarget;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the root stays detached and has no parent layout parameters.
     */
    public static FragmentAllCommentChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. The root is added to parent only when attachToParent is true,
     * and that case requires a non-null parent.
     */
    public static FragmentAllCommentChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_all_comment_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is checkbox_filter, empty_flag, layout_checkbox, swipe_load_layout, swipe_target.
     * Example: if empty_flag is absent, checkbox_filter resolves and the message is "Missing
     * required view with ID: emptyFlag"; the remaining three lookups are skipped.
     */
    public static FragmentAllCommentChildBinding bind(View view) {
        String missingId;
        CheckBox checkboxFilter = (CheckBox) view.findViewById(R.id.checkbox_filter);
        if (checkboxFilter != null) {
            EmptyFlagView emptyFlag = (EmptyFlagView) view.findViewById(R.id.empty_flag);
            if (emptyFlag != null) {
                LinearLayout layoutCheckbox = (LinearLayout) view.findViewById(R.id.layout_checkbox);
                if (layoutCheckbox != null) {
                    SmartRefreshLayout swipeLoadLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_load_layout);
                    if (swipeLoadLayout != null) {
                        RecyclerView swipeTarget = (RecyclerView) view.findViewById(R.id.swipe_target);
                        if (swipeTarget != null) {
                            // The given view must be a RelativeLayout, or this cast throws
                            // ClassCastException.
                            return new FragmentAllCommentChildBinding((RelativeLayout) view, checkboxFilter, emptyFlag, layoutCheckbox, swipeLoadLayout, swipeTarget);
                        }
                        missingId = "swipeTarget";
                    } else {
                        missingId = "swipeLoadLayout";
                    }
                } else {
                    missingId = "layoutCheckbox";
                }
            } else {
                missingId = "emptyFlag";
            }
        } else {
            missingId = "checkboxFilter";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
