/*
 * Binds the search-history item layout, a LinearLayout root with one TextView named content, and
 * fails fast when that child is absent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    private ItemSearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached and added manually, so the result is the row and
        // not the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
        String missingId;
        // The labeled block lets a failed lookup skip the return and land on the single throw,
        // with missingId naming what was absent.
        missingId: {
            missingId = "content";
            TextView content = (TextView) rootView.findViewById(R.id.content);
            if (content == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout's top view is a
            // LinearLayout.
            return new ItemSearchHistoryBinding((LinearLayout) rootView, content);
        }
        // Example: with no view carrying R.id.content, the message is "Missing required view with
        // ID: content".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
