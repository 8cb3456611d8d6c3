/*
 * Binds a layout whose LinearLayout root holds two TextViews titled and phone, a button-like
 * TextView, a nested LinearLayout and an RCImageView. inflate builds the tree from
 * R.layout.dialog_order_diyinfo and hands the root to bind. bind finds the five children by ID and
 * either builds the binding or throws, naming the first absent one.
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
import com.gcssloop.widget.RCImageView;

public final class DialogOrderDiyinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  /**
   * RCImageView is assigned without a cast because findViewById is generic; a different view class
   * under iv_diy_info fails with ClassCastException.
   */
  @NonNull
  public final RCImageView ivDiyInfo;

  @NonNull
  public final LinearLayout llDiyPhone;

  @NonNull
  public final TextView tvDiyPhone;

  @NonNull
  public final TextView tvDiyTitle;

  private DialogOrderDiyinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull RCImageView ivDiyInfo, @NonNull LinearLayout llDiyPhone,
      @NonNull TextView tvDiyPhone, @NonNull TextView tvDiyTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivDiyInfo = ivDiyInfo;
    this.llDiyPhone = llDiyPhone;
    this.tvDiyPhone = tvDiyPhone;
    this.tvDiyTitle = tvDiyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderDiyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderDiyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not parent; attaching is then done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_order_diyinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderDiyinfoBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingView;
    // btn_ok is also used by the invoice email layout. Each bind searches only the root it is
    // given, so the shared ID does not clash.
    missingId: {
      missingView = "btnOk";
      TextView btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      missingView = "ivDiyInfo";
      RCImageView ivDiyInfo = rootView.findViewById(R.id.iv_diy_info);
      if (ivDiyInfo == null) {
        break missingId;
      }

      missingView = "llDiyPhone";
      LinearLayout llDiyPhone = rootView.findViewById(R.id.ll_diy_phone);
      if (llDiyPhone == null) {
        break missingId;
      }

      missingView = "tvDiyPhone";
      TextView tvDiyPhone = rootView.findViewById(R.id.tv_diy_phone);
      if (tvDiyPhone == null) {
        break missingId;
      }

      missingView = "tvDiyTitle";
      TextView tvDiyTitle = rootView.findViewById(R.id.tv_diy_title);
      if (tvDiyTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DialogOrderDiyinfoBinding((LinearLayout) rootView, btnOk, ivDiyInfo, llDiyPhone,
          tvDiyPhone, tvDiyTitle);
    }
    // Only a break leads here, so missingView always names the first field whose lookup returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
