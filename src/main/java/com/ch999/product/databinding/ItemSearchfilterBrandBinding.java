/*
 * Binds the search-filter brand item, a LinearLayout root containing an inner LinearLayout, a name
 * TextView and a tag view of any type. bind looks them up in the order layout, name, tag, and the
 * first one it cannot find ends binding with a NullPointerException naming it.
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

public final class ItemSearchfilterBrandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field is named layout_2 but is bound to R.id.layout.
     */
    @NonNull
    public final LinearLayout layout_2;

    @NonNull
    public final TextView name;

    @NonNull
    public final View tag;

    private ItemSearchfilterBrandBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layout_2, @NonNull TextView name, @NonNull View tag) {
        this.rootView = rootView;
        this.layout_2 = layout_2;
        this.name = name;
        this.tag = tag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchfilterBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchfilterBrandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added by hand, so the returned binding's root is the item
        // itself; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_searchfilter_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchfilterBrandBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // The reported name is "layout", the id's name, not the field name layout_2.
            missingId = "layout";
            LinearLayout layout_2 = (LinearLayout) rootView.findViewById(R.id.layout);
            if (layout_2 == null) {
                break missingId;
            }

            missingId = "name";
            TextView name = (TextView) rootView.findViewById(R.id.name);
            if (name == null) {
                break missingId;
            }

            missingId = "tag";
            // Kept as a plain View with no cast, so any widget type carrying R.id.tag is accepted.
            View tag = rootView.findViewById(R.id.tag);
            if (tag == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the root cast needs a LinearLayout.
            return new ItemSearchfilterBrandBinding((LinearLayout) rootView, layout_2, name, tag);
        }
        // Example: if layout and name are present but tag is absent, the message is "Missing
        // required view with ID: tag".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
