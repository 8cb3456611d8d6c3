/*
 * Gives typed access to the stub_product_detail_discount_coupon layout, which has a LinearLayout
 * root and a LinearLayout child under discount_coupon_area. Both inflate overloads inflate the
 * layout and pass the resulting root to bind. bind resolves the child by ID and either builds the
 * binding or throws, so every instance holds two non-null views.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class StubProductDetailDiscountCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout discountCouponArea;

  private StubProductDetailDiscountCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout discountCouponArea) {
    this.rootView = rootView;
    this.discountCouponArea = discountCouponArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubProductDetailDiscountCouponBinding inflate(LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params generated from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubProductDetailDiscountCouponBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards, so bind receives the layout
    // root rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.stub_product_detail_discount_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubProductDetailDiscountCouponBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its field name set.
    String missingId;
    missingId: {
      LinearLayout discountCouponArea = rootView.findViewById(R.id.discount_coupon_area);
      if (discountCouponArea == null) {
        missingId = "discountCouponArea";
        break missingId;
      }
      return new StubProductDetailDiscountCouponBinding((LinearLayout) rootView, discountCouponArea
          );
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
