/*
 * Binds the two views of the activity_product_detail_comment_list layout, a FrameLayout container
 * and a status-bar view, under a LinearLayout root. The inflate overloads inflate the layout and
 * call bind. bind looks up each ID and either returns the holder or throws, naming the first view
 * it did not find.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ActivityProductDetailCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View fakeStatusBar;

  private ActivityProductDetailCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull View fakeStatusBar) {
    this.rootView = rootView;
    this.container = container;
    this.fakeStatusBar = fakeStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the attachToParent flag alone
    // decides whether addView runs; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_product_detail_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailCommentListBinding bind(@NonNull View rootView) {
    String missingId;
    // If container is absent, the exception names "container" and the fake_status_bar lookup never
    // runs.
    missingId: {
      missingId = "container";
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "fakeStatusBar";
      View fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
      if (fakeStatusBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityProductDetailCommentListBinding((LinearLayout) rootView, container,
          fakeStatusBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
