/*
 * Binds the view_qrcode_progress layout, a LinearLayout root with an ImageView gif, a
 * RelativeLayout loading and a TextView tvDesc. Both inflate overloads pass the inflated tree to
 * bind, which resolves the three children by id and constructs the binding.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ViewQrcodeProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final TextView tvDesc;

  private ViewQrcodeProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView gif,
      @NonNull RelativeLayout loading, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.gif = gif;
    this.loading = loading;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQrcodeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQrcodeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not delegated to the inflater; the root is added to parent below, so a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.view_qrcode_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQrcodeProgressBinding bind(@NonNull View rootView) {
    // Holds the field name reported when a required view is missing.
    String missingId;
    // Children are checked in the order gif, loading, tvDesc, and the first null sets the reported
    // name. For example, a missing loading yields a message ending in "loading", and tvDesc is
    // never searched.
    missingId: {
      missingId = "gif";
      ImageView gif = rootView.findViewById(R.id.gif);
      if (gif == null) {
        break missingId;
      }

      missingId = "loading";
      RelativeLayout loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast.
      return new ViewQrcodeProgressBinding((LinearLayout) rootView, gif, loading, tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
