/*
 * Binds the item_product_delivery_info layout, a LinearLayout root from which it keeps six views
 * directly and two through nested binding objects. For deliver and ll3hour, bind finds a view by
 * ID and passes it to the matching binding class's bind. It stores the returned binding instead of
 * the raw view, so callers reach those children one level deeper. All eight lookups must succeed,
 * in field order, before the private constructor runs.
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

public final class ItemProductDeliveryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemProductDetailClickLabelMultipleNormalBinding deliver;

  @NonNull
  public final ImageView ivProductChosenRealMachine;

  @NonNull
  public final ImageView ivProductStock;

  @NonNull
  public final Layout3hourArriveBinding ll3hour;

  @NonNull
  public final RelativeLayout nearShop;

  @NonNull
  public final TextView tvProductChosenShop;

  @NonNull
  public final TextView tvProductChosenShopDistance;

  @NonNull
  public final TextView tvProductChosenStock;

  private ItemProductDeliveryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ItemProductDetailClickLabelMultipleNormalBinding deliver,
      @NonNull ImageView ivProductChosenRealMachine, @NonNull ImageView ivProductStock,
      @NonNull Layout3hourArriveBinding ll3hour, @NonNull RelativeLayout nearShop,
      @NonNull TextView tvProductChosenShop, @NonNull TextView tvProductChosenShopDistance,
      @NonNull TextView tvProductChosenStock) {
    this.rootView = rootView;
    this.deliver = deliver;
    this.ivProductChosenRealMachine = ivProductChosenRealMachine;
    this.ivProductStock = ivProductStock;
    this.ll3hour = ll3hour;
    this.nearShop = nearShop;
    this.tvProductChosenShop = tvProductChosenShop;
    this.tvProductChosenShopDistance = tvProductChosenShopDistance;
    this.tvProductChosenStock = tvProductChosenStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the new root rather than the parent,
    // which bind needs. addView then attaches the root when attachToParent is true, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_product_delivery_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDeliveryInfoBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so a missing view is reported by name.
    String missingId;
    // Each null result breaks out of this block to the throw below. For example, if nearShop is
    // the first view missing, the deliver and ll3hour bindings have already been built but are
    // discarded, and the message ends in nearShop.
    missingId: {
      missingId = "deliver";
      View deliver = rootView.findViewById(R.id.deliver);
      if (deliver == null) {
        break missingId;
      }
      // The nested bind runs immediately after the null check, so if it throws, its exception
      // reaches the caller and none of the later views here are looked up.
      ItemProductDetailClickLabelMultipleNormalBinding binding_deliver = ItemProductDetailClickLabelMultipleNormalBinding.bind(deliver);

      missingId = "ivProductChosenRealMachine";
      ImageView ivProductChosenRealMachine = rootView.findViewById(R.id.iv_product_chosen_realMachine);
      if (ivProductChosenRealMachine == null) {
        break missingId;
      }

      missingId = "ivProductStock";
      ImageView ivProductStock = rootView.findViewById(R.id.iv_product_stock);
      if (ivProductStock == null) {
        break missingId;
      }

      missingId = "ll3hour";
      View ll3hour = rootView.findViewById(R.id.ll_3hour);
      if (ll3hour == null) {
        break missingId;
      }
      // The null check above covers only the view with ID ll_3hour; whatever lies inside it is
      // left to Layout3hourArriveBinding.bind.
      Layout3hourArriveBinding binding_ll3hour = Layout3hourArriveBinding.bind(ll3hour);

      missingId = "nearShop";
      RelativeLayout nearShop = rootView.findViewById(R.id.nearShop);
      if (nearShop == null) {
        break missingId;
      }

      missingId = "tvProductChosenShop";
      TextView tvProductChosenShop = rootView.findViewById(R.id.tv_product_chosen_shop);
      if (tvProductChosenShop == null) {
        break missingId;
      }

      missingId = "tvProductChosenShopDistance";
      TextView tvProductChosenShopDistance = rootView.findViewById(R.id.tv_product_chosen_shop_distance);
      if (tvProductChosenShopDistance == null) {
        break missingId;
      }

      missingId = "tvProductChosenStock";
      TextView tvProductChosenStock = rootView.findViewById(R.id.tv_product_chosen_stock);
      if (tvProductChosenStock == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass; the nested bindings, not the views
      // they were built from, go into the constructor.
      return new ItemProductDeliveryInfoBinding((LinearLayout) rootView, binding_deliver,
          ivProductChosenRealMachine, ivProductStock, binding_ll3hour, nearShop,
          tvProductChosenShop, tvProductChosenShopDistance, tvProductChosenStock);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
