/*
 * Holds the ImageView and TextView of the item_prosearch_discovery layout, whose root must be a
 * LinearLayout. Callers either inflate the layout, optionally attaching it to a non-null parent,
 * or pass an existing tree to bind. Both paths run through bind, which checks
 * iv_popular_search_tag and then tv_popular_search_text.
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

public final class ItemProsearchDiscoveryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivPopularSearchTag;
    public final TextView tvPopularSearchText;

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    private ItemProsearchDiscoveryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPopularSearchTag, @NonNull TextView tvPopularSearchText) {
        this.rootView = rootView;
        this.ivPopularSearchTag = ivPopularSearchTag;
        this.tvPopularSearchText = tvPopularSearchText;
    }

    /**
     * With no parent, the inflater turns none of the root's layout_ attributes into LayoutParams.
     */
    @NonNull
    public static ItemProsearchDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProsearchDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_prosearch_discovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProsearchDiscoveryBinding bind(@NonNull View rootView) {
        String missingId;
        // findViewById also matches rootView itself, so an ID placed on the root would satisfy
        // this lookup if the class fits.
        ImageView ivPopularSearchTag = (ImageView) rootView.findViewById(R.id.iv_popular_search_tag);
        if (ivPopularSearchTag != null) {
            TextView tvPopularSearchText = (TextView) rootView.findViewById(R.id.tv_popular_search_text);
            if (tvPopularSearchText != null) {
                return new ItemProsearchDiscoveryBinding((LinearLayout) rootView, ivPopularSearchTag, tvPopularSearchText);
            }
            missingId = "tvPopularSearchText";
        } else {
            missingId = "ivPopularSearchTag";
        }
        // missingId is set on both failure paths. For example, it is "tvPopularSearchText" when
        // only the image is found, so the message names the first absent field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
