/*
 * Gives typed access to the toolbar_product_detail_new layout: a RelativeLayout root holding back,
 * ivProductDetailSelectWhite and share ImageViews plus a FixedIndicatorView from the shizhefei
 * indicator library. Inflation passes through bind, which finds the four children by ID in that
 * order. It builds the binding only when all four are present, and otherwise names the first
 * absent one in a NullPointerException. It shares the back and share IDs with the
 * LinearLayout-rooted detail toolbar binding but is rooted in a RelativeLayout and adds the
 * indicator view.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public final class ToolbarProductDetailNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivProductDetailSelectWhite;

  @NonNull
  public final ImageView share;

  /**
   * Typed as FixedIndicatorView, so the view under singleTab_fixedIndicatorView must be that class
   * or a subclass.
   */
  @NonNull
  public final FixedIndicatorView singleTabFixedIndicatorView;

  private ToolbarProductDetailNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull ImageView ivProductDetailSelectWhite,
      @NonNull ImageView share, @NonNull FixedIndicatorView singleTabFixedIndicatorView) {
    this.rootView = rootView;
    this.back = back;
    this.ivProductDetailSelectWhite = ivProductDetailSelectWhite;
    this.share = share;
    this.singleTabFixedIndicatorView = singleTabFixedIndicatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProductDetailNewBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root's layout params ungenerated by any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProductDetailNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_product_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProductDetailNewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its field name set.
    String missingId;
    missingId: {
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        missingId = "back";
        break missingId;
      }
      ImageView ivProductDetailSelectWhite = rootView.findViewById(R.id.iv_product_detail_select_white);
      if (ivProductDetailSelectWhite == null) {
        missingId = "ivProductDetailSelectWhite";
        break missingId;
      }
      ImageView share = rootView.findViewById(R.id.share);
      if (share == null) {
        missingId = "share";
        break missingId;
      }
      // If every earlier view is present but this one is absent, the thrown message names
      // singleTabFixedIndicatorView.
      FixedIndicatorView singleTabFixedIndicatorView = rootView.findViewById(R.id.singleTab_fixedIndicatorView);
      if (singleTabFixedIndicatorView == null) {
        missingId = "singleTabFixedIndicatorView";
        break missingId;
      }
      // The cast assumes the root is a RelativeLayout.
      return new ToolbarProductDetailNewBinding((RelativeLayout) rootView, back,
          ivProductDetailSelectWhite, share, singleTabFixedIndicatorView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
