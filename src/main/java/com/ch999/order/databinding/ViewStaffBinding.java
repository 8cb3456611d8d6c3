/*
 * Holds typed references into the staff layout under a LinearLayout root: a round icon, a score
 * container and two text views. Inflation goes through bind, which looks up the four IDs in a
 * fixed order and stops at the first missing one, so a constructed binding has every field set.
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

public final class ViewStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final LinearLayout llStaffScores;

  @NonNull
  public final TextView notServices;

  @NonNull
  public final TextView tvTips;

  private ViewStaffBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivIcon,
      @NonNull LinearLayout llStaffScores, @NonNull TextView notServices, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llStaffScores = llStaffScores;
    this.notServices = notServices;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; the attach happens separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStaffBinding bind(@NonNull View rootView) {
    // Remember which binding is being looked up so the error can name it.
    String missingView;
    // Lookup order decides which name is reported: if both iv_icon and tv_tips are missing, the
    // message names only "ivIcon".
    missingId: {
      missingView = "ivIcon";
      CircleImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingView = "llStaffScores";
      LinearLayout llStaffScores = rootView.findViewById(R.id.ll_staff_scores);
      if (llStaffScores == null) {
        break missingId;
      }

      missingView = "notServices";
      // Unlike the snake_case IDs around it, this ID is spelled in camelCase, so the field name
      // matches the ID exactly.
      TextView notServices = rootView.findViewById(R.id.notServices);
      if (notServices == null) {
        break missingId;
      }

      missingView = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ViewStaffBinding((LinearLayout) rootView, ivIcon, llStaffScores, notServices,
          tvTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
