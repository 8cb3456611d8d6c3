/*
 * Wraps the root of the order reward layout, which exposes no child views, so binding only checks
 * and casts that root; both inflate overloads end in bind.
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

public final class FragmentOrderRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentOrderRewardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters; calling addView on it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderRewardBinding bind(@NonNull View rootView) {
    // This null check is the only validation; a root that is not a LinearLayout fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentOrderRewardBinding((LinearLayout) rootView);
  }
}
