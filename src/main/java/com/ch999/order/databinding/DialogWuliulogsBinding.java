/*
 * Wraps an inflated dialog_wuliulogs layout with a LinearLayout root and exposes its title
 * TextView, its RecyclerView, the LinearLayout button row and its two button TextViews as final
 * fields. Both inflate overloads inflate the layout, attach it only on request, and then hand the
 * root to bind. Code that already has the view can call bind directly. bind looks up every child
 * by ID and throws if any one is absent, so a binding that gets built never holds a null view.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class DialogWuliulogsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final LinearLayout layoutBtn;

    @NonNull
    public final RecyclerView rvMsgs;

    @NonNull
    public final TextView tvTitle;

    private DialogWuliulogsBinding(
            @NonNull LinearLayout rootView, 
            @NonNull TextView btnCancel, 
            @NonNull TextView btnOk, 
            @NonNull LinearLayout layoutBtn, 
            @NonNull RecyclerView rvMsgs, 
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.layoutBtn = layoutBtn;
        this.rvMsgs = rvMsgs;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater has no container to build layout params from and
     * the root's layout_ attributes from the XML are dropped.
     */
    @NonNull
    public static DialogWuliulogsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWuliulogsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching happens in the next step, so bind searches the new root and not the parent.
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_wuliulogs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWuliulogsBinding bind(@NonNull View rootView) {
        String missingId;
        // Each step stores its field name in missingId before the lookup, so a break leaves the
        // name of the first view not found. The views are checked in this fixed order, and none
        // after the missing one is looked up.
        missingId: {
            missingId = "btnCancel";
            TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
            if (btnCancel == null) {
                break missingId;
            }

            missingId = "btnOk";
            TextView btnOk = rootView.findViewById(R.id.btn_ok);
            if (btnOk == null) {
                break missingId;
            }

            missingId = "layoutBtn";
            LinearLayout layoutBtn = rootView.findViewById(R.id.layout_btn);
            if (layoutBtn == null) {
                break missingId;
            }

            missingId = "rvMsgs";
            RecyclerView rvMsgs = rootView.findViewById(R.id.rv_msgs);
            if (rvMsgs == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type fails here
            // with a ClassCastException.
            return new DialogWuliulogsBinding((LinearLayout) rootView, btnCancel, btnOk, layoutBtn,
                    rvMsgs, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
