/*
 * Binds the three child views of an item_product_status layout, an RCImageView icon and two
 * TextViews, held under a LinearLayout root. inflate creates the tree and delegates to bind. bind
 * checks the icon, then the name, then the status detail, and returns a binding only if all three
 * exist. A miss throws a NullPointerException naming that field.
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

public final class ItemProductStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView ivProductIcon;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvStatusDetail;

  private ItemProductStatusBinding(@NonNull LinearLayout rootView,
      @NonNull RCImageView ivProductIcon, @NonNull TextView tvProductName,
      @NonNull TextView tvStatusDetail) {
    this.rootView = rootView;
    this.ivProductIcon = ivProductIcon;
    this.tvProductName = tvProductName;
    this.tvStatusDetail = tvStatusDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   * The parent is passed to the inflater in both cases so the root can get its layout parameters.
   */
  @NonNull
  public static ItemProductStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductStatusBinding bind(@NonNull View rootView) {
    String missingId;
    // For example, if only tv_status_detail is absent, the first two lookups succeed, missingId is
    // set to "tvStatusDetail", and the break leads to the throw.
    missingId: {
      missingId = "ivProductIcon";
      RCImageView ivProductIcon = rootView.findViewById(R.id.iv_product_icon);
      if (ivProductIcon == null) {
        break missingId;
      }

      missingId = "tvProductName";
      TextView tvProductName = rootView.findViewById(R.id.tv_product_name);
      if (tvProductName == null) {
        break missingId;
      }

      missingId = "tvStatusDetail";
      TextView tvStatusDetail = rootView.findViewById(R.id.tv_status_detail);
      if (tvStatusDetail == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a differently typed root fails with
      // ClassCastException after all three children were found.
      return new ItemProductStatusBinding((LinearLayout) rootView, ivProductIcon, tvProductName,
          tvStatusDetail);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
