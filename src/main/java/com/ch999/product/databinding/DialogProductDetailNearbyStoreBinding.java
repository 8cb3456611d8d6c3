/*
 * Binds the dialog_product_detail_nearby_store layout to two check boxes and a RecyclerView, held
 * in typed, non-null fields. inflate creates the layout and passes its root to bind. bind looks up
 * the three children in order and stops at the first one missing. The root must be a LinearLayout.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class DialogProductDetailNearbyStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbStoreAvailable;

  @NonNull
  public final CheckBox cbStoreRealMachine;

  @NonNull
  public final RecyclerView list;

  private DialogProductDetailNearbyStoreBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbStoreAvailable, @NonNull CheckBox cbStoreRealMachine,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.cbStoreAvailable = cbStoreAvailable;
    this.cbStoreRealMachine = cbStoreRealMachine;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductDetailNearbyStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductDetailNearbyStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not parent. Adding
    // to parent is done separately below.
    View root = inflater.inflate(R.layout.dialog_product_detail_nearby_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductDetailNearbyStoreBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.cb_store_available;
      missingId = "cbStoreAvailable";
      // A lookup failing here reports "cbStoreAvailable", the field name, rather than the resource
      // name cb_store_available.
      CheckBox cbStoreAvailable = rootView.findViewById(id);
      if (cbStoreAvailable == null) {
        break missingId;
      }

      id = R.id.cb_store_real_machine;
      missingId = "cbStoreRealMachine";
      CheckBox cbStoreRealMachine = rootView.findViewById(id);
      if (cbStoreRealMachine == null) {
        break missingId;
      }

      id = R.id.list;
      missingId = "list";
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // Runs only when all three children were found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogProductDetailNearbyStoreBinding((LinearLayout) rootView, cbStoreAvailable,
          cbStoreRealMachine, list);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
