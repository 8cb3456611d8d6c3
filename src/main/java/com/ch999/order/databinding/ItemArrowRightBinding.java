/*
 * Gives typed access to the single arrow ImageView of the item_arrow_right layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree and pass it to bind, which finds the
 * image by id and stores it with the root.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ItemArrowRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  private ItemArrowRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArrowRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArrowRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the return value the inflated root rather than parent. The
    // optional addView below then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_arrow_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArrowRightBinding bind(@NonNull View rootView) {
    int id;
    String name;
    missingId: {
      id = R.id.iv_arrow;
      name = "ivArrow";
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ItemArrowRightBinding((LinearLayout) rootView, ivArrow);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
