/*
 * Exposes the car ImageView and tips TextView of the item_delivery_car_laction layout under a
 * LinearLayout root. Both inflate overloads take one path: inflate unattached, attach if asked,
 * then bind. bind finds both children by id and passes them to the private constructor.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ItemDeliveryCarLactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final TextView tvTips;

  private ItemDeliveryCarLactionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCar,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivCar = ivCar;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryCarLactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryCarLactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root instead of parent. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_delivery_car_laction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryCarLactionBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // Lookups run in order, iv_car then tv_tips. If both are missing, the exception names only
    // ivCar, because the first break skips the second search.
    missingId: {
      id = R.id.iv_car;
      name = "ivCar";
      ImageView ivCar = rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      name = "tvTips";
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new ItemDeliveryCarLactionBinding((LinearLayout) rootView, ivCar, tvTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
