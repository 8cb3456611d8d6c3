/*
 * Binds the special-sale category title row: a LinearLayout root with a title TextView and a "see
 * all" TextView and icon. bind resolves ivSeeAll, tvSeeAll and tvTitle in that order and throws on
 * the first one that is absent.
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

public final class ItemSpecialSaleCategoryTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSeeAll;

    @NonNull
    public final TextView tvSeeAll;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so each instance comes from bind after all three views were found non-null.
     */
    private ItemSpecialSaleCategoryTitleBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSeeAll, @NonNull TextView tvSeeAll, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivSeeAll = ivSeeAll;
        this.tvSeeAll = tvSeeAll;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpecialSaleCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpecialSaleCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned root is this row; a true attachToParent calls
        // addView on parent, which must be non-null.
        View root = inflater.inflate(R.layout.item_special_sale_category_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpecialSaleCategoryTitleBinding bind(@NonNull View rootView) {
        // The labeled block lets any failed lookup skip the return and fall through to the single
        // throw, with missingId holding the name of the missing view.
        String missingId;
        missingId: {
            missingId = "ivSeeAll";
            ImageView ivSeeAll = (ImageView) rootView.findViewById(R.id.iv_see_all);
            if (ivSeeAll == null) {
                break missingId;
            }

            missingId = "tvSeeAll";
            TextView tvSeeAll = (TextView) rootView.findViewById(R.id.tv_see_all);
            if (tvSeeAll == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ItemSpecialSaleCategoryTitleBinding((LinearLayout) rootView, ivSeeAll,
                    tvSeeAll, tvTitle);
        }
        // Example: if both see-all views exist but tv_title does not, the message is "Missing
        // required view with ID: tvTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
