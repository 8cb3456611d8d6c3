/*
 * Wraps the item_area_address_laction layout, a LinearLayout holding a TextView and an ImageView,
 * and exposes those children as final fields. Both inflate overloads end in bind, which finds each
 * child by id and builds the holder. bind also works on views inflated elsewhere, such as by an
 * adapter.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ItemAreaAddressLactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final ImageView littleHeadImg;

  private ItemAreaAddressLactionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView areaName, @NonNull ImageView littleHeadImg) {
    this.rootView = rootView;
    this.areaName = areaName;
    this.littleHeadImg = littleHeadImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaAddressLactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaAddressLactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params but still returns the
    // item's own root, whereas true would return parent itself. Attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_area_address_laction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaAddressLactionBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // name is set before each lookup, so the first missing view leaves its field name for the
    // exception message. The root must be a LinearLayout, or the cast below throws.
    missingId: {
      id = R.id.area_name;
      name = "areaName";
      TextView areaName = rootView.findViewById(id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.little_head_img;
      name = "littleHeadImg";
      ImageView littleHeadImg = rootView.findViewById(id);
      if (littleHeadImg == null) {
        break missingId;
      }

      return new ItemAreaAddressLactionBinding((LinearLayout) rootView, areaName, littleHeadImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
