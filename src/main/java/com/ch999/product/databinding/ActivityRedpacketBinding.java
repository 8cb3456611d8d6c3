/*
 * Holds the activity_redpacket layout, with a RelativeLayout root and twelve required child views
 * of fixed widget types. Both inflate overloads defer to bind. bind looks up each child by ID in a
 * fixed order and stops at the first one that is missing, reporting it by field name. Otherwise it
 * passes all the views to the private constructor. The fields are final, so a holder keeps the
 * same views for its whole lifetime.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ActivityRedpacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCk;

  @NonNull
  public final FrameLayout flRedContent;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final ImageView ivRedpacketLogo;

  @NonNull
  public final ImageView ivRedpacketTopBg;

  @NonNull
  public final RelativeLayout rlRedPacket;

  @NonNull
  public final RelativeLayout rlRedPacketDes;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRedpacketTips;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUseLimit;

  /**
   * Private, so instances come only from bind, which passes in views it has already found to be
   * non-null.
   */
  private ActivityRedpacketBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCk,
      @NonNull FrameLayout flRedContent, @NonNull ImageView ivRedPacket,
      @NonNull ImageView ivRedpacketLogo, @NonNull ImageView ivRedpacketTopBg,
      @NonNull RelativeLayout rlRedPacket, @NonNull RelativeLayout rlRedPacketDes,
      @NonNull TextView tvDesc, @NonNull TextView tvPrice, @NonNull TextView tvRedpacketTips,
      @NonNull TextView tvTime, @NonNull TextView tvUseLimit) {
    this.rootView = rootView;
    this.btnCk = btnCk;
    this.flRedContent = flRedContent;
    this.ivRedPacket = ivRedPacket;
    this.ivRedpacketLogo = ivRedpacketLogo;
    this.ivRedpacketTopBg = ivRedpacketTopBg;
    this.rlRedPacket = rlRedPacket;
    this.rlRedPacketDes = rlRedPacketDes;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvRedpacketTips = tvRedpacketTips;
    this.tvTime = tvTime;
    this.tvUseLimit = tvUseLimit;
  }

  /**
   * Narrows the View return type of ViewBinding to the RelativeLayout that bind casts the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters. Attaching happens separately
    // below, so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedpacketBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    int id;
    String missingId;
    // The labeled block ends in a return when every lookup succeeds. Any break skips that return
    // and lands on the throw, so missingId then holds the name of the first absent view. For
    // example, if every view before tv_price exists but tv_price does not, the message ends in
    // tvPrice.
    missingId: {
      id = R.id.btn_ck;
      missingId = "btnCk";
      // findViewById is generic, so the cast to ImageView happens on assignment. A view with this
      // ID but another class throws ClassCastException instead of the missing-view error.
      ImageView btnCk = rootView.findViewById(id);
      if (btnCk == null) {
        break missingId;
      }

      id = R.id.fl_red_content;
      missingId = "flRedContent";
      FrameLayout flRedContent = rootView.findViewById(id);
      if (flRedContent == null) {
        break missingId;
      }

      id = R.id.iv_red_packet;
      missingId = "ivRedPacket";
      ImageView ivRedPacket = rootView.findViewById(id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.iv_redpacket_logo;
      missingId = "ivRedpacketLogo";
      ImageView ivRedpacketLogo = rootView.findViewById(id);
      if (ivRedpacketLogo == null) {
        break missingId;
      }

      id = R.id.iv_redpacket_top_bg;
      missingId = "ivRedpacketTopBg";
      ImageView ivRedpacketTopBg = rootView.findViewById(id);
      if (ivRedpacketTopBg == null) {
        break missingId;
      }

      id = R.id.rl_red_packet;
      missingId = "rlRedPacket";
      RelativeLayout rlRedPacket = rootView.findViewById(id);
      if (rlRedPacket == null) {
        break missingId;
      }

      id = R.id.rl_red_packet_des;
      missingId = "rlRedPacketDes";
      RelativeLayout rlRedPacketDes = rootView.findViewById(id);
      if (rlRedPacketDes == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_price;
      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_redpacket_tips;
      missingId = "tvRedpacketTips";
      TextView tvRedpacketTips = rootView.findViewById(id);
      if (tvRedpacketTips == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_use_limit;
      missingId = "tvUseLimit";
      TextView tvUseLimit = rootView.findViewById(id);
      if (tvUseLimit == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a missing child is reported before a root that
      // is not a RelativeLayout can fail the cast.
      return new ActivityRedpacketBinding((RelativeLayout) rootView, btnCk, flRedContent,
          ivRedPacket, ivRedpacketLogo, ivRedpacketTopBg, rlRedPacket, rlRedPacketDes, tvDesc,
          tvPrice, tvRedpacketTips, tvTime, tvUseLimit);
    }
    // Reached only through a break. The message names the field, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
