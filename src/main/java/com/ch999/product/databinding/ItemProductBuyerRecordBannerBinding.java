/*
 * Binds the item_product_buyer_record_banner layout, a LinearLayout root holding a CircleImageView
 * and a TextView found by ID. Both inflate overloads build the tree and pass its root to bind,
 * which returns a binding with both views set or throws NullPointerException naming the first
 * missing one. The views are kept in final fields, so callers set the avatar and text through them
 * instead of searching again.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemProductBuyerRecordBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as CircleImageView from the circleimageview library; the layout's view with this ID
     * must be that type, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView ivBuyerAvatar;

    @NonNull
    public final TextView tvBuyInfo;

    private ItemProductBuyerRecordBannerBinding(@NonNull LinearLayout rootView,
                                                @NonNull CircleImageView ivBuyerAvatar,
                                                @NonNull TextView tvBuyInfo) {
        this.rootView = rootView;
        this.ivBuyerAvatar = ivBuyerAvatar;
        this.tvBuyInfo = tvBuyInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductBuyerRecordBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root is returned detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductBuyerRecordBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater, so it returns root instead of parent;
        // root is added below only if the caller asked for it.
        View root = inflater.inflate(R.layout.item_product_buyer_record_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductBuyerRecordBannerBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the exception names the first missing view.
        String missingId;
        // iv_buyer_avatar is checked before tv_buy_info, so a layout missing both reports
        // ivBuyerAvatar.
        missingId: {
            missingId = "ivBuyerAvatar";
            CircleImageView ivBuyerAvatar = rootView.findViewById(R.id.iv_buyer_avatar);
            if (ivBuyerAvatar == null) {
                break missingId;
            }

            missingId = "tvBuyInfo";
            TextView tvBuyInfo = rootView.findViewById(R.id.tv_buy_info);
            if (tvBuyInfo == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; any other type throws ClassCastException at
            // this cast.
            return new ItemProductBuyerRecordBannerBinding((LinearLayout) rootView, ivBuyerAvatar, tvBuyInfo);
        }
        // Reached only through a break, with missingId naming the field whose lookup returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
