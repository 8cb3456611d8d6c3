/*
 * Maps the dialog_product_detail_useraddr layout, a LinearLayout root with a Button and a
 * RecyclerView, onto final fields. inflate creates the tree and hands it to bind, which resolves
 * both children or throws.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class DialogProductDetailUseraddrBinding implements ViewBinding {
    public final Button btnSetAddr;
    public final RecyclerView recyclerView;
    private final LinearLayout rootView;

    private DialogProductDetailUseraddrBinding(LinearLayout rootView, Button btnSetAddr, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnSetAddr = btnSetAddr;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogProductDetailUseraddrBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly. The root is added to parent only when attachToParent is
     * true, and that case requires a non-null parent.
     */
    public static DialogProductDetailUseraddrBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_product_detail_useraddr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * btn_set_addr is checked first, so when both IDs are absent the message names only btnSetAddr
     * and recycler_view is never looked up.
     */
    public static DialogProductDetailUseraddrBinding bind(View view) {
        String missingId;
        Button btnSetAddr = (Button) view.findViewById(R.id.btn_set_addr);
        if (btnSetAddr != null) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                // Casting the supplied view to LinearLayout throws ClassCastException if bind
                // receives a tree with a different root type.
                return new DialogProductDetailUseraddrBinding((LinearLayout) view, btnSetAddr, recyclerView);
            }
            missingId = "recyclerView";
        } else {
            missingId = "btnSetAddr";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
