/*
 * Wraps the list_order_detail_link layout: a LinearLayout root holding a content LinearLayout, a
 * divider View, an ImageView icon and a TextView label. The chain runs from inflate to bind to the
 * private constructor. bind resolves the four IDs in a fixed order, so the first absent one is
 * what the exception names. Once built, the binding's fields cannot be reassigned.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ListOrderDetailLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private ListOrderDetailLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull View divider, @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOrderDetailLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout's root attributes are not turned into LayoutParams, and the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOrderDetailLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout's root, not the parent.
    View root = inflater.inflate(R.layout.list_order_detail_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOrderDetailLinkBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing from the layout.
    String missingId;
    missingId: {
      missingId = "content";
      // The content container is checked before the divider. A layout missing both reports
      // "content".
      LinearLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "icon";
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "label";
      TextView label = rootView.findViewById(R.id.label);
      if (label == null) {
        break missingId;
      }

      // Every argument here has passed a null check, which matches the NonNull annotations on the
      // fields.
      return new ListOrderDetailLinkBinding((LinearLayout) rootView, content, divider, icon,
          label);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
