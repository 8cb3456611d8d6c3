/*
 * Wraps the textview_product_spec layout, a lone TextView root; inflation goes through bind, which
 * only checks for null and casts.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class TextviewProductSpecBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextviewProductSpecBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewProductSpecBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewProductSpecBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and then added, so bind receives the TextView itself rather than the
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.textview_product_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewProductSpecBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the root is a TextView; any other view raises ClassCastException.
    return new TextviewProductSpecBinding((TextView) rootView);
  }
}
