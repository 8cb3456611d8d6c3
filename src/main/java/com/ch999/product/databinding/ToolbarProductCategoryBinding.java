/*
 * Gives typed access to the toolbar_product_category layout: a LinearLayout root with two
 * LinearLayouts, imbScan and llSearch, and the vfSearch ViewFlipper. Inflation always goes through
 * bind, which looks up the three children by ID in that order. It builds the binding only when all
 * three are found, and otherwise throws a NullPointerException naming the first missing one.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ToolbarProductCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under imb_scan is typed LinearLayout; a view of another type there fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout imbScan;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ViewFlipper vfSearch;

  private ToolbarProductCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imbScan, @NonNull LinearLayout llSearch,
      @NonNull ViewFlipper vfSearch) {
    this.rootView = rootView;
    this.imbScan = imbScan;
    this.llSearch = llSearch;
    this.vfSearch = vfSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProductCategoryBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProductCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProductCategoryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its field name set.
    String missingId;
    missingId: {
      // Order matters only for the error: with imb_scan and vf_search both absent, the message
      // names imbScan.
      LinearLayout imbScan = rootView.findViewById(R.id.imb_scan);
      if (imbScan == null) {
        missingId = "imbScan";
        break missingId;
      }
      LinearLayout llSearch = rootView.findViewById(R.id.llSearch);
      if (llSearch == null) {
        missingId = "llSearch";
        break missingId;
      }
      ViewFlipper vfSearch = rootView.findViewById(R.id.vf_search);
      if (vfSearch == null) {
        missingId = "vfSearch";
        break missingId;
      }
      // The cast assumes the root is a LinearLayout.
      return new ToolbarProductCategoryBinding((LinearLayout) rootView, imbScan, llSearch, vfSearch
          );
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
