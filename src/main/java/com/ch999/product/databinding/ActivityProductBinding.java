/*
 * Binds the activity_product layout, a FrameLayout root holding one required FrameLayout child,
 * productMainFrame. inflate builds the tree and may attach it before bind checks for that child.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ActivityProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout productMainFrame;

  private ActivityProductBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout productMainFrame) {
    this.rootView = rootView;
    this.productMainFrame = productMainFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the root. A null parent with attachToParent true throws
    // from addView.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    // A failed lookup records the field name and leaves the block.
    int id;
    String missingId;
    missingId: {
      // findViewById also tests the root itself, so a root carrying product_main_frame as its own
      // ID would be returned here as productMainFrame.
      id = R.id.product_main_frame;
      FrameLayout productMainFrame = rootView.findViewById(id);
      if (productMainFrame == null) {
        missingId = "productMainFrame";
        break missingId;
      }

      return new ActivityProductBinding((FrameLayout) rootView, productMainFrame);
    }
    // Thrown only when product_main_frame is absent, and the message ends in "productMainFrame".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
