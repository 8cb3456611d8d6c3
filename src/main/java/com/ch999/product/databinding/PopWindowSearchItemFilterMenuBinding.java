/*
 * Binds the pop_window_search_item_filter_menu tree, a LinearLayout root holding an ImageView, a
 * nested LinearLayout and a TextView, into one final holder. inflate inflates the layout, attaches
 * it to a parent when asked, and delegates to bind. bind finds iv_check, synthesize and textView
 * in that order and builds the binding only if all three exist. The field names match the ids
 * except for casing, and the error message uses the field names.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class PopWindowSearchItemFilterMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final LinearLayout synthesize;

    @NonNull
    public final TextView textView;

    private PopWindowSearchItemFilterMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
            @NonNull LinearLayout synthesize, @NonNull TextView textView) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.synthesize = synthesize;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopWindowSearchItemFilterMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach, so the root comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWindowSearchItemFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is this layout's own LinearLayout and not the
        // parent.
        View root = inflater.inflate(R.layout.pop_window_search_item_filter_menu, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopWindowSearchItemFilterMenuBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its field name.
        String missingView;
        missingId: {
            missingView = "ivCheck";
            ImageView ivCheck = (ImageView) rootView.findViewById(R.id.iv_check);
            if (ivCheck == null) {
                break missingId;
            }

            missingView = "synthesize";
            LinearLayout synthesize = (LinearLayout) rootView.findViewById(R.id.synthesize);
            if (synthesize == null) {
                break missingId;
            }

            missingView = "textView";
            TextView textView = (TextView) rootView.findViewById(R.id.textView);
            if (textView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view with a different root type
            // throws ClassCastException.
            return new PopWindowSearchItemFilterMenuBinding((LinearLayout) rootView, ivCheck, synthesize, textView);
        }
        // Example: if iv_check is found but the view with id synthesize is not, the message ends
        // in "synthesize" and textView is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
