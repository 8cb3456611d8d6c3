/*
 * Gives typed access to the item_product_tradein_option layout, whose root must be a LinearLayout,
 * through an AutoFlowLayout and a title TextView. The two inflate overloads build the tree, attach
 * it to parent only when asked, and both finish in bind. bind finds trade_in_option_afl first and
 * trade_in_option_title second. When both are missing, the exception therefore names only
 * tradeInOptionAfl.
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
import com.example.library.AutoFlowLayout;

public final class ItemProductTradeinOptionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AutoFlowLayout tradeInOptionAfl;
    public final TextView tradeInOptionTitle;

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    private ItemProductTradeinOptionBinding(@NonNull LinearLayout rootView, @NonNull AutoFlowLayout tradeInOptionAfl, @NonNull TextView tradeInOptionTitle) {
        this.rootView = rootView;
        this.tradeInOptionAfl = tradeInOptionAfl;
        this.tradeInOptionTitle = tradeInOptionTitle;
    }

    @NonNull
    public static ItemProductTradeinOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductTradeinOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_tradein_option, parent, false);
        // A true attachToParent needs a non-null parent; the view is added before bind checks its
        // children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductTradeinOptionBinding bind(@NonNull View rootView) {
        String missingId;
        AutoFlowLayout tradeInOptionAfl = (AutoFlowLayout) rootView.findViewById(R.id.trade_in_option_afl);
        if (tradeInOptionAfl != null) {
            TextView tradeInOptionTitle = (TextView) rootView.findViewById(R.id.trade_in_option_title);
            if (tradeInOptionTitle != null) {
                // Constructed only after both lookups succeed, so neither public field is ever
                // null.
                return new ItemProductTradeinOptionBinding((LinearLayout) rootView, tradeInOptionAfl, tradeInOptionTitle);
            }
            missingId = "tradeInOptionTitle";
        } else {
            missingId = "tradeInOptionAfl";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
