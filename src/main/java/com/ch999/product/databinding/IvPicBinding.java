/*
 * Wraps the iv_pic layout, whose root is a single ImageView with no children to look up. The
 * inflate overloads create that root and call bind, which only checks for null and casts.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class IvPicBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private IvPicBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static IvPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IvPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only sizes the layout params; the root is attached below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.iv_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IvPicBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument, so this turns one into a NullPointerException
    // with message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageView fails here with ClassCastException.
    return new IvPicBinding((ImageView) rootView);
  }
}
