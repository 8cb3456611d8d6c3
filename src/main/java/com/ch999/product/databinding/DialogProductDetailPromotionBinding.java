/*
 * Binds the dialog_product_detail_promotion layout to a TextView and a RecyclerView under a
 * LinearLayout root. inflate creates the layout, and bind looks up both children in order. bind
 * builds the instance only when both are found, and otherwise throws, naming the first one
 * missing.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class DialogProductDetailPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deal;

  @NonNull
  public final RecyclerView list;

  private DialogProductDetailPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deal, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.deal = deal;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductDetailPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductDetailPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_product_detail_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already in parent. An exception from bind leaves it
    // there.
    return bind(root);
  }

  @NonNull
  public static DialogProductDetailPromotionBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.deal;
      missingId = "deal";
      TextView deal = rootView.findViewById(id);
      if (deal == null) {
        break missingId;
      }

      id = R.id.list;
      missingId = "list";
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // Reached only if both lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogProductDetailPromotionBinding((LinearLayout) rootView, deal, list);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
