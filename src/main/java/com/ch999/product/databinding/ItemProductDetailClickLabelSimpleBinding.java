/*
 * Binds a layout whose root is a single TextView, so the binding has no child fields and getRoot
 * is the only view it exposes.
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

public final class ItemProductDetailClickLabelSimpleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemProductDetailClickLabelSimpleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailClickLabelSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailClickLabelSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here with addView below lets the parent set layout parameters without attaching unless
    // asked; a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.item_product_detail_click_label_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailClickLabelSimpleBinding bind(@NonNull View rootView) {
    // No child lookup would trip on a null root, so this explicit check does; a non-TextView root
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemProductDetailClickLabelSimpleBinding((TextView) rootView);
  }
}
