/*
 * Wraps an item_receive_address_laction layout whose binding exposes only its LinearLayout root
 * and performs no child lookups. inflate builds the tree and passes it to bind, which checks for
 * null and casts.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ItemReceiveAddressLactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemReceiveAddressLactionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiveAddressLactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiveAddressLactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_receive_address_laction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiveAddressLactionBinding bind(@NonNull View rootView) {
    // There are no IDs to look up, so the only check is this explicit null test, and its message
    // is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null view that is not a LinearLayout fails this cast with ClassCastException.
    return new ItemReceiveAddressLactionBinding((LinearLayout) rootView);
  }
}
