/*
 * Holds the confirm and reset TextViews and the list RecyclerView of the
 * dialog_product_search_top_filter layout, whose root is an RCRelativeLayout from the gcssloop
 * widget library. Both inflate methods build the tree and pass it to bind. bind is also the entry
 * point for a view inflated elsewhere, and it returns a binding only when all three children
 * exist.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.gcssloop.widget.RCRelativeLayout;

public final class DialogProductSearchTopFilterBinding implements ViewBinding {
    public final TextView confirm;
    public final RecyclerView list;
    public final TextView reset;
    private final RCRelativeLayout rootView;

    private DialogProductSearchTopFilterBinding(RCRelativeLayout rootView, TextView confirm, RecyclerView list, TextView reset) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.list = list;
        this.reset = reset;
    }

    @Override
    public RCRelativeLayout getRoot() {
        return this.rootView;
    }

    public static DialogProductSearchTopFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only contributes layout parameters during inflation. The root is added to it
     * afterwards, and only if attachToParent is true.
     */
    public static DialogProductSearchTopFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_product_search_top_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * IDs are checked in the order confirm, list, reset. If confirm exists but list does not, the
     * NullPointerException message ends in "list" and reset is never looked up.
     */
    public static DialogProductSearchTopFilterBinding bind(View view) {
        String missingId;
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        if (confirm != null) {
            RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
            if (list != null) {
                TextView reset = (TextView) view.findViewById(R.id.reset);
                if (reset != null) {
                    // The root must really be an RCRelativeLayout, or the cast throws
                    // ClassCastException.
                    return new DialogProductSearchTopFilterBinding((RCRelativeLayout) view, confirm, list, reset);
                }
                missingId = "reset";
            } else {
                missingId = "list";
            }
        } else {
            missingId = "confirm";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
