/*
 * Gives typed access to a LinearLayout root with a text view realMachineDesc and an image view
 * realMachineTag. Both inflate methods route the new view into bind, which looks the two up once
 * and keeps them in final fields.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductDetailNearshopRealmachineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView realMachineDesc;

  @NonNull
  public final ImageView realMachineTag;

  private ItemProductDetailNearshopRealmachineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView realMachineDesc, @NonNull ImageView realMachineTag) {
    this.rootView = rootView;
    this.realMachineDesc = realMachineDesc;
    this.realMachineTag = realMachineTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailNearshopRealmachineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater drops the root's layout_ attributes and the
    // caller must supply layout parameters when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailNearshopRealmachineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation; addView attaches on request and
    // throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_product_detail_nearshop_realmachine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailNearshopRealmachineBinding bind(@NonNull View rootView) {
    String id;
    // realMachineDesc is checked before realMachineTag, so a layout lacking both reports "Missing
    // required view with ID: realMachineDesc"; a non-LinearLayout root passes both checks and then
    // fails at the cast.
    missingId: {
      TextView realMachineDesc = rootView.findViewById(R.id.real_machine_desc);
      if (realMachineDesc == null) {
        id = "realMachineDesc";
        break missingId;
      }
      ImageView realMachineTag = rootView.findViewById(R.id.real_machine_tag);
      if (realMachineTag == null) {
        id = "realMachineTag";
        break missingId;
      }
      return new ItemProductDetailNearshopRealmachineBinding((LinearLayout) rootView, realMachineDesc,
          realMachineTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
