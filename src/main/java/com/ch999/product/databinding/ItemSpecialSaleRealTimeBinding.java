/*
 * Wraps the special-sale real-time item layout, whose root is a LinearLayout, and holds its
 * product image and its current and original price text views in final fields. Both inflate
 * overloads end in bind, and bind can also be called on a view that already holds this layout.
 * bind looks up each child once, so the fields never change after construction.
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

public final class ItemSpecialSaleRealTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvOriginPrice;

  private ItemSpecialSaleRealTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvOriginPrice) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvOriginPrice = tvOriginPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialSaleRealTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialSaleRealTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root's layout params for
    // parent without adding it, so the root is attached at most once, by the addView below.
    View root = inflater.inflate(R.layout.item_special_sale_real_time, parent, false);
    // A true flag needs a non-null parent; the one-argument overload passes null and false, so its
    // root comes back detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialSaleRealTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.iv_product;
      missingName = "ivProduct";
      ImageView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      missingName = "tvCurrentPrice";
      TextView tvCurrentPrice = rootView.findViewById(id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      missingName = "tvOriginPrice";
      TextView tvOriginPrice = rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException even after
      // all three children were found.
      return new ItemSpecialSaleRealTimeBinding((LinearLayout) rootView, ivProduct, tvCurrentPrice,
          tvOriginPrice);
    }
    // For example, a root holding iv_product and tv_current_price but not tv_origin_price ends
    // here with "Missing required view with ID: tvOriginPrice".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
