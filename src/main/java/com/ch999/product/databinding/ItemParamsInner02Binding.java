/*
 * Binds the item_params_inner02 layout, a LinearLayout root holding two text views, to the fields
 * tvKey and tvValue. Callers either inflate through this class or pass an existing root to bind,
 * which fails with a NullPointerException naming the first missing child.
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

public final class ItemParamsInner02Binding implements ViewBinding {
  /**
   * Returned unchanged by getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  private ItemParamsInner02Binding(@NonNull LinearLayout rootView, @NonNull TextView tvKey,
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
  public static ItemParamsInner02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParamsInner02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToRoot flag would make inflate return the parent instead of the item, so
    // attaching is left to the following lines and bind always gets the item root.
    View root = inflater.inflate(R.layout.item_params_inner02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParamsInner02Binding bind(@NonNull View rootView) {
    String missingId;
    // Setting missingId before each findViewById lets one throw report whichever lookup failed; if
    // only tv_value is absent, the message names "tvValue".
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

      // Both lookups returned non-null views here, and the root must itself be a LinearLayout or
      // this cast throws ClassCastException.
      return new ItemParamsInner02Binding((LinearLayout) rootView, tvKey, tvValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
