/*
 * Wraps the item_current_address_laction layout, whose FrameLayout root has no child views with
 * ids to bind, so the holder carries only the root. The inflate overloads inflate without
 * attaching, add the root to parent if asked, then call bind.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ItemCurrentAddressLactionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemCurrentAddressLactionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentAddressLactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentAddressLactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_current_address_laction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentAddressLactionBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this null check is the only guard before the FrameLayout
    // cast, which throws ClassCastException for a root of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCurrentAddressLactionBinding((FrameLayout) rootView);
  }
}
