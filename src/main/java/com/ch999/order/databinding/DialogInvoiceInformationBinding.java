/*
 * Binds a layout with a ConstraintLayout root and six children: AppCompat image, button, text and
 * container widgets, a plain View and a TextImageView. inflate builds the tree from
 * R.layout.dialog_invoice_information and passes the root to bind. bind resolves every child by
 * ID, then either builds the binding or throws, naming the first child not found.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.view.TextImageView;
import com.ch999.order.R;

public final class DialogInvoiceInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget type carrying the bottom_line ID satisfies the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final AppCompatButton confirmBt;

  @NonNull
  public final LinearLayoutCompat invoiceInfoLinearL;

  @NonNull
  public final AppCompatTextView invoicePromptText;

  /**
   * findViewById is generic and casts to the declared type. A view of a different class under
   * invoice_title_text therefore fails with ClassCastException at the assignment in bind, not with
   * the missing-view error.
   */
  @NonNull
  public final TextImageView invoiceTitleText;

  private DialogInvoiceInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull AppCompatImageView closeImg,
      @NonNull AppCompatButton confirmBt, @NonNull LinearLayoutCompat invoiceInfoLinearL,
      @NonNull AppCompatTextView invoicePromptText, @NonNull TextImageView invoiceTitleText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.closeImg = closeImg;
    this.confirmBt = confirmBt;
    this.invoiceInfoLinearL = invoiceInfoLinearL;
    this.invoicePromptText = invoicePromptText;
    this.invoiceTitleText = invoiceTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvoiceInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this layout's root rather than parent. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_invoice_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceInformationBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingView;
    // missingView is set ahead of each lookup, so the first absent view, in this order, is the one
    // the throw reports.
    missingId: {
      missingView = "bottomLine";
      View bottomLine = rootView.findViewById(R.id.bottom_line);
      if (bottomLine == null) {
        break missingId;
      }

      missingView = "closeImg";
      AppCompatImageView closeImg = rootView.findViewById(R.id.close_img);
      if (closeImg == null) {
        break missingId;
      }

      missingView = "confirmBt";
      AppCompatButton confirmBt = rootView.findViewById(R.id.confirm_bt);
      if (confirmBt == null) {
        break missingId;
      }

      missingView = "invoiceInfoLinearL";
      LinearLayoutCompat invoiceInfoLinearL = rootView.findViewById(R.id.invoice_info_linearL);
      if (invoiceInfoLinearL == null) {
        break missingId;
      }

      missingView = "invoicePromptText";
      AppCompatTextView invoicePromptText = rootView.findViewById(R.id.invoice_prompt_text);
      if (invoicePromptText == null) {
        break missingId;
      }

      missingView = "invoiceTitleText";
      TextImageView invoiceTitleText = rootView.findViewById(R.id.invoice_title_text);
      if (invoiceTitleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new DialogInvoiceInformationBinding((ConstraintLayout) rootView, bottomLine, closeImg,
          confirmBt, invoiceInfoLinearL, invoicePromptText, invoiceTitleText);
    }
    // Reached only via a break; for example, a missing close_img gives "Missing required view with
    // ID: closeImg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
