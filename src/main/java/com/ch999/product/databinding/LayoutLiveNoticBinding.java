/*
 * Holds typed references to the root RelativeLayout and three child views of the layout_live_notic
 * layout, so callers reach them without their own findViewById calls. Either inflate overload
 * inflates the layout and hands its root to bind, which looks up each child by id and then either
 * builds the binding or throws. bind can also be called directly on a view that was inflated
 * elsewhere. All fields are final and set once in the private constructor, so a binding always
 * reflects the one view tree it was bound to.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class LayoutLiveNoticBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clLiveNotic;

    @NonNull
    public final ImageView ivLiveNoticImg;

    @NonNull
    public final TextView tvLiveNoticContent;

    private LayoutLiveNoticBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clLiveNotic,
            @NonNull ImageView ivLiveNoticImg, @NonNull TextView tvLiveNoticContent) {
        this.rootView = rootView;
        this.clLiveNotic = clLiveNotic;
        this.ivLiveNoticImg = ivLiveNoticImg;
        this.tvLiveNoticContent = tvLiveNoticContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLiveNoticBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegating with a null parent and no attach means the returned root is detached and gets
        // no layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveNoticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent. Attaching is done separately by addView, and attachToParent true
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_live_notic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveNoticBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its field name.
        String missingView;
        missingId: {
            missingView = "clLiveNotic";
            ConstraintLayout clLiveNotic = (ConstraintLayout) rootView.findViewById(R.id.cl_live_notic);
            if (clLiveNotic == null) {
                break missingId;
            }

            missingView = "ivLiveNoticImg";
            ImageView ivLiveNoticImg = (ImageView) rootView.findViewById(R.id.iv_live_notic_img);
            if (ivLiveNoticImg == null) {
                break missingId;
            }

            missingView = "tvLiveNoticContent";
            TextView tvLiveNoticContent = (TextView) rootView.findViewById(R.id.tv_live_notic_content);
            if (tvLiveNoticContent == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout, so binding a view whose root is some other type
            // fails with ClassCastException.
            return new LayoutLiveNoticBinding((RelativeLayout) rootView, clLiveNotic, ivLiveNoticImg, tvLiveNoticContent);
        }
        // Reached only through a break, so missingView holds the last name assigned: with
        // cl_live_notic present but iv_live_notic_img absent, the message ends in "ivLiveNoticImg"
        // and tv_live_notic_content is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
