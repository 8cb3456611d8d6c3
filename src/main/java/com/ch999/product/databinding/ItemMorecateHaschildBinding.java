/*
 * Binds the item_morecate_haschild layout to typed references for its image, inner LinearLayout
 * and two text views. Inflation and external callers both end in bind, which resolves the children
 * in a fixed order and fails fast on the first one absent. This layout has one more required view,
 * tvFolder, than the chlid and nochild variants.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemMorecateHaschildBinding implements ViewBinding {
  /**
   * The root is held privately and returned by getRoot with its LinearLayout type preserved.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvFolder;

  private ItemMorecateHaschildBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout ll, @NonNull TextView tv, @NonNull TextView tvFolder) {
    this.rootView = rootView;
    this.iv = iv;
    this.ll = ll;
    this.tv = tv;
    this.tvFolder = tvFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMorecateHaschildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMorecateHaschildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout parameters here; the view is added to it
    // below only when attachToParent is true, which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_morecate_haschild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMorecateHaschildBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block turns each failed lookup into a jump to the throw, carrying the last ID
    // name assigned. For example, if iv, ll and tv resolve but tv_folder does not, missingId is
    // "tvFolder".
    missingId: {
      missingId = "iv";
      ImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      missingId = "ll";
      LinearLayout ll = rootView.findViewById(R.id.ll);
      if (ll == null) {
        break missingId;
      }

      missingId = "tv";
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      missingId = "tvFolder";
      // The field name tvFolder maps to the resource ID tv_folder, so the message uses the field
      // spelling, not the resource spelling.
      TextView tvFolder = rootView.findViewById(R.id.tv_folder);
      if (tvFolder == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every field of the new instance is
      // non-null.
      return new ItemMorecateHaschildBinding((LinearLayout) rootView, iv, ll, tv, tvFolder);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
