/*
 * Binds the item_params_inner01 layout to two typed text views, tvKey and tvValue, under a
 * LinearLayout root. inflate reads the layout and forwards the root to bind, which resolves both
 * children or throws naming the first one it cannot find.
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

public final class ItemParamsInner01Binding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  private ItemParamsInner01Binding(@NonNull LinearLayout rootView, @NonNull TextView tvKey,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParamsInner01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParamsInner01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; the inflated root is what bind
    // receives, and it is added to parent below only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_params_inner01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParamsInner01Binding bind(@NonNull View rootView) {
    String missingId;
    // Lookup runs tvKey then tvValue; when both IDs are missing the message reads "Missing
    // required view with ID: tvKey".
    missingId: {
      missingId = "tvKey";
      TextView tvKey = rootView.findViewById(R.id.tv_key);
      if (tvKey == null) {
        break missingId;
      }

      missingId = "tvValue";
      TextView tvValue = rootView.findViewById(R.id.tv_value);
      if (tvValue == null) {
        break missingId;
      }

      // Both children were found, so the instance holds two non-null TextViews; a root that is not
      // a LinearLayout throws ClassCastException at this cast.
      return new ItemParamsInner01Binding((LinearLayout) rootView, tvKey, tvValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
