/*
 * Wraps the popupwindow_cancelorder layout: a LinearLayout root holding a cancel button, an OK
 * button, a text input and a RadioGroup. inflate creates the tree and hands its root to bind. bind
 * resolves btn_cancel, btn_ok, et_desc and radiogroup in that order and throws on the first absent
 * one. Only a fully resolved set of views reaches the private constructor.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class PopupwindowCancelorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final RadioGroup radiogroup;

  private PopupwindowCancelorderBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText etDesc, @NonNull RadioGroup radiogroup) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etDesc = etDesc;
    this.radiogroup = radiogroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowCancelorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowCancelorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for LayoutParams; attachment is decided separately.
    View root = inflater.inflate(R.layout.popupwindow_cancelorder, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowCancelorderBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing from the layout.
    String missingId;
    missingId: {
      missingId = "btnCancel";
      // First lookup; a layout missing every view reports "btnCancel".
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnOk";
      Button btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      missingId = "etDesc";
      EditText etDesc = rootView.findViewById(R.id.et_desc);
      if (etDesc == null) {
        break missingId;
      }

      missingId = "radiogroup";
      RadioGroup radiogroup = rootView.findViewById(R.id.radiogroup);
      if (radiogroup == null) {
        break missingId;
      }

      // Reached only when all four views exist. The root must be a LinearLayout for the cast to
      // succeed.
      return new PopupwindowCancelorderBinding((LinearLayout) rootView, btnCancel, btnOk, etDesc,
          radiogroup);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
