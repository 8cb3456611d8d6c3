/*
 * Wraps the item_product_detail_chosen_tag layout, whose root is a single TextView with no child
 * lookups, so bind only checks and casts that root.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductDetailChosenTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemProductDetailChosenTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailChosenTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailChosenTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_detail_chosen_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailChosenTagBinding bind(@NonNull View rootView) {
    // This explicit check is the only null guard: with no findViewById call, a cast of null to
    // TextView would succeed and store null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new ItemProductDetailChosenTagBinding((TextView) rootView);
  }
}
