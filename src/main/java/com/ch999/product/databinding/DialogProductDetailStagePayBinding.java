/*
 * Gives typed access to the views of the dialog_product_detail_stage_pay layout, whose root is a
 * FrameLayout. Either inflate method builds the view tree and ends in bind, and bind can also take
 * a view that was inflated elsewhere. bind resolves each required child by ID. It wraps the two
 * included label sections in their own ItemProductDetailClickLabelSimpleBinding objects, so
 * callers reach those sections' views through stageSocial and stageStudent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class DialogProductDetailStagePayBinding implements ViewBinding {
    public final TextView detail;
    public final ImageView ivClose;
    private final FrameLayout rootView;
    public final ItemProductDetailClickLabelSimpleBinding stageSocial;
    public final ItemProductDetailClickLabelSimpleBinding stageStudent;
    public final TextView title;

    private DialogProductDetailStagePayBinding(FrameLayout rootView, TextView detail, ImageView ivClose, ItemProductDetailClickLabelSimpleBinding stageSocial, ItemProductDetailClickLabelSimpleBinding stageStudent, TextView title) {
        this.rootView = rootView;
        this.detail = detail;
        this.ivClose = ivClose;
        this.stageSocial = stageSocial;
        this.stageStudent = stageStudent;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static DialogProductDetailStagePayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater with attach forced to false, so it only supplies layout
     * parameters. The root is added by hand when attachToParent is true, and that case fails at
     * parent.addView if parent is null.
     */
    public static DialogProductDetailStagePayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_product_detail_stage_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first absent ID. For example, if detail and
     * ivClose are found but stage_social is not, the message is "Missing required view with ID:
     * stageSocial", which names the field rather than the resource ID.
     */
    public static DialogProductDetailStagePayBinding bind(View view) {
        String missingId;
        TextView detail = (TextView) view.findViewById(R.id.detail);
        if (detail != null) {
            ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
            if (ivClose != null) {
                View stageSocial = view.findViewById(R.id.stage_social);
                if (stageSocial != null) {
                    // The included section is bound as soon as it is found, so anything thrown by
                    // this bind call surfaces before stage_student is checked.
                    ItemProductDetailClickLabelSimpleBinding binding_stageSocial = ItemProductDetailClickLabelSimpleBinding.bind(stageSocial);
                    View stageStudent = view.findViewById(R.id.stage_student);
                    if (stageStudent != null) {
                        ItemProductDetailClickLabelSimpleBinding binding_stageStudent = ItemProductDetailClickLabelSimpleBinding.bind(stageStudent);
                        TextView title = (TextView) view.findViewById(R.id.title);
                        if (title != null) {
                            // The cast assumes the layout's top view is a FrameLayout; any other
                            // root type throws ClassCastException here.
                            return new DialogProductDetailStagePayBinding((FrameLayout) view, detail, ivClose, binding_stageSocial, binding_stageStudent, title);
                        }
                        missingId = "title";
                    } else {
                        missingId = "stageStudent";
                    }
                } else {
                    missingId = "stageSocial";
                }
            } else {
                missingId = "ivClose";
            }
        } else {
            missingId = "detail";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
