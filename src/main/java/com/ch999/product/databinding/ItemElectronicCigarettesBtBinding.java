/*
 * Binds the item_electronic_cigarettes_bt layout, a LinearLayoutCompat root with two required
 * AppCompatButtons, to public final fields. Both inflate overloads funnel into bind. bind finds
 * the buttons by ID and returns a holder whose fields callers can use, for example to attach click
 * listeners, without null checks.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemElectronicCigarettesBtBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton customerServiceBt;

  @NonNull
  public final AppCompatButton storeBuyinBt;

  private ItemElectronicCigarettesBtBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton customerServiceBt, @NonNull AppCompatButton storeBuyinBt) {
    this.rootView = rootView;
    this.customerServiceBt = customerServiceBt;
    this.storeBuyinBt = storeBuyinBt;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectronicCigarettesBtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectronicCigarettesBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params because attachToRoot is false. The
    // addView below does the one attach, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_electronic_cigarettes_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectronicCigarettesBtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // Buttons are resolved in order, customer service first. If both are absent, only
    // "customerServiceBt" is reported, because the first failed lookup breaks out of the block at
    // once. missingId carries the field name, not the resource name customer_service_bt.
    missingId: {
      missingId = "customerServiceBt";
      AppCompatButton customerServiceBt = rootView.findViewById(R.id.customer_service_bt);
      if (customerServiceBt == null) {
        break missingId;
      }

      missingId = "storeBuyinBt";
      AppCompatButton storeBuyinBt = rootView.findViewById(R.id.store_buyin_bt);
      if (storeBuyinBt == null) {
        break missingId;
      }

      // Reached only when both buttons exist. The cast needs the root to be a LinearLayoutCompat,
      // or it throws ClassCastException.
      return new ItemElectronicCigarettesBtBinding((LinearLayoutCompat) rootView, customerServiceBt,
          storeBuyinBt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
