/*
 * Holds a TextView that is the whole layout, giving callers the inflated text view through getRoot
 * and nothing else.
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

public final class ItemProductDetailDeliverTextNoMarginWrapBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemProductDetailDeliverTextNoMarginWrapBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailDeliverTextNoMarginWrapBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailDeliverTextNoMarginWrapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters on the root while
    // leaving attachment to the check below.
    View root = inflater.inflate(R.layout.item_product_detail_deliver_text_no_margin_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailDeliverTextNoMarginWrapBinding bind(@NonNull View rootView) {
    // The null check stands in for the id lookups other bindings use, so a null root fails with
    // the message "rootView"; a non-TextView root fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemProductDetailDeliverTextNoMarginWrapBinding((TextView) rootView);
  }
}
