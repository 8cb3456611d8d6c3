/*
 * Binds the item_installment_link layout, a LinearLayout root with one required TextView, to a
 * public final field. Both inflate overloads funnel into bind, which finds the view by ID and
 * either returns the holder or throws naming the absent view.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemInstallmentLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLinkName;

  private ItemInstallmentLinkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLinkName) {
    this.rootView = rootView;
    this.tvLinkName = tvLinkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallmentLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallmentLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params without attaching it. Attachment happens only in the
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_installment_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallmentLinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // missingId is set before the single lookup, so a null result breaks to the throw, and the
    // message ends in "tvLinkName" rather than the resource name tv_link_name.
    missingId: {
      missingId = "tvLinkName";
      TextView tvLinkName = rootView.findViewById(R.id.tv_link_name);
      if (tvLinkName == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or it throws ClassCastException.
      return new ItemInstallmentLinkBinding((LinearLayout) rootView, tvLinkName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
