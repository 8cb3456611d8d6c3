/*
 * Wraps the gradient red line layout, whose root is a plain View with no children or cast. The
 * inflate overloads create it and call bind, which rejects only null.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class LayoutGradientRedLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutGradientRedLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGradientRedLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGradientRedLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sizes the root's layout params; the root is added to it below only when
    // asked.
    View root = inflater.inflate(R.layout.layout_gradient_red_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGradientRedLineBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument, so this check reports one as a
    // NullPointerException with message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so a root of any view class is accepted here.
    return new LayoutGradientRedLineBinding(rootView);
  }
}
