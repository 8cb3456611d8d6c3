/*
 * Wraps the item_product_coupons layout, whose root is a ShadowLayout, in an object that exposes
 * thirteen child views as typed final fields. The inflate methods create the tree and pass its
 * root to bind. bind looks up each child by ID in field order, stops at the first one absent, and
 * builds the object only when all thirteen are present. getRoot hands back the ShadowLayout itself
 * so the caller can attach it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.dd.ShadowLayout;
import com.gcssloop.widget.RCRelativeLayout;

public final class ItemProductCouponsBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Typed as TextView, so the view with ID btn_get_coupon may be a TextView or any subclass such
   * as Button; only TextView methods are reachable through this field.
   */
  @NonNull
  public final TextView btnGetCoupon;

  @NonNull
  public final ImageView ivCouponReceived;

  @NonNull
  public final LinearLayout llRootLeft;

  /**
   * The view with ID ll_root_right must be a ConstraintLayout or a subclass; any other type fails
   * at its lookup in bind with ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout llRootRight;

  @NonNull
  public final RCRelativeLayout llRootView;

  @NonNull
  public final TextView tvConfineBig;

  @NonNull
  public final TextView tvConfineDate;

  @NonNull
  public final TextView tvConfinePririlix;

  @NonNull
  public final TextView tvConfineMoney;

  @NonNull
  public final TextView tvConfineTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceStr;

  @NonNull
  public final TextView tvPriceTag;

  /**
   * Private, so bind is the only way to obtain an instance, and it reaches this call only after
   * every lookup has succeeded.
   */
  private ItemProductCouponsBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView btnGetCoupon, @NonNull ImageView ivCouponReceived,
      @NonNull LinearLayout llRootLeft, @NonNull ConstraintLayout llRootRight,
      @NonNull RCRelativeLayout llRootView, @NonNull TextView tvConfineBig,
      @NonNull TextView tvConfineDate, @NonNull TextView tvConfinePririlix,
      @NonNull TextView tvConfineMoney, @NonNull TextView tvConfineTag, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceStr, @NonNull TextView tvPriceTag) {
    this.rootView = rootView;
    this.btnGetCoupon = btnGetCoupon;
    this.ivCouponReceived = ivCouponReceived;
    this.llRootLeft = llRootLeft;
    this.llRootRight = llRootRight;
    this.llRootView = llRootView;
    this.tvConfineBig = tvConfineBig;
    this.tvConfineDate = tvConfineDate;
    this.tvConfinePririlix = tvConfinePririlix;
    this.tvConfineMoney = tvConfineMoney;
    this.tvConfineTag = tvConfineTag;
    this.tvPrice = tvPrice;
    this.tvPriceStr = tvPriceStr;
    this.tvPriceTag = tvPriceTag;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is always the new ShadowLayout root
    // that bind expects. Attaching, when asked, is done afterward with addView, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_product_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCouponsBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so a missing view is reported by name.
    String missingId;
    // For example, if the layout lacks R.id.tv_price, the first ten lookups succeed and tvPriceStr
    // and tvPriceTag are never looked up. Control then jumps past the return to the throw, which
    // names tvPrice.
    missingId: {
      missingId = "btnGetCoupon";
      TextView btnGetCoupon = rootView.findViewById(R.id.btn_get_coupon);
      if (btnGetCoupon == null) {
        break missingId;
      }

      missingId = "ivCouponReceived";
      ImageView ivCouponReceived = rootView.findViewById(R.id.iv_coupon_received);
      if (ivCouponReceived == null) {
        break missingId;
      }

      missingId = "llRootLeft";
      LinearLayout llRootLeft = rootView.findViewById(R.id.ll_root_left);
      if (llRootLeft == null) {
        break missingId;
      }

      missingId = "llRootRight";
      ConstraintLayout llRootRight = rootView.findViewById(R.id.ll_root_right);
      if (llRootRight == null) {
        break missingId;
      }

      missingId = "llRootView";
      RCRelativeLayout llRootView = rootView.findViewById(R.id.ll_root_view);
      if (llRootView == null) {
        break missingId;
      }

      missingId = "tvConfineBig";
      TextView tvConfineBig = rootView.findViewById(R.id.tv_confine_big);
      if (tvConfineBig == null) {
        break missingId;
      }

      missingId = "tvConfineDate";
      TextView tvConfineDate = rootView.findViewById(R.id.tv_confine_date);
      if (tvConfineDate == null) {
        break missingId;
      }

      missingId = "tvConfinePririlix";
      TextView tvConfinePririlix = rootView.findViewById(R.id.tv_confine_pririlix);
      if (tvConfinePririlix == null) {
        break missingId;
      }

      missingId = "tvConfineMoney";
      TextView tvConfineMoney = rootView.findViewById(R.id.tv_confine_money);
      if (tvConfineMoney == null) {
        break missingId;
      }

      missingId = "tvConfineTag";
      TextView tvConfineTag = rootView.findViewById(R.id.tv_confine_tag);
      if (tvConfineTag == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvPriceStr";
      TextView tvPriceStr = rootView.findViewById(R.id.tv_price_str);
      if (tvPriceStr == null) {
        break missingId;
      }

      missingId = "tvPriceTag";
      TextView tvPriceTag = rootView.findViewById(R.id.tv_price_tag);
      if (tvPriceTag == null) {
        break missingId;
      }

      // The cast only succeeds when the inflated root is a ShadowLayout; another root type throws
      // ClassCastException here.
      return new ItemProductCouponsBinding((ShadowLayout) rootView, btnGetCoupon,
          ivCouponReceived, llRootLeft, llRootRight, llRootView, tvConfineBig, tvConfineDate,
          tvConfinePririlix, tvConfineMoney, tvConfineTag, tvPrice, tvPriceStr, tvPriceTag);
    }
    // Reached only through a break, so missingId always holds the name of the single view that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
