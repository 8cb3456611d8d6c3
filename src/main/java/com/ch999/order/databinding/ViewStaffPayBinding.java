/*
 * Gives typed access to the staff payment layout: a pay button, price and description inputs, a
 * close icon and two labels under a LinearLayout root. Callers either inflate through one of the
 * two inflate methods or wrap an already-inflated view with bind. Either way, bind resolves all
 * six IDs before the constructor runs. The holder keeps no state beyond these final references, so
 * reading etPayPrice or etPayDesc always reads the live widgets.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ViewStaffPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final EditText etPayDesc;

  @NonNull
  public final EditText etPayPrice;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPayDesc;

  @NonNull
  public final TextView tvPayTitle;

  private ViewStaffPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull EditText etPayDesc, @NonNull EditText etPayPrice, @NonNull ImageView ivClose,
      @NonNull TextView tvPayDesc, @NonNull TextView tvPayTitle) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.etPayDesc = etPayDesc;
    this.etPayPrice = etPayPrice;
    this.ivClose = ivClose;
    this.tvPayDesc = tvPayDesc;
    this.tvPayTitle = tvPayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStaffPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStaffPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets its layout parameters apply, and the addView
    // below then attaches the root once.
    View root = inflater.inflate(R.layout.view_staff_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStaffPayBinding bind(@NonNull View rootView) {
    // Remember which binding is being looked up so the error can name it.
    String missingView;
    // Six lookups run in field order, and the first null one leaves the block with missingView
    // naming it; a layout lacking et_pay_price yields "Missing required view with ID: etPayPrice".
    missingId: {
      missingView = "btnPay";
      Button btnPay = rootView.findViewById(R.id.btn_pay);
      if (btnPay == null) {
        break missingId;
      }

      missingView = "etPayDesc";
      EditText etPayDesc = rootView.findViewById(R.id.et_pay_desc);
      if (etPayDesc == null) {
        break missingId;
      }

      missingView = "etPayPrice";
      EditText etPayPrice = rootView.findViewById(R.id.et_pay_price);
      if (etPayPrice == null) {
        break missingId;
      }

      missingView = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingView = "tvPayDesc";
      TextView tvPayDesc = rootView.findViewById(R.id.tv_pay_desc);
      if (tvPayDesc == null) {
        break missingId;
      }

      missingView = "tvPayTitle";
      TextView tvPayTitle = rootView.findViewById(R.id.tv_pay_title);
      if (tvPayTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewStaffPayBinding((LinearLayout) rootView, btnPay, etPayDesc, etPayPrice,
          ivClose, tvPayDesc, tvPayTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
