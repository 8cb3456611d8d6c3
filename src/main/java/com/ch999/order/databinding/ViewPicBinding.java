/*
 * Gives typed access to the view_pic layout: a RelativeLayout root holding an RCImageView from
 * com.gcssloop.widget, two ImageViews and a ProgressBar. Either inflate method passes the new tree
 * to bind, which fetches the four children by id in order and hands them to the private
 * constructor.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;
import com.gcssloop.widget.RCImageView;

public final class ViewPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView ivPic;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ProgressBar progressBar;

  private ViewPicBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivPic,
      @NonNull ImageView ivPlay, @NonNull ImageView ivRemove, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivPlay = ivPlay;
    this.ivRemove = ivRemove;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is detached and its XML layout parameters
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done explicitly after inflation, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPicBinding bind(@NonNull View rootView) {
    // Holds the field name reported when a required view is missing.
    String missingId;
    // Order matters for the message: if both iv_play and progressBar are absent, the break happens
    // at ivPlay and only "ivPlay" is reported.
    missingId: {
      missingId = "ivPic";
      RCImageView ivPic = rootView.findViewById(R.id.iv_pic);
      if (ivPic == null) {
        break missingId;
      }

      missingId = "ivPlay";
      ImageView ivPlay = rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      missingId = "ivRemove";
      ImageView ivRemove = rootView.findViewById(R.id.iv_remove);
      if (ivRemove == null) {
        break missingId;
      }

      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ViewPicBinding((RelativeLayout) rootView, ivPic, ivPlay, ivRemove, progressBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
