/*
 * Holds one inflated hot-rank search row together with direct references to its seven child views,
 * so callers reach those views through fields instead of repeated lookups. Both inflate overloads
 * end in bind, which resolves every child by id once and either returns a fully populated instance
 * or throws. All fields are final and are set only in the private constructor, so an instance
 * never carries a null or reassigned view.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProsearchHotrankBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivHotSearchProduct;

    @NonNull
    public final ImageView ivHotSearchTag;

    @NonNull
    public final View lineDivider;

    @NonNull
    public final LinearLayout llHotSearchTitle;

    @NonNull
    public final TextView tvHotSearchRank;

    @NonNull
    public final TextView tvHotSearchText;

    @NonNull
    public final TextView tvHotSearchTitle;

    /**
     * Private, so bind is the only way to create an instance, and bind calls this only after each
     * argument has been found non-null.
     */
    private ItemProsearchHotrankBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHotSearchProduct,
            @NonNull ImageView ivHotSearchTag, @NonNull View lineDivider,
            @NonNull LinearLayout llHotSearchTitle, @NonNull TextView tvHotSearchRank,
            @NonNull TextView tvHotSearchText, @NonNull TextView tvHotSearchTitle) {
        this.rootView = rootView;
        this.ivHotSearchProduct = ivHotSearchProduct;
        this.ivHotSearchTag = ivHotSearchTag;
        this.lineDivider = lineDivider;
        this.llHotSearchTitle = llHotSearchTitle;
        this.tvHotSearchRank = tvHotSearchRank;
        this.tvHotSearchText = tvHotSearchText;
        this.tvHotSearchTitle = tvHotSearchTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProsearchHotrankBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout's root gets no layout params derived from a parent, and
        // false leaves it detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProsearchHotrankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false and added by hand afterwards, so
        // the returned view is the row itself and not the parent. The parent is still passed so
        // the root's layout attributes become params; when attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_prosearch_hotrank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProsearchHotrankBinding bind(@NonNull View rootView) {
        // missingId is overwritten with each field name just before that field's lookup, so at a
        // break it names the view that was not found.
        String missingId;
        missingId: {
            missingId = "ivHotSearchProduct";
            // findViewById searches rootView and its descendants, and the cast throws
            // ClassCastException if the view with this id is not an ImageView.
            ImageView ivHotSearchProduct = (ImageView) rootView.findViewById(R.id.iv_hot_search_product);
            if (ivHotSearchProduct == null) {
                break missingId;
            }

            missingId = "ivHotSearchTag";
            ImageView ivHotSearchTag = (ImageView) rootView.findViewById(R.id.iv_hot_search_tag);
            if (ivHotSearchTag == null) {
                break missingId;
            }

            missingId = "lineDivider";
            View lineDivider = rootView.findViewById(R.id.line_divider);
            if (lineDivider == null) {
                break missingId;
            }

            missingId = "llHotSearchTitle";
            LinearLayout llHotSearchTitle = (LinearLayout) rootView.findViewById(R.id.ll_hot_search_title);
            if (llHotSearchTitle == null) {
                break missingId;
            }

            missingId = "tvHotSearchRank";
            TextView tvHotSearchRank = (TextView) rootView.findViewById(R.id.tv_hot_search_rank);
            if (tvHotSearchRank == null) {
                break missingId;
            }

            missingId = "tvHotSearchText";
            TextView tvHotSearchText = (TextView) rootView.findViewById(R.id.tv_hot_search_text);
            if (tvHotSearchText == null) {
                break missingId;
            }

            missingId = "tvHotSearchTitle";
            TextView tvHotSearchTitle = (TextView) rootView.findViewById(R.id.tv_hot_search_title);
            if (tvHotSearchTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the root cast requires the layout's top
            // view to be a RelativeLayout.
            return new ItemProsearchHotrankBinding((RelativeLayout) rootView, ivHotSearchProduct,
                    ivHotSearchTag, lineDivider, llHotSearchTitle, tvHotSearchRank, tvHotSearchText,
                    tvHotSearchTitle);
        }
        // Reached only through a break. Example: if iv_hot_search_tag is absent, the first lookup
        // passes, missingId has just become "ivHotSearchTag", and the message reads "Missing
        // required view with ID: ivHotSearchTag"; the later ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
