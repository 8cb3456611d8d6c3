/*
 * Binds an item_view_for_review_img layout whose root is a FrameLayout, exposing an ImageView
 * named pic and a plain View named view. inflate creates the tree and calls bind. bind requires
 * both children and otherwise throws a NullPointerException naming the first one missing.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ItemViewForReviewImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pic;

  /**
   * Typed only as View, so callers get View methods such as visibility and click handling without
   * casting.
   */
  @NonNull
  public final View view;

  private ItemViewForReviewImgBinding(@NonNull FrameLayout rootView, @NonNull ImageView pic,
      @NonNull View view) {
    this.rootView = rootView;
    this.pic = pic;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewForReviewImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemViewForReviewImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_for_review_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewForReviewImgBinding bind(@NonNull View rootView) {
    String missingId;
    // If pic is absent, the break fires before the view lookup runs, so the message names "pic"
    // even if view is also missing.
    missingId: {
      missingId = "pic";
      ImageView pic = rootView.findViewById(R.id.pic);
      if (pic == null) {
        break missingId;
      }

      missingId = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching the return type of getRoot.
      return new ItemViewForReviewImgBinding((FrameLayout) rootView, pic, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
