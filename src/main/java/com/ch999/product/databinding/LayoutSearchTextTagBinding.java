/*
 * Exposes the two LinearLayouts of the layout_search_text_tag tree, whose root is a
 * HorizontalScrollView, through one final holder. inflate inflates the layout, optionally attaches
 * it to a parent, and then hands the root to bind. bind looks up ll_search_text and then
 * ll_search_text_tag, returning a binding only when both are found. Because findViewById searches
 * the whole subtree, either layout may sit at any depth below the scroll view.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class LayoutSearchTextTagBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView rootView;

    @NonNull
    public final LinearLayout llSearchText;

    @NonNull
    public final LinearLayout llSearchTextTag;

    private LayoutSearchTextTagBinding(@NonNull HorizontalScrollView rootView, @NonNull LinearLayout llSearchText,
            @NonNull LinearLayout llSearchTextTag) {
        this.rootView = rootView;
        this.llSearchText = llSearchText;
        this.llSearchTextTag = llSearchTextTag;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchTextTagBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller receives a detached root and must place it in a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchTextTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so root is the HorizontalScrollView itself rather
        // than the parent.
        View root = inflater.inflate(R.layout.layout_search_text_tag, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchTextTagBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its field name.
        String missingView;
        missingId: {
            missingView = "llSearchText";
            LinearLayout llSearchText = (LinearLayout) rootView.findViewById(R.id.ll_search_text);
            if (llSearchText == null) {
                break missingId;
            }

            missingView = "llSearchTextTag";
            LinearLayout llSearchTextTag = (LinearLayout) rootView.findViewById(R.id.ll_search_text_tag);
            if (llSearchTextTag == null) {
                break missingId;
            }

            // The root is cast to HorizontalScrollView; a layout whose root is another type fails
            // here with ClassCastException.
            return new LayoutSearchTextTagBinding((HorizontalScrollView) rootView, llSearchText, llSearchTextTag);
        }
        // Example: if ll_search_text is found but ll_search_text_tag is not, the message ends in
        // "llSearchTextTag".
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
