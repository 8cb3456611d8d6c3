/*
 * Binds a layout_img_gradle layout with a FrameLayout root holding a single MyGridView. inflate
 * creates the tree and calls bind. bind finds R.id.grid_view and either returns the binding or
 * throws a NullPointerException naming "gridView".
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.commonUI.MyGridView;
import com.ch999.order.R;

public final class LayoutImgGradleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyGridView gridView;

  private LayoutImgGradleBinding(@NonNull FrameLayout rootView, @NonNull MyGridView gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgGradleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added with addView
   * after inflation.
   */
  @NonNull
  public static LayoutImgGradleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_img_gradle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImgGradleBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "gridView";
      // The generic findViewById result is cast to MyGridView on assignment. A view of another
      // class under grid_view therefore fails with ClassCastException rather than reaching the
      // null check.
      MyGridView gridView = rootView.findViewById(R.id.grid_view);
      if (gridView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching the return type of getRoot.
      return new LayoutImgGradleBinding((FrameLayout) rootView, gridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
