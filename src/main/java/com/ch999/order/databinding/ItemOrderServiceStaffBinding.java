/*
 * Binds a layout rooted at a LinearLayout and exposes three children: a CircleImageView from the
 * de.hdodenhof.circleimageview package and two TextViews. The inflate overloads build the tree and
 * pass it to bind. bind resolves the ids in field order and constructs the binding only when all
 * three exist; otherwise it throws and names the first missing view.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemOrderServiceStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivStaffAvatar;

  @NonNull
  public final TextView tvStaffJob;

  @NonNull
  public final TextView tvStaffName;

  /**
   * tvStaffJob and tvStaffName are adjacent TextView parameters, so swapping them compiles
   * silently and puts each view in the other's field.
   */
  private ItemOrderServiceStaffBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivStaffAvatar, @NonNull TextView tvStaffJob,
      @NonNull TextView tvStaffName) {
    this.rootView = rootView;
    this.ivStaffAvatar = ivStaffAvatar;
    this.tvStaffJob = tvStaffJob;
    this.tvStaffName = tvStaffName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderServiceStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderServiceStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false; the parent shapes layout params only, and addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_service_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderServiceStaffBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name, so a missing view is named in the exception.
    String missingId;
    missingId: {
      missingId = "ivStaffAvatar";
      // Assigning to a CircleImageView casts the result, so a view of another class with this id
      // throws ClassCastException rather than taking the null branch.
      CircleImageView ivStaffAvatar = rootView.findViewById(R.id.iv_staff_avatar);
      if (ivStaffAvatar == null) {
        break missingId;
      }

      missingId = "tvStaffJob";
      TextView tvStaffJob = rootView.findViewById(R.id.tv_staff_job);
      if (tvStaffJob == null) {
        break missingId;
      }

      missingId = "tvStaffName";
      TextView tvStaffName = rootView.findViewById(R.id.tv_staff_name);
      if (tvStaffName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemOrderServiceStaffBinding((LinearLayout) rootView, ivStaffAvatar, tvStaffJob,
          tvStaffName);
    }
    // Example: if tv_staff_job is missing, the message ends in tvStaffJob, and tv_staff_name is
    // never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
