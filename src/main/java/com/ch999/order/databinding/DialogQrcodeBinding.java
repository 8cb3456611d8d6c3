/*
 * Binds a layout whose RelativeLayout root holds an ImageView and a TextView. inflate builds the
 * tree from R.layout.dialog_qrcode, and bind resolves both children by ID or throws, naming the
 * first one not found.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class DialogQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCodeDialog;

  @NonNull
  public final TextView tvDesc;

  private DialogQrcodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCodeDialog,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivCodeDialog = ivCodeDialog;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root rather than parent. A true attachToParent
    // needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.dialog_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrcodeBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingView;
    // missingView is set before each lookup, so a break leaves it naming the view that failed.
    missingId: {
      missingView = "ivCodeDialog";
      ImageView ivCodeDialog = rootView.findViewById(R.id.iv_code_dialog);
      if (ivCodeDialog == null) {
        break missingId;
      }

      missingView = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or it throws ClassCastException.
      return new DialogQrcodeBinding((RelativeLayout) rootView, ivCodeDialog, tvDesc);
    }
    // Reached only through a break, for example "Missing required view with ID: tvDesc" when
    // tv_desc is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
