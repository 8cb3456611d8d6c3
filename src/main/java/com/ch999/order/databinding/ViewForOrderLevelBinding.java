/*
 * Binds the view_for_order_level layout, whose LinearLayout root holds a plain View field line and
 * a TextView tvLevle. Both inflate overloads route the inflated root into bind, which resolves the
 * two children by id and builds the binding through the private constructor.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ViewForOrderLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvLevle;

  private ViewForOrderLevelBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView tvLevle) {
    this.rootView = rootView;
    this.line = line;
    this.tvLevle = tvLevle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForOrderLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForOrderLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters resolve against parent, yet attachment happens only through the explicit
    // addView, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.view_for_order_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForOrderLevelBinding bind(@NonNull View rootView) {
    // Holds the field name reported when a required view is missing.
    String missingId;
    // line is checked before tvLevle, so when both are absent the exception names line only.
    missingId: {
      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "tvLevle";
      TextView tvLevle = rootView.findViewById(R.id.tv_levle);
      if (tvLevle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ViewForOrderLevelBinding((LinearLayout) rootView, line, tvLevle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
