/*
 * Binds the order_activity layout: a RelativeLayout root containing a RelativeLayout activityHome
 * and a FrameLayout content. Both inflate overloads reach bind, which checks activityHome and then
 * content before calling the private constructor. The fields are final and assigned only there.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class OrderActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityHome;

  @NonNull
  public final FrameLayout content;

  private OrderActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityHome, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.activityHome = activityHome;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so getRoot is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderActivityBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing from the layout.
    String missingId;
    missingId: {
      missingId = "activityHome";
      // findViewById also matches the root itself, so activityHome may be the root if the root
      // carries R.id.activity_home.
      RelativeLayout activityHome = rootView.findViewById(R.id.activity_home);
      if (activityHome == null) {
        break missingId;
      }

      missingId = "content";
      FrameLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast fails with a ClassCastException if the layout's root is
      // not a RelativeLayout.
      return new OrderActivityBinding((RelativeLayout) rootView, activityHome, content);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
