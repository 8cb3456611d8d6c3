/*
 * Wraps the layout_weichat_info layout, whose root LinearLayout contains an OK button, a circular
 * header image, two TextViews and an inner LinearLayout. The only path to an instance is bind,
 * which inflate calls after building the tree. bind checks the five IDs one after another and
 * builds the binding only when all are present. Callers then read the public final fields instead
 * of calling findViewById.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutWeichatInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final TextView tvDescWx;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout viewWeichatInfo;

  private LayoutWeichatInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull CircleImageView ivHeader, @NonNull TextView tvDescWx, @NonNull TextView tvName,
      @NonNull LinearLayout viewWeichatInfo) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivHeader = ivHeader;
    this.tvDescWx = tvDescWx;
    this.tvName = tvName;
    this.viewWeichatInfo = viewWeichatInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeichatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeichatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, whatever the caller asks; attaching is handled by the
    // explicit addView that follows.
    View root = inflater.inflate(R.layout.layout_weichat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeichatInfoBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing from the layout.
    String missingId;
    missingId: {
      missingId = "btnOk";
      Button btnOk = rootView.findViewById(R.id.btn_ok);
      // The first lookup to fail decides the reported name. Later views are not searched once one
      // is missing.
      if (btnOk == null) {
        break missingId;
      }

      missingId = "ivHeader";
      CircleImageView ivHeader = rootView.findViewById(R.id.iv_header);
      if (ivHeader == null) {
        break missingId;
      }

      missingId = "tvDescWx";
      TextView tvDescWx = rootView.findViewById(R.id.tv_desc_wx);
      if (tvDescWx == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "viewWeichatInfo";
      // findViewById also checks the root itself. So if the root carried R.id.view_weichat_info,
      // this field and getRoot would be the same object.
      LinearLayout viewWeichatInfo = rootView.findViewById(R.id.view_weichat_info);
      if (viewWeichatInfo == null) {
        break missingId;
      }

      return new LayoutWeichatInfoBinding((LinearLayout) rootView, btnOk, ivHeader, tvDescWx,
          tvName, viewWeichatInfo);
    }
    // For example, a layout with btn_ok and iv_header but no tv_desc_wx fails with "Missing
    // required view with ID: tvDescWx".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
