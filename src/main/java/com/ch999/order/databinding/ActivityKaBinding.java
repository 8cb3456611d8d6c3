/*
 * Binds the activity_ka layout, whose root is a FrameLayout, to three ImageView and four TextView
 * fields. inflate builds the tree and hands it to bind; bind looks up each child by id and returns
 * an instance only when all seven are found, otherwise it throws naming the missing one.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ActivityKaBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivErweima;

  public final ImageView ivQrcode;

  public final ImageView ivTm;

  public final TextView tvDesc1;

  public final TextView tvDesc3;

  public final TextView tvExpTime;

  public final TextView tvName;

  private ActivityKaBinding(FrameLayout rootView, ImageView ivErweima, ImageView ivQrcode,
      ImageView ivTm, TextView tvDesc1, TextView tvDesc3, TextView tvExpTime, TextView tvName) {
    this.rootView = rootView;
    this.ivErweima = ivErweima;
    this.ivQrcode = ivQrcode;
    this.ivTm = ivTm;
    this.tvDesc1 = tvDesc1;
    this.tvDesc3 = tvDesc3;
    this.tvExpTime = tvExpTime;
    this.tvName = tvName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not applied until it
   * is added to a container.
   */
  public static ActivityKaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityKaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so bind also works on a tree inflated
   * elsewhere as long as it contains every id listed here.
   */
  public static ActivityKaBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_erweima;
      missingId = "ivErweima";
      ImageView ivErweima = (ImageView) rootView.findViewById(id);
      if (ivErweima == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      missingId = "ivQrcode";
      ImageView ivQrcode = (ImageView) rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_tm;
      missingId = "ivTm";
      ImageView ivTm = (ImageView) rootView.findViewById(id);
      if (ivTm == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      missingId = "tvDesc1";
      // A view found under an id but of another type makes the cast throw ClassCastException,
      // which bind does not catch.
      TextView tvDesc1 = (TextView) rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_3;
      missingId = "tvDesc3";
      TextView tvDesc3 = (TextView) rootView.findViewById(id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_exp_time;
      missingId = "tvExpTime";
      TextView tvExpTime = (TextView) rootView.findViewById(id);
      if (tvExpTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityKaBinding((FrameLayout) rootView, ivErweima, ivQrcode, ivTm, tvDesc1,
          tvDesc3, tvExpTime, tvName);
    }
    // Reached only by a break; the text is the field name, e.g. "Missing required view with ID:
    // tvExpTime" when the first five views exist but tv_exp_time does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
