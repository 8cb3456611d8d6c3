/*
 * Gives the layout_product_combo tree a single holder with one final, non-null field for each of
 * its seven child views: five TextViews, a LinearLayout and a RecyclerView, all under a
 * LinearLayout root. inflate inflates the layout, optionally adds it to a parent, and then calls
 * bind. bind finds each id under the root in field order and constructs the binding only when all
 * seven views are present. Because every field is set once in the private constructor, references
 * taken from a binding stay tied to that inflated tree.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class LayoutProductComboBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView, so bind casts whatever sits under btn_more_combo_product to TextView. A
     * Button also passes that cast, since Button extends TextView.
     */
    @NonNull
    public final TextView btnMoreComboProduct;

    @NonNull
    public final LinearLayout llProductCombo;

    @NonNull
    public final RecyclerView rvComboList;

    @NonNull
    public final TextView tvBuyCombo;

    @NonNull
    public final TextView tvComboDiscount;

    @NonNull
    public final TextView tvComboOriginTotal;

    @NonNull
    public final TextView tvComboTotal;

    private LayoutProductComboBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMoreComboProduct,
            @NonNull LinearLayout llProductCombo, @NonNull RecyclerView rvComboList, @NonNull TextView tvBuyCombo,
            @NonNull TextView tvComboDiscount, @NonNull TextView tvComboOriginTotal,
            @NonNull TextView tvComboTotal) {
        this.rootView = rootView;
        this.btnMoreComboProduct = btnMoreComboProduct;
        this.llProductCombo = llProductCombo;
        this.rvComboList = rvComboList;
        this.tvBuyCombo = tvBuyCombo;
        this.tvComboDiscount = tvComboDiscount;
        this.tvComboOriginTotal = tvComboOriginTotal;
        this.tvComboTotal = tvComboTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProductComboBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller must add the returned root to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProductComboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false flag makes inflate return the layout root itself, which is what bind and
        // getRoot expect. Attaching to the parent happens only afterwards, through addView.
        View root = inflater.inflate(R.layout.layout_product_combo, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent would call addView on null, so that
            // combination needs a real parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProductComboBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its field name.
        String missingView;
        missingId: {
            missingView = "btnMoreComboProduct";
            TextView btnMoreComboProduct = (TextView) rootView.findViewById(R.id.btn_more_combo_product);
            if (btnMoreComboProduct == null) {
                break missingId;
            }

            missingView = "llProductCombo";
            LinearLayout llProductCombo = (LinearLayout) rootView.findViewById(R.id.ll_product_combo);
            if (llProductCombo == null) {
                break missingId;
            }

            missingView = "rvComboList";
            RecyclerView rvComboList = (RecyclerView) rootView.findViewById(R.id.rv_combo_list);
            if (rvComboList == null) {
                break missingId;
            }

            missingView = "tvBuyCombo";
            TextView tvBuyCombo = (TextView) rootView.findViewById(R.id.tv_buy_combo);
            if (tvBuyCombo == null) {
                break missingId;
            }

            missingView = "tvComboDiscount";
            TextView tvComboDiscount = (TextView) rootView.findViewById(R.id.tv_combo_discount);
            if (tvComboDiscount == null) {
                break missingId;
            }

            missingView = "tvComboOriginTotal";
            TextView tvComboOriginTotal = (TextView) rootView.findViewById(R.id.tv_combo_origin_total);
            if (tvComboOriginTotal == null) {
                break missingId;
            }

            missingView = "tvComboTotal";
            TextView tvComboTotal = (TextView) rootView.findViewById(R.id.tv_combo_total);
            if (tvComboTotal == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a layout whose top-level view is of another type
            // makes this cast throw ClassCastException.
            return new LayoutProductComboBinding((LinearLayout) rootView, btnMoreComboProduct, llProductCombo,
                    rvComboList, tvBuyCombo, tvComboDiscount, tvComboOriginTotal, tvComboTotal);
        }
        // Example: if btn_more_combo_product, ll_product_combo and rv_combo_list are all found but
        // tv_buy_combo is not, the break leaves missingView as "tvBuyCombo". The last three views
        // are not searched for at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
