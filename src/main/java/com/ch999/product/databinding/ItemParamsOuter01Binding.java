/*
 * Binds the item_params_outer01 layout to a title text view and an inner LinearLayout,
 * llArguments, under a LinearLayout root. inflate creates the tree and delegates to bind, which
 * resolves the two children in order and throws if either is absent.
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

public final class ItemParamsOuter01Binding implements ViewBinding {
  /**
   * Private root reference returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout inside the root; it is looked up by R.id.ll_arguments, so it is a
   * separate view from rootView.
   */
  @NonNull
  public final LinearLayout llArguments;

  @NonNull
  public final TextView tvTitle;

  private ItemParamsOuter01Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llArguments, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llArguments = llArguments;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParamsOuter01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParamsOuter01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters at this step; adding the root to it happens
    // below, and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_params_outer01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParamsOuter01Binding bind(@NonNull View rootView) {
    String missingId;
    // llArguments is checked before tvTitle, so with both missing the exception names
    // "llArguments".
    missingId: {
      missingId = "llArguments";
      LinearLayout llArguments = rootView.findViewById(R.id.ll_arguments);
      if (llArguments == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast fails with ClassCastException unless the root itself is a LinearLayout.
      return new ItemParamsOuter01Binding((LinearLayout) rootView, llArguments, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
