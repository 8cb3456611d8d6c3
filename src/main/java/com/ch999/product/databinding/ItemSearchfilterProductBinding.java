/*
 * Binds the search-filter product item, a LinearLayout root with one TextView, and throws if that
 * TextView is absent.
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

public final class ItemSearchfilterProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private ItemSearchfilterProductBinding(@NonNull LinearLayout rootView,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchfilterProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchfilterProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the optional addView afterwards keeps the returned root equal
        // to the item, and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_searchfilter_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchfilterProductBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "text";
            // The cast throws ClassCastException if the view with this id is not a TextView.
            TextView text = (TextView) rootView.findViewById(R.id.text);
            if (text == null) {
                break missingId;
            }

            // Reached only after text is found; the root must be a LinearLayout.
            return new ItemSearchfilterProductBinding((LinearLayout) rootView, text);
        }
        // Example: with no R.id.text in the tree, the message is "Missing required view with ID:
        // text".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
