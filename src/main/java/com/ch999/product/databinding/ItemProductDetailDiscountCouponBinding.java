/*
 * Gives typed access to a LinearLayout root and two text views, discount and num, found by id.
 * Both inflate methods pass the new view to bind, which resolves the two children once and keeps
 * them in final fields.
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

public final class ItemProductDetailDiscountCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView num;

  private ItemProductDetailDiscountCouponBinding(@NonNull LinearLayout rootView,
      @NonNull TextView discount, @NonNull TextView num) {
    this.rootView = rootView;
    this.discount = discount;
    this.num = num;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailDiscountCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailDiscountCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the parent's layout parameters either
    // way; attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_product_detail_discount_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailDiscountCouponBinding bind(@NonNull View rootView) {
    String id;
    // discount is checked before num, and the first absent view ends the block: a layout with
    // neither reports only "Missing required view with ID: discount".
    missingId: {
      TextView discount = rootView.findViewById(R.id.discount);
      if (discount == null) {
        id = "discount";
        break missingId;
      }
      TextView num = rootView.findViewById(R.id.num);
      if (num == null) {
        id = "num";
        break missingId;
      }
      // The root is cast only after both lookups, so a root of the wrong class yields
      // ClassCastException rather than the missing-view message.
      return new ItemProductDetailDiscountCouponBinding((LinearLayout) rootView, discount, num);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
