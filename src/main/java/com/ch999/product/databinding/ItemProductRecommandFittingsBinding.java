/*
 * Wraps the item_product_recommand_fittings layout, whose root is a LinearLayout. bind looks up
 * four child views, throws a NullPointerException naming the first one it cannot find, and
 * otherwise keeps all of them plus the root in final fields for callers to read directly. Both
 * inflate overloads build the layout and hand its root to bind, so every instance, however it was
 * made, holds the same non-null set of views.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.ch999.product.customize.AutoHeightViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class ItemProductRecommandFittingsBinding implements ViewBinding {

    /**
     * Never null once constructed, because bind throws before the constructor runs if any lookup
     * returns null.
     */
    public final CircleIndicator indicatorRecommendFittings;

    public final AutoHeightViewPager listRecommendFittings;

    /**
     * Kept private and handed out through getRoot, typed as LinearLayout because bind casts the
     * passed root to that class.
     */
    private final LinearLayout rootView;

    public final LinearLayout recommendFittingsTitle;

    public final TextView tvSeeMoreRecommand;

    private ItemProductRecommandFittingsBinding(LinearLayout rootView, CircleIndicator indicatorRecommendFittings, AutoHeightViewPager listRecommendFittings, LinearLayout recommendFittingsTitle, TextView tvSeeMoreRecommand) {
        this.rootView = rootView;
        this.indicatorRecommendFittings = indicatorRecommendFittings;
        this.listRecommendFittings = listRecommendFittings;
        this.recommendFittingsTitle = recommendFittingsTitle;
        this.tvSeeMoreRecommand = tvSeeMoreRecommand;
    }

    /**
     * Searches rootView and its descendants by ID in a fixed order and stops at the first failure.
     * If both the indicator and the see-more text are absent, only indicatorRecommendFittings is
     * named. A found view of the wrong class, or a root that is not a LinearLayout, ends in a
     * ClassCastException instead.
     */
    public static ItemProductRecommandFittingsBinding bind(View rootView) {
        String missingId;
        CircleIndicator indicatorRecommendFittings = (CircleIndicator) rootView.findViewById(R.id.indicator_recommend_fittings);
        if (indicatorRecommendFittings == null) {
            missingId = "indicatorRecommendFittings";
        } else {
            AutoHeightViewPager listRecommendFittings = (AutoHeightViewPager) rootView.findViewById(R.id.list_recommend_fittings);
            if (listRecommendFittings == null) {
                missingId = "listRecommendFittings";
            } else {
                LinearLayout recommendFittingsTitle = (LinearLayout) rootView.findViewById(R.id.recommend_fittings_title);
                if (recommendFittingsTitle == null) {
                    missingId = "recommendFittingsTitle";
                } else {
                    TextView tvSeeMoreRecommand = (TextView) rootView.findViewById(R.id.tv_see_more_recommand);
                    if (tvSeeMoreRecommand == null) {
                        missingId = "tvSeeMoreRecommand";
                    } else {
                        return new ItemProductRecommandFittingsBinding((LinearLayout) rootView, indicatorRecommendFittings, listRecommendFittings, recommendFittingsTitle, tvSeeMoreRecommand);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemProductRecommandFittingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemProductRecommandFittingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_recommand_fittings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
