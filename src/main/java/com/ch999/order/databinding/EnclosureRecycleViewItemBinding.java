/*
 * Binds the enclosure_recycle_view_item layout, a LinearLayout root holding one TextView. Both
 * inflate overloads inflate without attaching, add the root to the parent only when asked, and
 * then defer to bind, which resolves the TextView by ID and throws if it is absent.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class EnclosureRecycleViewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private EnclosureRecycleViewItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnclosureRecycleViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnclosureRecycleViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by hand below, so bind
        // always receives the item's own root.
        View root = inflater.inflate(R.layout.enclosure_recycle_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnclosureRecycleViewItemBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "textView";
            TextView textView = rootView.findViewById(R.id.text_view);
            if (textView == null) {
                break missingId;
            }

            return new EnclosureRecycleViewItemBinding((LinearLayout) rootView, textView);
        }
        // For example, a view without R.id.text_view ends here with the message "Missing required
        // view with ID: textView". The message gives the field name, not the resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
