/*
 * Gives typed access to a layout with a FrameLayout root that holds one ImageView and four
 * TextViews. inflate builds the tree from R.layout.cart_item_select_store_layout and hands the
 * root to bind. bind looks up the five children by ID in a fixed order and either returns the
 * binding or throws, naming the first one absent.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class CartItemSelectStoreLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final TextView storetype;

  @NonNull
  public final TextView tvCityDetails;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  private CartItemSelectStoreLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgSelect, @NonNull TextView storetype, @NonNull TextView tvCityDetails,
      @NonNull TextView tvDistance, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.storetype = storetype;
    this.tvCityDetails = tvCityDetails;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemSelectStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemSelectStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root rather than parent; attaching is then done
    // by hand. This requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cart_item_select_store_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemSelectStoreLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingView;
    // Because missingView is updated before each findViewById, the throw below names the first
    // field whose view was not found.
    missingId: {
      missingView = "imgSelect";
      ImageView imgSelect = rootView.findViewById(R.id.img_select);
      if (imgSelect == null) {
        break missingId;
      }

      missingView = "storetype";
      TextView storetype = rootView.findViewById(R.id.storetype);
      if (storetype == null) {
        break missingId;
      }

      missingView = "tvCityDetails";
      TextView tvCityDetails = rootView.findViewById(R.id.tv_city_details);
      if (tvCityDetails == null) {
        break missingId;
      }

      missingView = "tvDistance";
      TextView tvDistance = rootView.findViewById(R.id.tv_distance);
      if (tvDistance == null) {
        break missingId;
      }

      missingView = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new CartItemSelectStoreLayoutBinding((FrameLayout) rootView, imgSelect, storetype,
          tvCityDetails, tvDistance, tvName);
    }
    // Reached only by a break; a layout lacking tv_distance, for instance, ends with "Missing
    // required view with ID: tvDistance".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
