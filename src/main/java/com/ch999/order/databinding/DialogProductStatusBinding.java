/*
 * Binds a layout whose LinearLayout root holds an ImageView and a LinearLayout container. inflate
 * builds the tree from R.layout.dialog_product_status, and bind resolves both children by ID or
 * throws, naming the first one missing.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class DialogProductStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  /**
   * A plain LinearLayout, so callers add and remove its child views themselves.
   */
  @NonNull
  public final LinearLayout listProductStatus;

  private DialogProductStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull LinearLayout listProductStatus) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.listProductStatus = listProductStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this layout's root; attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_product_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductStatusBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingView;
    // ivCancel is looked up first, so if both views are absent, the message names ivCancel.
    missingId: {
      missingView = "ivCancel";
      ImageView ivCancel = rootView.findViewById(R.id.iv_cancel);
      if (ivCancel == null) {
        break missingId;
      }

      missingView = "listProductStatus";
      LinearLayout listProductStatus = rootView.findViewById(R.id.list_product_status);
      if (listProductStatus == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogProductStatusBinding((LinearLayout) rootView, ivCancel, listProductStatus);
    }
    // Reached only after a break, with the field name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
