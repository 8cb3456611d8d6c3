/*
 * Gives typed access to the children of the item_product_category_main layout, whose root must be
 * a FrameLayout. Both inflate overloads build the view tree and pass it to bind, and bind can also
 * wrap a tree that was inflated elsewhere. bind finds each of the six children by id and builds
 * one instance whose fields never change after that. If any child is missing, no binding is made,
 * so a binding that exists always has all six views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductCategoryMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final ImageView ivCategoryName;

    @NonNull
    public final ImageView ivCategoryNameTag;

    @NonNull
    public final ConstraintLayout llCategory;

    @NonNull
    public final LinearLayout llCategoryTitle;

    @NonNull
    public final View tag;

    /**
     * The constructor is private, so bind is the only way to get an instance, and it passes only
     * views that were already checked for null.
     */
    private ItemProductCategoryMainBinding(@NonNull FrameLayout rootView,
            @NonNull TextView categoryName, @NonNull ImageView ivCategoryName,
            @NonNull ImageView ivCategoryNameTag, @NonNull ConstraintLayout llCategory,
            @NonNull LinearLayout llCategoryTitle, @NonNull View tag) {
        this.rootView = rootView;
        this.categoryName = categoryName;
        this.ivCategoryName = ivCategoryName;
        this.ivCategoryNameTag = ivCategoryNameTag;
        this.llCategory = llCategory;
        this.llCategoryTitle = llCategoryTitle;
        this.tag = tag;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductCategoryMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params for, so the
        // root's layout_ attributes from the XML are not applied. Use the three-argument form when
        // the destination container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductCategoryMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent, which is the view bind needs. The parent still shapes the layout params. If
        // attachToParent is true and parent is null, addView throws NullPointerException before
        // bind runs.
        View root = inflater.inflate(R.layout.item_product_category_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductCategoryMainBinding bind(@NonNull View rootView) {
        // On a missing view, the field name of that view is reported.
        String missingId;
        // Each step sets missingId before its lookup, so a break leaves it naming the first absent
        // view in this order. For example, if category_name is found but iv_category_name is not,
        // the message ends in "ivCategoryName" and the later ids are never searched.
        missingId: {
            missingId = "categoryName";
            // If a view with this id exists but is not a TextView, this cast throws
            // ClassCastException instead of reaching the null check.
            TextView categoryName = (TextView) rootView.findViewById(R.id.category_name);
            if (categoryName == null) {
                break missingId;
            }

            missingId = "ivCategoryName";
            ImageView ivCategoryName = (ImageView) rootView.findViewById(R.id.iv_category_name);
            if (ivCategoryName == null) {
                break missingId;
            }

            missingId = "ivCategoryNameTag";
            ImageView ivCategoryNameTag = (ImageView) rootView.findViewById(R.id.iv_category_name_tag);
            if (ivCategoryNameTag == null) {
                break missingId;
            }

            missingId = "llCategory";
            ConstraintLayout llCategory = (ConstraintLayout) rootView.findViewById(R.id.ll_category);
            if (llCategory == null) {
                break missingId;
            }

            missingId = "llCategoryTitle";
            LinearLayout llCategoryTitle = (LinearLayout) rootView.findViewById(R.id.ll_category_title);
            if (llCategoryTitle == null) {
                break missingId;
            }

            missingId = "tag";
            View tag = rootView.findViewById(R.id.tag);
            if (tag == null) {
                break missingId;
            }

            // The root cast runs only after all six lookups succeed, so a root that is not a
            // FrameLayout fails with ClassCastException rather than the missing-view message.
            return new ItemProductCategoryMainBinding((FrameLayout) rootView, categoryName,
                    ivCategoryName, ivCategoryNameTag, llCategory, llCategoryTitle, tag);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
