/*
 * Holds the activity_shwoplay layout, with a LinearLayout root and eleven required child views:
 * text fields, nested containers, a plain View and an MDToolbar. Inflation and binding are split
 * so that an existing tree can also be passed straight to bind. bind checks each ID in order,
 * reports the first missing one by field name, and otherwise fills the final fields through the
 * private constructor.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.product.R;

public final class ActivityShwoplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentPromotions;

  /**
   * Held as plain View, so any widget class under R.id.fake_status_bar is accepted.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final TextView productConfig;

  @NonNull
  public final LinearLayout productContentArea;

  @NonNull
  public final TextView productLast;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productStart;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final MDToolbar toolbar;

  /**
   * Private, so instances only come out of bind once every view has been found.
   */
  private ActivityShwoplayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout contentPromotions, @NonNull View fakeStatusBar,
      @NonNull TextView productConfig, @NonNull LinearLayout productContentArea,
      @NonNull TextView productLast, @NonNull TextView productName, @NonNull TextView productPrice,
      @NonNull TextView productStart, @NonNull RelativeLayout rl, @NonNull MDToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.contentPromotions = contentPromotions;
    this.fakeStatusBar = fakeStatusBar;
    this.productConfig = productConfig;
    this.productContentArea = productContentArea;
    this.productLast = productLast;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productStart = productStart;
    this.rl = rl;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to the LinearLayout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShwoplayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShwoplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because the inflater is told not to attach.
    // Attaching happens below, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_shwoplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShwoplayBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    int id;
    String missingId;
    // A successful pass through all eleven lookups returns from inside the block. Any null result
    // breaks out to the throw with missingId naming that view. For example, a layout lacking both
    // product_name and rl reports productName, because it is checked first.
    missingId: {
      id = R.id.content;
      missingId = "content";
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_promotions;
      missingId = "contentPromotions";
      LinearLayout contentPromotions = rootView.findViewById(id);
      if (contentPromotions == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      missingId = "fakeStatusBar";
      // This assignment to View cannot throw on type; a typed lookup such as productConfig would
      // throw ClassCastException for a view of the wrong class.
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.product_config;
      missingId = "productConfig";
      TextView productConfig = rootView.findViewById(id);
      if (productConfig == null) {
        break missingId;
      }

      id = R.id.product_content_area;
      missingId = "productContentArea";
      LinearLayout productContentArea = rootView.findViewById(id);
      if (productContentArea == null) {
        break missingId;
      }

      id = R.id.product_last;
      missingId = "productLast";
      TextView productLast = rootView.findViewById(id);
      if (productLast == null) {
        break missingId;
      }

      id = R.id.product_name;
      missingId = "productName";
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      missingId = "productPrice";
      TextView productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_start;
      missingId = "productStart";
      TextView productStart = rootView.findViewById(id);
      if (productStart == null) {
        break missingId;
      }

      id = R.id.rl;
      missingId = "rl";
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      missingId = "toolbar";
      // Checked last, so it is reported only when every earlier view is present.
      MDToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after all child checks, so a missing child is reported before a
      // wrongly typed root.
      return new ActivityShwoplayBinding((LinearLayout) rootView, content, contentPromotions,
          fakeStatusBar, productConfig, productContentArea, productLast, productName, productPrice,
          productStart, rl, toolbar);
    }
    // Reached only through a break; missingId holds a field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
