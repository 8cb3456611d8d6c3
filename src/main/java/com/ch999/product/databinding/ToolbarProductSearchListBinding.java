/*
 * Gives typed access to the toolbar_product_search_list layout: a LinearLayout root with back and
 * layoutType ImageViews, an llSearch LinearLayout and a vfSearch ViewFlipper. Both inflate
 * overloads feed the inflated root to bind, which looks up the four children in that order and
 * constructs the binding only if all exist. It shares the llSearch and vf_search IDs, with the
 * same types, with the category toolbar binding, and the back ID with the detail toolbars.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ToolbarProductSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView layoutType;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ViewFlipper vfSearch;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private ToolbarProductSearchListBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView layoutType, @NonNull LinearLayout llSearch,
      @NonNull ViewFlipper vfSearch) {
    this.rootView = rootView;
    this.back = back;
    this.layoutType = layoutType;
    this.llSearch = llSearch;
    this.vfSearch = vfSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProductSearchListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProductSearchListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and then added, so bind always gets this layout's LinearLayout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_product_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProductSearchListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its field name set.
    String missingId;
    missingId: {
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        missingId = "back";
        break missingId;
      }
      // If back is present but layout_type is not, the lookups stop here and the message names
      // layoutType.
      ImageView layoutType = rootView.findViewById(R.id.layout_type);
      if (layoutType == null) {
        missingId = "layoutType";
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
      return new ToolbarProductSearchListBinding((LinearLayout) rootView, back, layoutType, llSearch,
          vfSearch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
