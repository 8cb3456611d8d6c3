/*
 * Binds the view_red_packet layout, a RelativeLayout root with an ImageView ivRedpacket and a
 * TextView tvRedPrice. Either inflate overload passes the new tree to bind, which looks up both
 * children and hands them to the private constructor.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ViewRedPacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRedpacket;

  @NonNull
  public final TextView tvRedPrice;

  private ViewRedPacketBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRedpacket,
      @NonNull TextView tvRedPrice) {
    this.rootView = rootView;
    this.ivRedpacket = ivRedpacket;
    this.tvRedPrice = tvRedPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters resolve against parent, but attaching is done with the explicit addView,
    // so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.view_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRedPacketBinding bind(@NonNull View rootView) {
    // Holds the field name reported when a required view is missing.
    String missingId;
    // ivRedpacket is searched first; if iv_redpacket is absent the block breaks at once, and the
    // message names "ivRedpacket" even when tv_red_price is present.
    missingId: {
      missingId = "ivRedpacket";
      ImageView ivRedpacket = rootView.findViewById(R.id.iv_redpacket);
      if (ivRedpacket == null) {
        break missingId;
      }

      missingId = "tvRedPrice";
      TextView tvRedPrice = rootView.findViewById(R.id.tv_red_price);
      if (tvRedPrice == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new ViewRedPacketBinding((RelativeLayout) rootView, ivRedpacket, tvRedPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
