/*
 * Binds the views of the activity_product_price_trend layout: a LoadingLayout, a MyTrendView, a
 * top bar with its back image and title, and a product-name text. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each ID in order and returns an immutable
 * holder only when all six are present; otherwise it throws and names the first one that is
 * missing.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.ch999.product.customize.MyTrendView;
import com.example.ricky.loadinglayout.LoadingLayout;

public final class ActivityProductPriceTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final MyTrendView myTrendView;

  @NonNull
  public final ImageView topBackImg;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView topTittle;

  @NonNull
  public final TextView tvProductName;

  private ActivityProductPriceTrendBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull MyTrendView myTrendView,
      @NonNull ImageView topBackImg, @NonNull RelativeLayout topBar, @NonNull TextView topTittle,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.myTrendView = myTrendView;
    this.topBackImg = topBackImg;
    this.topBar = topBar;
    this.topTittle = topTittle;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductPriceTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductPriceTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching happens in the addView
    // call below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_price_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductPriceTrendBinding bind(@NonNull View rootView) {
    String missingId;
    // Each assignment to missingId comes before its lookup, so a break leaves the name of the view
    // that failed; for example, if top_bar is absent the message ends with "topBar".
    missingId: {
      missingId = "loadingLayout";
      LoadingLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      missingId = "myTrendView";
      MyTrendView myTrendView = rootView.findViewById(R.id.my_trend_view);
      if (myTrendView == null) {
        break missingId;
      }

      missingId = "topBackImg";
      ImageView topBackImg = rootView.findViewById(R.id.top_back_img);
      if (topBackImg == null) {
        break missingId;
      }

      missingId = "topBar";
      RelativeLayout topBar = rootView.findViewById(R.id.top_bar);
      if (topBar == null) {
        break missingId;
      }

      missingId = "topTittle";
      // The string uses the field name topTittle as it stands, so an error message shows that
      // spelling, not the resource ID.
      TextView topTittle = rootView.findViewById(R.id.top_tittle);
      if (topTittle == null) {
        break missingId;
      }

      missingId = "tvProductName";
      TextView tvProductName = rootView.findViewById(R.id.tv_product_name);
      if (tvProductName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the root to be a
      // LinearLayout, so a different root type throws ClassCastException here.
      return new ActivityProductPriceTrendBinding((LinearLayout) rootView, loadingLayout,
          myTrendView, topBackImg, topBar, topTittle, tvProductName);
    }
    // Reached only by a break from the block above, never after a successful return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
