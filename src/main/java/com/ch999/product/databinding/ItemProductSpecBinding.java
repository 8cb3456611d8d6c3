/*
 * Binds the item_product_spec layout, rooted in a LinearLayout, to four descendants: an
 * AutoFlowLayout from com.example.library, an ImageView and two TextViews. inflate builds the
 * tree, attaches it only when asked, and calls bind. bind looks up afl, iv_spec, tv_rank_hint and
 * tv_spec_title in that order and stops at the first absent one. For example, it throws with
 * "ivSpec" when afl exists but iv_spec does not.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.example.library.AutoFlowLayout;

public final class ItemProductSpecBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The view at R.id.afl must be an AutoFlowLayout or a subclass, or bind's cast throws
     * ClassCastException.
     */
    public final AutoFlowLayout afl;
    public final ImageView ivSpec;
    public final TextView tvRankHint;
    public final TextView tvSpecTitle;

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    private ItemProductSpecBinding(@NonNull LinearLayout rootView, @NonNull AutoFlowLayout afl, @NonNull ImageView ivSpec, @NonNull TextView tvRankHint, @NonNull TextView tvSpecTitle) {
        this.rootView = rootView;
        this.afl = afl;
        this.ivSpec = ivSpec;
        this.tvRankHint = tvRankHint;
        this.tvSpecTitle = tvSpecTitle;
    }

    @NonNull
    public static ItemProductSpecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_spec, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductSpecBinding bind(@NonNull View rootView) {
        String missingId;
        AutoFlowLayout afl = (AutoFlowLayout) rootView.findViewById(R.id.afl);
        if (afl != null) {
            ImageView ivSpec = (ImageView) rootView.findViewById(R.id.iv_spec);
            if (ivSpec != null) {
                TextView tvRankHint = (TextView) rootView.findViewById(R.id.tv_rank_hint);
                if (tvRankHint != null) {
                    TextView tvSpecTitle = (TextView) rootView.findViewById(R.id.tv_spec_title);
                    if (tvSpecTitle != null) {
                        // Reached only after all four lookups succeed, so no public field of the
                        // result is null.
                        return new ItemProductSpecBinding((LinearLayout) rootView, afl, ivSpec, tvRankHint, tvSpecTitle);
                    }
                    missingId = "tvSpecTitle";
                } else {
                    missingId = "tvRankHint";
                }
            } else {
                missingId = "ivSpec";
            }
        } else {
            missingId = "afl";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
