/*
 * Gives typed access to the ten children of the item_product_category_sub_normal layout, whose
 * root is an RCRelativeLayout. The children include a BottomCropImageView background, image and
 * text title parts, a more area with its text, a bottom text row and the subGrid RecyclerView.
 * Both inflate overloads create the view tree and pass it to bind. bind checks the ids one by one
 * in alphabetical order of field name and builds the single immutable binding only when all ten
 * exist. The constructor receives the views in that same order, so adding a view means keeping the
 * field, the constructor parameter, the lookup and the constructor call in step.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.ch999.product.widget.BottomCropImageView;
import com.gcssloop.widget.RCRelativeLayout;

public final class ItemProductCategorySubNormalBinding implements ViewBinding {
    @NonNull
    private final RCRelativeLayout rootView;

    @NonNull
    public final BottomCropImageView ivCategoryBg;

    @NonNull
    public final ImageView ivCategoryTitleText;

    @NonNull
    public final LinearLayout llCategoryBottomText;

    @NonNull
    public final LinearLayout llCategoryTitleText;

    @NonNull
    public final LinearLayout more;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final FrameLayout rlCategoryTitle;

    @NonNull
    public final RecyclerView subGrid;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvCategoryBottomText;

    /**
     * Private, so instances come only from bind, with every view already checked for null.
     */
    private ItemProductCategorySubNormalBinding(@NonNull RCRelativeLayout rootView,
            @NonNull BottomCropImageView ivCategoryBg, @NonNull ImageView ivCategoryTitleText,
            @NonNull LinearLayout llCategoryBottomText, @NonNull LinearLayout llCategoryTitleText,
            @NonNull LinearLayout more, @NonNull TextView moreText,
            @NonNull FrameLayout rlCategoryTitle, @NonNull RecyclerView subGrid,
            @NonNull TextView title, @NonNull TextView tvCategoryBottomText) {
        this.rootView = rootView;
        this.ivCategoryBg = ivCategoryBg;
        this.ivCategoryTitleText = ivCategoryTitleText;
        this.llCategoryBottomText = llCategoryBottomText;
        this.llCategoryTitleText = llCategoryTitleText;
        this.more = more;
        this.moreText = moreText;
        this.rlCategoryTitle = rlCategoryTitle;
        this.subGrid = subGrid;
        this.title = title;
        this.tvCategoryBottomText = tvCategoryBottomText;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductCategorySubNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the inflated root without params from its XML layout_ attributes,
        // which matters when this view goes into a container that reads them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductCategorySubNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root, the view bind must
        // search and cast. The parent only supplies layout params. Attaching is a separate,
        // optional addView call, which throws if parent is null.
        View root = inflater.inflate(R.layout.item_product_category_sub_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductCategorySubNormalBinding bind(@NonNull View rootView) {
        // On a missing view, the field name of that view is reported.
        String missingId;
        // Each lookup sets missingId first, so a break reports the earliest absent view in this
        // sequence. For example, with both more and title missing, the message ends in "more",
        // because more is the fifth lookup and title the ninth, and the lookups after more never
        // run.
        missingId: {
            missingId = "ivCategoryBg";
            // If the view under iv_category_bg is not a BottomCropImageView, this cast throws
            // ClassCastException rather than giving the missing-view message.
            BottomCropImageView ivCategoryBg = (BottomCropImageView) rootView.findViewById(R.id.iv_category_bg);
            if (ivCategoryBg == null) {
                break missingId;
            }

            missingId = "ivCategoryTitleText";
            ImageView ivCategoryTitleText = (ImageView) rootView.findViewById(R.id.iv_category_title_text);
            if (ivCategoryTitleText == null) {
                break missingId;
            }

            missingId = "llCategoryBottomText";
            LinearLayout llCategoryBottomText = (LinearLayout) rootView.findViewById(R.id.ll_category_bottom_text);
            if (llCategoryBottomText == null) {
                break missingId;
            }

            missingId = "llCategoryTitleText";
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

            missingId = "rlCategoryTitle";
            // The view under rl_category_title has to be a FrameLayout, or this cast throws
            // ClassCastException.
            FrameLayout rlCategoryTitle = (FrameLayout) rootView.findViewById(R.id.rl_category_title);
            if (rlCategoryTitle == null) {
                break missingId;
            }

            missingId = "subGrid";
            RecyclerView subGrid = (RecyclerView) rootView.findViewById(R.id.sub_grid);
            if (subGrid == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = (TextView) rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            missingId = "tvCategoryBottomText";
            TextView tvCategoryBottomText = (TextView) rootView.findViewById(R.id.tv_category_bottom_text);
            if (tvCategoryBottomText == null) {
                break missingId;
            }

            // The root is cast only after all ten lookups pass, so a non-RCRelativeLayout root
            // fails here with ClassCastException instead of a missing-view message.
            return new ItemProductCategorySubNormalBinding((RCRelativeLayout) rootView, ivCategoryBg,
                    ivCategoryTitleText, llCategoryBottomText, llCategoryTitleText, more, moreText,
                    rlCategoryTitle, subGrid, title, tvCategoryBottomText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
