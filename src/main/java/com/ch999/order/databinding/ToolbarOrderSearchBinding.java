/*
 * Wraps the toolbar_order_search layout: a LinearLayout root containing a clear ImageView, a
 * cancel TextView, a search EditText and an inner LinearLayout. The path is inflate to bind to the
 * private constructor. bind checks the four IDs in a fixed order, so a broken layout fails right
 * away with the first absent field name instead of failing later on a null field.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ToolbarOrderSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText centerSearchEdit;

  @NonNull
  public final LinearLayout layoutSearch;

  private ToolbarOrderSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClear,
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
  public static ToolbarOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload; the binding is created without a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the toolbar's own root, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.toolbar_order_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarOrderSearchBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing from the layout.
    String missingId;
    missingId: {
      missingId = "btnClear";
      // Checked before cancel, centerSearchEdit and layoutSearch; a failure here skips those
      // lookups.
      ImageView btnClear = rootView.findViewById(R.id.btn_clear);
      if (btnClear == null) {
        break missingId;
      }

      missingId = "cancel";
      TextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      missingId = "centerSearchEdit";
      EditText centerSearchEdit = rootView.findViewById(R.id.center_search_edit);
      if (centerSearchEdit == null) {
        break missingId;
      }

      missingId = "layoutSearch";
      LinearLayout layoutSearch = rootView.findViewById(R.id.layout_search);
      if (layoutSearch == null) {
        break missingId;
      }

      // All four lookups returned views, so every field of the new binding is non-null.
      return new ToolbarOrderSearchBinding((LinearLayout) rootView, btnClear, cancel,
          centerSearchEdit, layoutSearch);
    }
    // For example, a layout lacking R.id.layout_search but holding the other three views fails
    // with "Missing required view with ID: layoutSearch".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
