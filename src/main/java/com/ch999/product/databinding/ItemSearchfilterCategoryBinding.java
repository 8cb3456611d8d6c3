/*
 * Binds the search-filter category item: a LinearLayout root with an image, a RelativeLayout and a
 * text label. bind resolves img, rl and text in that order, throws on the first one that is
 * absent, and otherwise passes all of them with the root to the private constructor.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemSearchfilterCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final TextView text;

    /**
     * Private, so each instance comes from bind and holds only views that were found non-null.
     */
    private ItemSearchfilterCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
            @NonNull RelativeLayout rl, @NonNull TextView text) {
        this.rootView = rootView;
        this.img = img;
        this.rl = rl;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchfilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchfilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation; when attachToParent is true, addView is
        // called on parent, which must then be non-null.
        View root = inflater.inflate(R.layout.item_searchfilter_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchfilterCategoryBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "img";
            // The lookup covers the root and all its descendants, and the first match for the id
            // is returned.
            ImageView img = (ImageView) rootView.findViewById(R.id.img);
            if (img == null) {
                break missingId;
            }

            missingId = "rl";
            // Throws ClassCastException if the view with id rl is not a RelativeLayout.
            RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.rl);
            if (rl == null) {
                break missingId;
            }

            missingId = "text";
            TextView text = (TextView) rootView.findViewById(R.id.text);
            if (text == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws.
            return new ItemSearchfilterCategoryBinding((LinearLayout) rootView, img, rl, text);
        }
        // Example: if img is present but rl is absent, missingId was set to "rl" just before the
        // failed lookup, so the message is "Missing required view with ID: rl".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
