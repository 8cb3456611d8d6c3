/*
 * Gives typed access to the toolbar_product_srearch layout: a LinearLayout root with a btnClear
 * ImageView, a cancel TextView, a centerSearchEdit EditText and a layoutSearch LinearLayout.
 * Inflation ends in bind, which resolves the four IDs in that order. It returns a binding only
 * when every one is found, and otherwise throws a NullPointerException with the first missing
 * field name.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ToolbarProductSrearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final TextView cancel;

  /**
   * Typed EditText, so the view under center_search_edit must be an EditText or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditText centerSearchEdit;

  @NonNull
  public final LinearLayout layoutSearch;

  /**
   * Private; bind is the only caller, and it passes only views it has checked non-null.
   */
  private ToolbarProductSrearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClear,
      @NonNull TextView cancel, @NonNull EditText centerSearchEdit,
      @NonNull LinearLayout layoutSearch) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.cancel = cancel;
    this.centerSearchEdit = centerSearchEdit;
    this.layoutSearch = layoutSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProductSrearchBinding inflate(LayoutInflater inflater) {
    // A null parent and no attaching mean the root gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProductSrearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_product_srearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProductSrearchBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its field name set.
    String missingId;
    missingId: {
      // Lookup order decides the error: a layout missing both btn_clear and cancel reports
      // btnClear.
      ImageView btnClear = rootView.findViewById(R.id.btn_clear);
      if (btnClear == null) {
        missingId = "btnClear";
        break missingId;
      }
      TextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        missingId = "cancel";
        break missingId;
      }
      EditText centerSearchEdit = rootView.findViewById(R.id.center_search_edit);
      if (centerSearchEdit == null) {
        missingId = "centerSearchEdit";
        break missingId;
      }
      LinearLayout layoutSearch = rootView.findViewById(R.id.layout_search);
      if (layoutSearch == null) {
        missingId = "layoutSearch";
        break missingId;
      }
      return new ToolbarProductSrearchBinding((LinearLayout) rootView, btnClear, cancel,
          centerSearchEdit, layoutSearch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
