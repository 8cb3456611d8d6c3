/*
 * Provides typed references to the six children of the view_for_staff_reward layout under a
 * RelativeLayout root, including a nested RelativeLayout rlStaffCharts and a plain View named
 * view. Both inflate overloads finish in bind, which resolves each child by id in declaration
 * order and fails fast on the first one absent. The resulting object holds only final references.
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

public final class ViewForStaffRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivRewardIcon;

  @NonNull
  public final RelativeLayout rlStaffCharts;

  @NonNull
  public final TextView tvNameReward;

  @NonNull
  public final TextView tvRewardDate;

  @NonNull
  public final TextView tvRewardJf;

  @NonNull
  public final View view;

  private ViewForStaffRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivRewardIcon, @NonNull RelativeLayout rlStaffCharts,
      @NonNull TextView tvNameReward, @NonNull TextView tvRewardDate, @NonNull TextView tvRewardJf,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivRewardIcon = ivRewardIcon;
    this.rlStaffCharts = rlStaffCharts;
    this.tvNameReward = tvNameReward;
    this.tvRewardDate = tvRewardDate;
    this.tvRewardJf = tvRewardJf;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForStaffRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForStaffRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent explicitly,
    // which throws if parent is null while the flag is true.
    View root = inflater.inflate(R.layout.view_for_staff_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForStaffRewardBinding bind(@NonNull View rootView) {
    // Holds the field name reported when a required view is missing.
    String missingId;
    // For example, with every id present except tv_reward_jf, four lookups succeed, the fifth sets
    // missingId to "tvRewardJf" and breaks, and the throw below reports that name; view is then
    // never looked up.
    missingId: {
      missingId = "ivRewardIcon";
      CircleImageView ivRewardIcon = rootView.findViewById(R.id.iv_reward_icon);
      if (ivRewardIcon == null) {
        break missingId;
      }

      missingId = "rlStaffCharts";
      // findViewById also checks the view it is called on, so this nested RelativeLayout is
      // distinct from getRoot() unless the root itself carries the id rl_staff_charts.
      RelativeLayout rlStaffCharts = rootView.findViewById(R.id.rl_staff_charts);
      if (rlStaffCharts == null) {
        break missingId;
      }

      missingId = "tvNameReward";
      TextView tvNameReward = rootView.findViewById(R.id.tv_name_reward);
      if (tvNameReward == null) {
        break missingId;
      }

      missingId = "tvRewardDate";
      TextView tvRewardDate = rootView.findViewById(R.id.tv_reward_date);
      if (tvRewardDate == null) {
        break missingId;
      }

      missingId = "tvRewardJf";
      TextView tvRewardJf = rootView.findViewById(R.id.tv_reward_jf);
      if (tvRewardJf == null) {
        break missingId;
      }

      missingId = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast requires a RelativeLayout
      // root.
      return new ViewForStaffRewardBinding((RelativeLayout) rootView, ivRewardIcon, rlStaffCharts,
          tvNameReward, tvRewardDate, tvRewardJf, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
