/*
 * Binds a package-goods item whose RelativeLayout root contains an RCImageView, a CheckBox and a
 * TextView. inflate builds the tree and calls bind. bind finds the three ids in order and throws
 * naming the first missing field; otherwise every field is set.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

public final class ItemProductPromotionPackageGoodsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The layout must declare RCImageView, from the com.gcssloop.widget package, at
     * R.id.iv_product. A plain ImageView there makes the assignment in bind throw
     * ClassCastException.
     */
    @NonNull
    public final RCImageView ivProduct;

    /**
     * Only the reference is held; the binding does not read or track the checked state.
     */
    @NonNull
    public final CheckBox stageCheckbox;

    @NonNull
    public final TextView tvSaveMoney;

    private ItemProductPromotionPackageGoodsBinding(@NonNull RelativeLayout rootView,
            @NonNull RCImageView ivProduct, @NonNull CheckBox stageCheckbox,
            @NonNull TextView tvSaveMoney) {
        this.rootView = rootView;
        this.ivProduct = ivProduct;
        this.stageCheckbox = stageCheckbox;
        this.tvSaveMoney = tvSaveMoney;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductPromotionPackageGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductPromotionPackageGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null here only if attachToParent is false.
        View root = inflater.inflate(R.layout.item_product_promotion_package_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductPromotionPackageGoodsBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so a missing view can be reported.
        String missingId;
        // For instance, if iv_product and stage_checkbox are present but tv_save_money is absent,
        // the message ends in tvSaveMoney.
        missingId: {
            missingId = "ivProduct";
            RCImageView ivProduct = rootView.findViewById(R.id.iv_product);
            if (ivProduct == null) {
                break missingId;
            }

            missingId = "stageCheckbox";
            CheckBox stageCheckbox = rootView.findViewById(R.id.stage_checkbox);
            if (stageCheckbox == null) {
                break missingId;
            }

            missingId = "tvSaveMoney";
            TextView tvSaveMoney = rootView.findViewById(R.id.tv_save_money);
            if (tvSaveMoney == null) {
                break missingId;
            }

            return new ItemProductPromotionPackageGoodsBinding((RelativeLayout) rootView, ivProduct,
                    stageCheckbox, tvSaveMoney);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
