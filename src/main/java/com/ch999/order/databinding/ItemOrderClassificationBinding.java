/*
 * Binds a layout rooted at a LinearLayout and exposes its single GridView child. The inflate
 * overloads build the tree and pass it to bind. bind looks up the GridView and either returns the
 * binding or throws a NullPointerException that names gvType.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ItemOrderClassificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvType;

  private ItemOrderClassificationBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gvType) {
    this.rootView = rootView;
    this.gvType = gvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params, and addView below does the attaching.
    // Passing attachToParent as true with a null parent fails.
    View root = inflater.inflate(R.layout.item_order_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderClassificationBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name, so a missing view is named in the exception.
    String missingId;
    missingId: {
      missingId = "gvType";
      GridView gvType = rootView.findViewById(R.id.gv_type);
      if (gvType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though the GridView was
      // found.
      return new ItemOrderClassificationBinding((LinearLayout) rootView, gvType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
