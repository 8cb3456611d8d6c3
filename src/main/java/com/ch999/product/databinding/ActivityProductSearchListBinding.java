/*
 * Holds the activity_product_search_list layout, whose root is an AdvancedDrawerLayout, together
 * with the view found under R.id.drawerlayout. Both inflate overloads end in bind, which throws if
 * that view is absent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.ch999.product.view.baseview.AdvancedDrawerLayout;

public final class ActivityProductSearchListBinding implements ViewBinding {
  @NonNull
  private final AdvancedDrawerLayout rootView;

  @NonNull
  public final AdvancedDrawerLayout drawerlayout;

  private ActivityProductSearchListBinding(@NonNull AdvancedDrawerLayout rootView,
      @NonNull AdvancedDrawerLayout drawerlayout) {
    this.rootView = rootView;
    this.drawerlayout = drawerlayout;
  }

  @Override
  @NonNull
  public AdvancedDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and is never attached by the inflater, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_product_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductSearchListBinding bind(@NonNull View rootView) {
    AdvancedDrawerLayout drawerlayout = rootView.findViewById(R.id.drawerlayout);
    if (drawerlayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("drawerlayout"));
    }

    // findViewById also matches the root itself, so drawerlayout may be the same object as
    // rootView. A root of another type fails this cast.
    return new ActivityProductSearchListBinding((AdvancedDrawerLayout) rootView, drawerlayout);
  }
}
