/*
 * Holds typed references into one inflated staff-list row: a round icon, a rating bar, a chart
 * container, four text views and a plain view, so callers skip repeated lookups. Both inflate
 * overloads end in bind, which resolves every child ID once and then either builds the holder or
 * throws. The root must be a RelativeLayout because bind casts it, and getRoot returns that same
 * root for adding to a list or a parent.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewRvStaffListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivStaffIcon;

  @NonNull
  public final RatingBar rbHot;

  @NonNull
  public final RelativeLayout rlStaffCharts;

  @NonNull
  public final TextView tvAddrStaff;

  @NonNull
  public final TextView tvJfStaff;

  @NonNull
  public final TextView tvLevelStaff;

  @NonNull
  public final TextView tvNameStaff;

  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way in, and bind passes only views it found under the same root.
   */
  private ViewRvStaffListBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivStaffIcon, @NonNull RatingBar rbHot,
      @NonNull RelativeLayout rlStaffCharts, @NonNull TextView tvAddrStaff,
      @NonNull TextView tvJfStaff, @NonNull TextView tvLevelStaff, @NonNull TextView tvNameStaff,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivStaffIcon = ivStaffIcon;
    this.rbHot = rbHot;
    this.rlStaffCharts = rlStaffCharts;
    this.tvAddrStaff = tvAddrStaff;
    this.tvJfStaff = tvJfStaff;
    this.tvLevelStaff = tvLevelStaff;
    this.tvNameStaff = tvNameStaff;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRvStaffListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRvStaffListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build matching layout params while the attach
    // waits; if attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_rv_staff_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRvStaffListBinding bind(@NonNull View rootView) {
    // Remember which binding is being looked up so the error can name it.
    String missingView;
    // Each step sets missingView before its lookup, and a null result breaks out of the labelled
    // block; if rb_hot is absent, missingView is "rbHot", the later lookups are skipped and the
    // throw below reports that name.
    missingId: {
      missingView = "ivStaffIcon";
      CircleImageView ivStaffIcon = rootView.findViewById(R.id.iv_staff_icon);
      if (ivStaffIcon == null) {
        break missingId;
      }

      missingView = "rbHot";
      RatingBar rbHot = rootView.findViewById(R.id.rb_hot);
      if (rbHot == null) {
        break missingId;
      }

      missingView = "rlStaffCharts";
      RelativeLayout rlStaffCharts = rootView.findViewById(R.id.rl_staff_charts);
      if (rlStaffCharts == null) {
        break missingId;
      }

      missingView = "tvAddrStaff";
      TextView tvAddrStaff = rootView.findViewById(R.id.tv_addr_staff);
      if (tvAddrStaff == null) {
        break missingId;
      }

      missingView = "tvJfStaff";
      TextView tvJfStaff = rootView.findViewById(R.id.tv_jf_staff);
      if (tvJfStaff == null) {
        break missingId;
      }

      missingView = "tvLevelStaff";
      TextView tvLevelStaff = rootView.findViewById(R.id.tv_level_staff);
      if (tvLevelStaff == null) {
        break missingId;
      }

      missingView = "tvNameStaff";
      TextView tvNameStaff = rootView.findViewById(R.id.tv_name_staff);
      if (tvNameStaff == null) {
        break missingId;
      }

      missingView = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ViewRvStaffListBinding((RelativeLayout) rootView, ivStaffIcon, rbHot,
          rlStaffCharts, tvAddrStaff, tvJfStaff, tvLevelStaff, tvNameStaff, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
