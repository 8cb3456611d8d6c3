/*
 * Gives typed access to the single BGABanner of the item_product_category_sub_head layout, whose
 * root is an RCRelativeLayout. The inflate overloads create the tree and hand it to bind, which
 * finds the banner by id. The binding exists only if the banner is present.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ch999.product.R;
import com.gcssloop.widget.RCRelativeLayout;

public final class ItemProductCategorySubHeadBinding implements ViewBinding {
    @NonNull
    private final RCRelativeLayout rootView;

    @NonNull
    public final BGABanner subListHeadBanner;

    private ItemProductCategorySubHeadBinding(@NonNull RCRelativeLayout rootView,
            @NonNull BGABanner subListHeadBanner) {
        this.rootView = rootView;
        this.subListHeadBanner = subListHeadBanner;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductCategorySubHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductCategorySubHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the inflated root instead of the parent is what lets bind cast it. Attaching
        // is done afterwards only on request, and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_product_category_sub_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductCategorySubHeadBinding bind(@NonNull View rootView) {
        // On a missing view, the field name of that view is reported.
        String missingId;
        // There is only one lookup, so the only message this can throw names subListHeadBanner.
        missingId: {
            missingId = "subListHeadBanner";
            BGABanner subListHeadBanner = (BGABanner) rootView.findViewById(R.id.sub_list_head_banner);
            if (subListHeadBanner == null) {
                break missingId;
            }

            // A root that is not an RCRelativeLayout passes the lookup but throws
            // ClassCastException here.
            return new ItemProductCategorySubHeadBinding((RCRelativeLayout) rootView,
                    subListHeadBanner);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
