/*
 * Gives typed access to a layout whose root is a single TextView. Both inflate overloads inflate
 * R.layout.tv_and and hand the root to bind, whose cast makes getRoot return that same view.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class TvAndBinding implements ViewBinding {
    private final TextView rootView;

    private TvAndBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static TvAndBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TvAndBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root's layout params
        // for it, while the addView below does the attaching.
        View root = inflater.inflate(R.layout.tv_and, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TvAndBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TvAndBinding((TextView) rootView);
    }
}
