/*
 * Binds the staff-eprice layout, a RelativeLayout root holding one round logo image. The inflate
 * overloads build the view and pass it to bind, which checks for the logo and then either wraps
 * both views or throws naming the missing one.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewStaffEpriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civLogo;

  private ViewStaffEpriceBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civLogo) {
    this.rootView = rootView;
    this.civLogo = civLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStaffEpriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStaffEpriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent after inflation, so parent cannot be
    // null in that case.
    View root = inflater.inflate(R.layout.view_staff_eprice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStaffEpriceBinding bind(@NonNull View rootView) {
    // Remember which binding is being looked up so the error can name it.
    String missingView;
    missingId: {
      missingView = "civLogo";
      // Only one child is required, so the error message can only ever name "civLogo".
      CircleImageView civLogo = rootView.findViewById(R.id.civ_logo);
      if (civLogo == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top element is not a RelativeLayout fails with
      // ClassCastException.
      return new ViewStaffEpriceBinding((RelativeLayout) rootView, civLogo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
