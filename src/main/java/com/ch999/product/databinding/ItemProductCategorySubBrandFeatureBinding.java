/*
 * Gives typed access to the five children of the item_product_category_sub_brand_feature layout,
 * whose root is an RCRelativeLayout. Either inflate overload creates the tree and ends in bind.
 * bind searches the root for each id in a fixed order and throws on the first one it cannot find.
 * A caller therefore gets either a binding with every field set or an exception, never a partial
 * binding.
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
import com.gcssloop.widget.RCRelativeLayout;

public final class ItemProductCategorySubBrandFeatureBinding implements ViewBinding {
    @NonNull
    private final RCRelativeLayout rootView;

    @NonNull
    public final LinearLayout llCategoryTitleText;

    @NonNull
    public final LinearLayout more;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView title;

    private ItemProductCategorySubBrandFeatureBinding(@NonNull RCRelativeLayout rootView,
            @NonNull LinearLayout llCategoryTitleText, @NonNull LinearLayout more,
            @NonNull TextView moreText, @NonNull RecyclerView rv, @NonNull TextView title) {
        this.rootView = rootView;
        this.llCategoryTitleText = llCategoryTitleText;
        this.more = more;
        this.moreText = moreText;
        this.rv = rv;
        this.title = title;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductCategorySubBrandFeatureBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent means the root view's XML layout_ attributes are not applied, because the
        // inflater has no container to generate params for.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductCategorySubBrandFeatureBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root instead of the parent, while
        // the parent still decides the layout params. The view is attached by hand only when
        // asked, and a null parent in that case throws on addView.
        View root = inflater.inflate(R.layout.item_product_category_sub_brand_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductCategorySubBrandFeatureBinding bind(
            @NonNull View rootView) {
        // On a missing view, the field name of that view is reported.
        String missingId;
        // Because the block exits at the first failed lookup, only one missing view is ever
        // reported. For example, if both more and more_text are absent, the message names "more",
        // since it is checked before "moreText".
        missingId: {
            missingId = "llCategoryTitleText";
            // A view with this id but of another class fails here with ClassCastException, not
            // with the missing-view message.
            LinearLayout llCategoryTitleText = (LinearLayout) rootView.findViewById(R.id.ll_category_title_text);
            if (llCategoryTitleText == null) {
                break missingId;
            }

            missingId = "more";
            LinearLayout more = (LinearLayout) rootView.findViewById(R.id.more);
            if (more == null) {
                break missingId;
            }

            missingId = "moreText";
            TextView moreText = (TextView) rootView.findViewById(R.id.more_text);
            if (moreText == null) {
                break missingId;
            }

            missingId = "rv";
            RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.rv);
            if (rv == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = (TextView) rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // The root is cast to RCRelativeLayout only after all five children are found, so a
            // root of another class throws ClassCastException at this point.
            return new ItemProductCategorySubBrandFeatureBinding((RCRelativeLayout) rootView,
                    llCategoryTitleText, more, moreText, rv, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
