/*
 * Binds the item_invoice layout, a LinearLayout holding seven TextViews for date, name, two
 * prices, state, type name and type. inflate hands the root to bind, which resolves all seven by
 * id in field order and fails on the first missing one. The holder's fields are final, so callers
 * can set text on them but cannot swap the views.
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

public final class ItemInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView type;

  private ItemInvoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView name, @NonNull TextView price1, @NonNull TextView price2,
      @NonNull TextView state, @NonNull TextView tvTypeName, @NonNull TextView type) {
    this.rootView = rootView;
    this.date = date;
    this.name = name;
    this.price1 = price1;
    this.price2 = price2;
    this.state = state;
    this.tvTypeName = tvTypeName;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the invoice root rather than parent. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // Named missingName rather than name because a TextView local called name is declared inside
    // the block, and Java forbids a local that shadows another local in scope.
    String missingName;
    missingId: {
      // Lookup order is date, name, price1, price2, state, tv_type_name, type. If, say, price2 and
      // type are both absent, the message names only price2.
      id = R.id.date;
      missingName = "date";
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      missingName = "name";
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price1;
      missingName = "price1";
      TextView price1 = rootView.findViewById(id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.price2;
      missingName = "price2";
      TextView price2 = rootView.findViewById(id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.state;
      missingName = "state";
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      missingName = "tvTypeName";
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.type;
      missingName = "type";
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the order the fields are
      // declared. All seven are TextViews, so swapping two would still compile but bind the wrong
      // views.
      return new ItemInvoiceBinding((LinearLayout) rootView, date, name, price1, price2, state,
          tvTypeName, type);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
