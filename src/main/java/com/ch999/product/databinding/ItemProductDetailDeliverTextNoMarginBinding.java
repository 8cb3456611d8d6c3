/*
 * Exposes a layout consisting of a single TextView root with no child views to resolve; inflate
 * and bind differ only in whether this class inflates the view itself.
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

public final class ItemProductDetailDeliverTextNoMarginBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemProductDetailDeliverTextNoMarginBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailDeliverTextNoMarginBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are dropped
    // and the caller sets layout parameters when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailDeliverTextNoMarginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_detail_deliver_text_no_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailDeliverTextNoMarginBinding bind(@NonNull View rootView) {
    // bind has no id to look up, so it rejects a null root directly and otherwise only casts,
    // throwing ClassCastException for a non-TextView root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemProductDetailDeliverTextNoMarginBinding((TextView) rootView);
  }
}
