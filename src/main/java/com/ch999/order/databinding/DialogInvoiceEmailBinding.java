/*
 * Binds a layout whose LinearLayout root holds a TextView and an EditText. inflate builds the tree
 * from R.layout.dialog_invoice_email, and bind resolves both children by ID, throwing if either is
 * absent.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class DialogInvoiceEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText inputEmail;

  private DialogInvoiceEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull EditText inputEmail) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.inputEmail = inputEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvoiceEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not parent. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_invoice_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceEmailBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingView;
    // btnOk is checked before inputEmail, so if both are absent the message names btnOk.
    missingId: {
      missingView = "btnOk";
      TextView btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      missingView = "inputEmail";
      EditText inputEmail = rootView.findViewById(R.id.input_email);
      if (inputEmail == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogInvoiceEmailBinding((LinearLayout) rootView, btnOk, inputEmail);
    }
    // Reached only through a break, and it reports the field name, not the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
