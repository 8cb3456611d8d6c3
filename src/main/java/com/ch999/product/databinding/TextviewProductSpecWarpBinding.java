/*
 * Gives typed access to the textview_product_spec_warp layout: a LinearLayout root and the
 * TextView under the tv ID. Both inflate overloads end in bind, which either finds tv or throws,
 * so an instance always holds both views.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class TextviewProductSpecWarpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv;

  private TextviewProductSpecWarpBinding(@NonNull LinearLayout rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewProductSpecWarpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewProductSpecWarpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind sees this layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.textview_product_spec_warp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewProductSpecWarpBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its field name set.
    String missingId;
    missingId: {
      // The lookup searches the root and its whole subtree, not just direct children, and returns
      // the first view it meets with the tv ID.
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        missingId = "tv";
        break missingId;
      }
      // The cast assumes the root is a LinearLayout.
      return new TextviewProductSpecWarpBinding((LinearLayout) rootView, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
