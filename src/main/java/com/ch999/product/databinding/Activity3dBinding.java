/*
 * Gives typed access to the views of the activity_3d layout. The inflate methods build the tree
 * from that layout and pass its root to bind, which looks up seven children by ID, rejects a
 * missing one, and stores them with the root in an instance whose fields never change. Code that
 * already has the inflated tree can call bind directly, and getRoot returns the top view for
 * setContentView or a parent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.product.R;
import com.example.ricky.loadinglayout.LoadingLayout;

public final class Activity3dBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the supplied root to that class; it is exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFullScreen;

  @NonNull
  public final ImageView ivGestureHint;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final RelativeLayout toolbar2;

  @NonNull
  public final ImageView topFullscreenBackImg;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so none of the public
   * fields hold null.
   */
  private Activity3dBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFullScreen,
      @NonNull ImageView ivGestureHint, @NonNull LoadingLayout loadingLayout,
      @NonNull RelativeLayout rl, @NonNull MDToolbar toolbar, @NonNull RelativeLayout toolbar2,
      @NonNull ImageView topFullscreenBackImg) {
    this.rootView = rootView;
    this.btnFullScreen = btnFullScreen;
    this.ivGestureHint = ivGestureHint;
    this.loadingLayout = loadingLayout;
    this.rl = rl;
    this.toolbar = toolbar;
    this.toolbar2 = toolbar2;
    this.topFullscreenBackImg = topFullscreenBackImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity3dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // adding it, and the add follows. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity3dBinding bind(@NonNull View rootView) {
    // A failed lookup records the field name and leaves the block.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field order and stop at the first miss: if iv_gesture_hint is absent, the
      // exception reads "Missing required view with ID: ivGestureHint" and the five later IDs are
      // never checked.
      id = R.id.btn_fullScreen;
      ImageView btnFullScreen = rootView.findViewById(id);
      if (btnFullScreen == null) {
        missingId = "btnFullScreen";
        break missingId;
      }

      id = R.id.iv_gesture_hint;
      ImageView ivGestureHint = rootView.findViewById(id);
      if (ivGestureHint == null) {
        missingId = "ivGestureHint";
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        missingId = "loadingLayout";
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        missingId = "rl";
        break missingId;
      }

      id = R.id.toolbar;
      MDToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      id = R.id.toolbar2;
      RelativeLayout toolbar2 = rootView.findViewById(id);
      if (toolbar2 == null) {
        missingId = "toolbar2";
        break missingId;
      }

      id = R.id.top_fullscreen_back_img;
      ImageView topFullscreenBackImg = rootView.findViewById(id);
      if (topFullscreenBackImg == null) {
        missingId = "topFullscreenBackImg";
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, even after all seven
      // children were found.
      return new Activity3dBinding((LinearLayout) rootView, btnFullScreen, ivGestureHint,
          loadingLayout, rl, toolbar, toolbar2, topFullscreenBackImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
