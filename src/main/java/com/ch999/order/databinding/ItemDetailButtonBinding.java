/*
 * Binds the item_detail_button layout, whose root is itself a TextView, and exposes it again as
 * tvItemButton. inflate passes the new root to bind, which finds the button by id and wraps it.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ItemDetailButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvItemButton;

  private ItemDetailButtonBinding(@NonNull TextView rootView, @NonNull TextView tvItemButton) {
    this.rootView = rootView;
    this.tvItemButton = tvItemButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the TextView itself rather than parent.
    View root = inflater.inflate(R.layout.item_detail_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailButtonBinding bind(@NonNull View rootView) {
    int id;
    String name;
    missingId: {
      // On a plain TextView, findViewById can match only the view itself. So this lookup succeeds
      // only when the root carries the tv_item_button id, which makes tvItemButton and getRoot the
      // same object.
      id = R.id.tv_item_button;
      name = "tvItemButton";
      TextView tvItemButton = rootView.findViewById(id);
      if (tvItemButton == null) {
        break missingId;
      }

      return new ItemDetailButtonBinding((TextView) rootView, tvItemButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
