/*
 * Wraps the item_deliver_motobike_location layout, a FrameLayout root with no id-bound children,
 * so the holder offers only getRoot. inflate creates the tree unattached, adds it to parent when
 * asked, and returns the holder from bind.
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

public final class ItemDeliverMotobikeLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemDeliverMotobikeLocationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliverMotobikeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliverMotobikeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_deliver_motobike_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliverMotobikeLocationBinding bind(@NonNull View rootView) {
    // The explicit null check throws a NullPointerException named rootView. A root that is not a
    // FrameLayout then fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDeliverMotobikeLocationBinding((FrameLayout) rootView);
  }
}
