/*
 * Binds an item_time_layout row holding two TextViews, mItemTextOne and mItemTextTwo, under a
 * LinearLayout root. inflate produces the tree and calls bind. bind looks up both views by ID in
 * that order and builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming the missing one.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ItemTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mItemTextOne;

  @NonNull
  public final TextView mItemTextTwo;

  private ItemTimeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView mItemTextOne,
      @NonNull TextView mItemTextTwo) {
    this.rootView = rootView;
    this.mItemTextOne = mItemTextOne;
    this.mItemTextTwo = mItemTextTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is a separate addView step after inflation, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ItemTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is overwritten before each lookup. If mItemTextOne is found but mItemTextTwo is
    // not, the message therefore names "mItemTextTwo", not the first view.
    missingId: {
      missingId = "mItemTextOne";
      TextView mItemTextOne = rootView.findViewById(R.id.mItemTextOne);
      if (mItemTextOne == null) {
        break missingId;
      }

      missingId = "mItemTextTwo";
      TextView mItemTextTwo = rootView.findViewById(R.id.mItemTextTwo);
      if (mItemTextTwo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though both
      // TextViews were found.
      return new ItemTimeLayoutBinding((LinearLayout) rootView, mItemTextOne, mItemTextTwo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
