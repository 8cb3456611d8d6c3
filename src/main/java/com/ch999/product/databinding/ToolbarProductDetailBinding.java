/*
 * Gives typed access to the toolbar_product_detail layout: a LinearLayout root holding three
 * ImageViews bound as back, ivProductDetailSelectGray and share. Both inflate overloads pass the
 * inflated root to bind, which resolves the three IDs in that order. It returns a binding only
 * when each is found, and otherwise throws with the first missing field name.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ToolbarProductDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivProductDetailSelectGray;

  @NonNull
  public final ImageView share;

  /**
   * Private, so every instance comes from bind with all three image views already checked
   * non-null.
   */
  private ToolbarProductDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView ivProductDetailSelectGray, @NonNull ImageView share) {
    this.rootView = rootView;
    this.back = back;
    this.ivProductDetailSelectGray = ivProductDetailSelectGray;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProductDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProductDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and then added, so bind receives this layout's root and not the parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProductDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its field name set.
    String missingId;
    missingId: {
      // Each lookup searches the root and its descendants and takes the first match, so a nested
      // view reusing the back ID would be bound in its place.
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        missingId = "back";
        break missingId;
      }
      ImageView ivProductDetailSelectGray = rootView.findViewById(R.id.iv_product_detail_select_gray);
      if (ivProductDetailSelectGray == null) {
        missingId = "ivProductDetailSelectGray";
        break missingId;
      }
      ImageView share = rootView.findViewById(R.id.share);
      if (share == null) {
        missingId = "share";
        break missingId;
      }
      return new ToolbarProductDetailBinding((LinearLayout) rootView, back,
          ivProductDetailSelectGray, share);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
