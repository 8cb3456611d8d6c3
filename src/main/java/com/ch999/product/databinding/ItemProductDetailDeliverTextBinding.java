/*
 * Binds a layout made of one TextView root, so the binding has no child fields and getRoot is the
 * only view it exposes.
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

public final class ItemProductDetailDeliverTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemProductDetailDeliverTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailDeliverTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailDeliverTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching happens through addView below,
    // which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_product_detail_deliver_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailDeliverTextBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null root; a root of another
    // class fails at the TextView cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemProductDetailDeliverTextBinding((TextView) rootView);
  }
}
