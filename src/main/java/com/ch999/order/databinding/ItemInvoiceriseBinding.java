/*
 * Binds a layout rooted at a LinearLayout and exposes seven children found by id: a CheckBox,
 * three LinearLayouts and three TextViews. Callers get an instance from one of the inflate
 * overloads, which build the tree and pass it to bind, or they call bind directly on an existing
 * tree. bind checks the children in a fixed order and either returns a fully populated binding or
 * throws. A partially filled instance cannot exist, because the constructor is private and only
 * bind calls it.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ItemInvoiceriseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView type;

  /**
   * The three LinearLayout parameters sit next to each other, so swapping two arguments would
   * still compile but would attach the wrong view to each field.
   */
  private ItemInvoiceriseBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
      @NonNull LinearLayout llDefault, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llEdit, @NonNull TextView name, @NonNull TextView no,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.cb = cb;
    this.llDefault = llDefault;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.name = name;
    this.no = no;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that the children were searched under, typed as LinearLayout rather
    // than plain View.
    return rootView;
  }

  @NonNull
  public static ItemInvoiceriseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater cannot generate layout params for the root from its XML
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach set to false lets the inflater build layout params that suit
    // the parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.item_invoicerise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceriseBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name, so a missing view is named in the exception.
    String missingId;
    missingId: {
      // Lookups run in field order. With both llDelete and type absent, the exception names
      // llDelete and the remaining lookups never run.
      missingId = "cb";
      CheckBox cb = rootView.findViewById(R.id.cb);
      if (cb == null) {
        break missingId;
      }

      missingId = "llDefault";
      LinearLayout llDefault = rootView.findViewById(R.id.llDefault);
      if (llDefault == null) {
        break missingId;
      }

      missingId = "llDelete";
      LinearLayout llDelete = rootView.findViewById(R.id.llDelete);
      if (llDelete == null) {
        break missingId;
      }

      missingId = "llEdit";
      LinearLayout llEdit = rootView.findViewById(R.id.llEdit);
      if (llEdit == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "no";
      TextView no = rootView.findViewById(R.id.no);
      if (no == null) {
        break missingId;
      }

      missingId = "type";
      TextView type = rootView.findViewById(R.id.type);
      if (type == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when all seven children
      // were found.
      return new ItemInvoiceriseBinding((LinearLayout) rootView, cb, llDefault, llDelete, llEdit,
          name, no, type);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
