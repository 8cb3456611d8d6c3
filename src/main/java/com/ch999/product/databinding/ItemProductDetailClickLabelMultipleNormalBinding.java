/*
 * Gives typed access to a LinearLayout root and its two child views, detail and tag, found by id.
 * Both inflate methods end in bind, which resolves the children once and stores them in final
 * fields, so later reads need no tree search.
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

public final class ItemProductDetailClickLabelMultipleNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detail;

  @NonNull
  public final TextView tag;

  private ItemProductDetailClickLabelMultipleNormalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detail, @NonNull TextView tag) {
    this.rootView = rootView;
    this.detail = detail;
    this.tag = tag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailClickLabelMultipleNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailClickLabelMultipleNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets the parent supply layout parameters while
    // attaching stays optional; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_product_detail_click_label_multiple_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailClickLabelMultipleNormalBinding bind(@NonNull View rootView) {
    String id;
    // The first absent view breaks out of this block with its name, and detail is checked before
    // tag: a layout without tag gives "Missing required view with ID: tag".
    missingId: {
      LinearLayout detail = rootView.findViewById(R.id.detail);
      if (detail == null) {
        id = "detail";
        break missingId;
      }
      TextView tag = rootView.findViewById(R.id.tag);
      if (tag == null) {
        id = "tag";
        break missingId;
      }
      return new ItemProductDetailClickLabelMultipleNormalBinding((LinearLayout) rootView, detail,
          tag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
