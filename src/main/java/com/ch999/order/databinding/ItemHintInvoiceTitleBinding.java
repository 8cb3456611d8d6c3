/*
 * Exposes the code and title TextViews of the item_hint_invoice_title layout, a LinearLayout root.
 * Both inflate overloads lead into bind, which finds tv_code and then tv_title and stores them
 * with the root in a holder of final fields.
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

public final class ItemHintInvoiceTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvTitle;

  private ItemHintInvoiceTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHintInvoiceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHintInvoiceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns this item's root rather than parent. addView
    // afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_hint_invoice_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHintInvoiceTitleBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // tv_code is checked first, so when both are missing the exception names tvCode. name is
    // reassigned before each lookup so the message matches the failing view.
    missingId: {
      id = R.id.tv_code;
      name = "tvCode";
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      name = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHintInvoiceTitleBinding((LinearLayout) rootView, tvCode, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
