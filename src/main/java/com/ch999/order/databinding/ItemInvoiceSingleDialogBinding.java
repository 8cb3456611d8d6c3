/*
 * Wraps a layout whose root is a ConstraintLayout and keeps direct references to two
 * AppCompatTextView children and one plain View. Either inflate overload builds the view tree and
 * hands it to bind; bind can also be called on a tree the caller already has. bind finds each
 * child by id and calls the private constructor only after every lookup succeeds. The instance
 * holds nothing but these final references, so it always matches the tree it was built from.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ItemInvoiceSingleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView infoTitleText;

  @NonNull
  public final AppCompatTextView infoValueText;

  @NonNull
  public final View line;

  /**
   * Only bind calls this constructor, and only after all three lookups returned non-null views.
   */
  private ItemInvoiceSingleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView infoTitleText, @NonNull AppCompatTextView infoValueText,
      @NonNull View line) {
    this.rootView = rootView;
    this.infoTitleText = infoTitleText;
    this.infoValueText = infoValueText;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceSingleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root from its XML layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceSingleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params and addView below
    // does the attaching. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_invoice_single_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceSingleDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name, so a missing view is named in the exception.
    String missingId;
    missingId: {
      missingId = "infoTitleText";
      AppCompatTextView infoTitleText = rootView.findViewById(R.id.info_title_text);
      if (infoTitleText == null) {
        break missingId;
      }

      missingId = "infoValueText";
      AppCompatTextView infoValueText = rootView.findViewById(R.id.info_value_text);
      if (infoValueText == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout, even when all three
      // children were found.
      return new ItemInvoiceSingleDialogBinding((ConstraintLayout) rootView, infoTitleText,
          infoValueText, line);
    }
    // Only the first absent view is reported. If info_value_text and line were both missing, the
    // message would end with infoValueText, because the line lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
