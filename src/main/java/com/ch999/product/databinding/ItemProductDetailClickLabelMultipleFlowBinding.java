/*
 * Binds the item_product_detail_click_label_multiple_flow layout: a LinearLayout root holding a
 * TagFlowLayout and a TextView. bind looks up detail and then tag, and constructs the object only
 * if both are present.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemProductDetailClickLabelMultipleFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID detail must be a TagFlowLayout or a subclass, or its lookup in bind throws
   * ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final TagFlowLayout detail;

  @NonNull
  public final TextView tag;

  private ItemProductDetailClickLabelMultipleFlowBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlowLayout detail, @NonNull TextView tag) {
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
  public static ItemProductDetailClickLabelMultipleFlowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailClickLabelMultipleFlowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the new root, so bind searches it rather
    // than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_detail_click_label_multiple_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailClickLabelMultipleFlowBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so a missing view is reported by name.
    String missingId;
    // If detail is absent, tag is never looked up and the message ends in detail.
    missingId: {
      missingId = "detail";
      TagFlowLayout detail = rootView.findViewById(R.id.detail);
      if (detail == null) {
        break missingId;
      }

      missingId = "tag";
      TextView tag = rootView.findViewById(R.id.tag);
      if (tag == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemProductDetailClickLabelMultipleFlowBinding((LinearLayout) rootView, detail,
          tag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
