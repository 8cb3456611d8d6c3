/*
 * Inflates or wraps the layout_order_more_action layout and keeps typed references to its root
 * LinearLayout, a BubbleLayout and an inner LinearLayout. Both inflate overloads end in bind,
 * which looks up each view by ID and stops at the first one that is absent. Lookups happen once,
 * at creation, and the fields are final.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.BubbleLayout;
import com.ch999.order.R;

public final class LayoutOrderMoreActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final LinearLayout gvType;

  private LayoutOrderMoreActionBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull LinearLayout gvType) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.gvType = gvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false returns the layout's own root rather
    // than the parent, which is the view that bind casts. The parent is added separately below.
    View root = inflater.inflate(R.layout.layout_order_more_action, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderMoreActionBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing from the layout.
    String missingId;
    missingId: {
      missingId = "bubbleLayout";
      BubbleLayout bubbleLayout = rootView.findViewById(R.id.bubble_layout);
      if (bubbleLayout == null) {
        break missingId;
      }

      missingId = "gvType";
      LinearLayout gvType = rootView.findViewById(R.id.gv_type);
      if (gvType == null) {
        break missingId;
      }

      return new LayoutOrderMoreActionBinding((LinearLayout) rootView, bubbleLayout, gvType);
    }
    // Reached only through a break. For example, a layout without R.id.gv_type produces "Missing
    // required view with ID: gvType".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
