/*
 * Wraps the view_for_order_staff layout: a RelativeLayout root holding a CircleImageView from the
 * de.hdodenhof library and a TextView. The inflate overloads produce the view tree and hand it to
 * bind, which fetches both children by id and passes them to the private constructor. The public
 * fields then expose them directly.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewForOrderStaffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView iconHead;

  @NonNull
  public final TextView tvJob;

  private ViewForOrderStaffBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView iconHead, @NonNull TextView tvJob) {
    this.rootView = rootView;
    this.iconHead = iconHead;
    this.tvJob = tvJob;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForOrderStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is detached and its root layout
    // parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForOrderStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_for_order_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForOrderStaffBinding bind(@NonNull View rootView) {
    // Holds the field name reported when a required view is missing.
    String missingId;
    // iconHead is looked up first, and the view under icon_head must really be a CircleImageView,
    // since the assignment casts the found view to that type.
    missingId: {
      missingId = "iconHead";
      CircleImageView iconHead = rootView.findViewById(R.id.icon_head);
      if (iconHead == null) {
        break missingId;
      }

      missingId = "tvJob";
      TextView tvJob = rootView.findViewById(R.id.tv_job);
      if (tvJob == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ViewForOrderStaffBinding((RelativeLayout) rootView, iconHead, tvJob);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
