/*
 * Gives typed access to the stub_product_detail_rush_buy layout: a ConstraintLayout root holding a
 * FlowLayout, a LinearLayout countdown area, and seven TextViews for the rush price, rushImgTag,
 * the original price, and the countdown days, hours, minutes and seconds. Both inflate overloads
 * send the inflated root through bind, which looks up all nine children by ID in a fixed order. It
 * calls the private constructor only when every lookup succeeds. A caller therefore gets either a
 * binding whose nine fields are all non-null or a NullPointerException naming the first absent
 * view.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.view.FlowLayout;
import com.ch999.product.R;

public final class StubProductDetailRushBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlowLayout layoutRushPriceTag;

  @NonNull
  public final LinearLayout llRushCountdownArea;

  @NonNull
  public final TextView rushBuyPrice;

  @NonNull
  public final TextView rushImgTag;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvRushCountDownDay;

  @NonNull
  public final TextView tvRushCountDownHour;

  @NonNull
  public final TextView tvRushCountDownMinute;

  @NonNull
  public final TextView tvRushCountDownSecond;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private StubProductDetailRushBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout layoutRushPriceTag, @NonNull LinearLayout llRushCountdownArea,
      @NonNull TextView rushBuyPrice, @NonNull TextView rushImgTag,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvRushCountDownDay,
      @NonNull TextView tvRushCountDownHour, @NonNull TextView tvRushCountDownMinute,
      @NonNull TextView tvRushCountDownSecond) {
    this.rootView = rootView;
    this.layoutRushPriceTag = layoutRushPriceTag;
    this.llRushCountdownArea = llRushCountdownArea;
    this.rushBuyPrice = rushBuyPrice;
    this.rushImgTag = rushImgTag;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvRushCountDownDay = tvRushCountDownDay;
    this.tvRushCountDownHour = tvRushCountDownHour;
    this.tvRushCountDownMinute = tvRushCountDownMinute;
    this.tvRushCountDownSecond = tvRushCountDownSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubProductDetailRushBuyBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout params are not generated from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubProductDetailRushBuyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind gets the ConstraintLayout itself;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.stub_product_detail_rush_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubProductDetailRushBuyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its field name set.
    String missingId;
    missingId: {
      // Lookups run in field order and stop at the first miss: if both rushImgTag and
      // tvOriginalPrice are absent, the message names only rushImgTag, and the later views are
      // never looked up.
      FlowLayout layoutRushPriceTag = rootView.findViewById(R.id.layout_rush_price_tag);
      if (layoutRushPriceTag == null) {
        missingId = "layoutRushPriceTag";
        break missingId;
      }
      LinearLayout llRushCountdownArea = rootView.findViewById(R.id.ll_rush_countdown_area);
      if (llRushCountdownArea == null) {
        missingId = "llRushCountdownArea";
        break missingId;
      }
      TextView rushBuyPrice = rootView.findViewById(R.id.rush_buy_price);
      if (rushBuyPrice == null) {
        missingId = "rushBuyPrice";
        break missingId;
      }
      TextView rushImgTag = rootView.findViewById(R.id.rush_img_tag);
      if (rushImgTag == null) {
        missingId = "rushImgTag";
        break missingId;
      }
      TextView tvOriginalPrice = rootView.findViewById(R.id.tv_original_price);
      if (tvOriginalPrice == null) {
        missingId = "tvOriginalPrice";
        break missingId;
      }
      TextView tvRushCountDownDay = rootView.findViewById(R.id.tv_rush_count_down_day);
      if (tvRushCountDownDay == null) {
        missingId = "tvRushCountDownDay";
        break missingId;
      }
      TextView tvRushCountDownHour = rootView.findViewById(R.id.tv_rush_count_down_hour);
      if (tvRushCountDownHour == null) {
        missingId = "tvRushCountDownHour";
        break missingId;
      }
      TextView tvRushCountDownMinute = rootView.findViewById(R.id.tv_rush_count_down_minute);
      if (tvRushCountDownMinute == null) {
        missingId = "tvRushCountDownMinute";
        break missingId;
      }
      TextView tvRushCountDownSecond = rootView.findViewById(R.id.tv_rush_count_down_second);
      if (tvRushCountDownSecond == null) {
        missingId = "tvRushCountDownSecond";
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new StubProductDetailRushBuyBinding((ConstraintLayout) rootView, layoutRushPriceTag,
          llRushCountdownArea, rushBuyPrice, rushImgTag, tvOriginalPrice, tvRushCountDownDay,
          tvRushCountDownHour, tvRushCountDownMinute, tvRushCountDownSecond);
    }
    // For example, a layout without tv_rush_count_down_minute ends here with a message naming
    // tvRushCountDownMinute.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
