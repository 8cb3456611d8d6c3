/*
 * Binds the LinearLayout-rooted view_tag layout, which has one required TextView. inflate inflates
 * R.layout.view_tag and calls bind, which finds tv_tag under the root and fails at once if it is
 * absent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ViewTagBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvTag;

    private ViewTagBinding(LinearLayout rootView, TextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching is left to addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewTagBinding bind(View rootView) {
        // A null rootView throws here from findViewById. A root that is not a LinearLayout passes
        // this lookup but fails the cast below with a ClassCastException.
        TextView tvTag = rootView.findViewById(R.id.tv_tag);
        if (tvTag == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvTag"));
        }
        return new ViewTagBinding((LinearLayout) rootView, tvTag);
    }
}
