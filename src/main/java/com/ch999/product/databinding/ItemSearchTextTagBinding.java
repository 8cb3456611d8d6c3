/*
 * Binds the search text tag item, a LinearLayout root with a single TextView, and exposes that
 * TextView after checking it exists.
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

public final class ItemSearchTextTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSearchText;

    private ItemSearchTextTagBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvSearchText) {
        this.rootView = rootView;
        this.tvSearchText = tvSearchText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchTextTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchTextTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching happens through
        // addView, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_text_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchTextTagBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "tvSearchText";
            // The cast fails with ClassCastException if the view carrying tv_search_text is not a
            // TextView.
            TextView tvSearchText = (TextView) rootView.findViewById(R.id.tv_search_text);
            if (tvSearchText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws.
            return new ItemSearchTextTagBinding((LinearLayout) rootView, tvSearchText);
        }
        // Example: without tv_search_text in the tree, this throws "Missing required view with ID:
        // tvSearchText".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
