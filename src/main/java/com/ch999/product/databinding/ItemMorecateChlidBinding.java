/*
 * Wraps an inflated item_morecate_chlid layout in typed, non-null references to its image view,
 * inner LinearLayout and text view. Both inflate overloads build the view tree and pass its root
 * to bind, which looks up each child by ID and either returns a new instance or throws.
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

public final class ItemMorecateChlidBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which narrows the ViewBinding return type
   * from View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tv;

  private ItemMorecateChlidBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout ll, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.ll = ll;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMorecateChlidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMorecateChlidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because inflate with true would return
    // the parent rather than the item root; the parent still supplies layout parameters. Attaching
    // happens on the next lines instead, and passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_morecate_chlid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMorecateChlidBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before every lookup, so a break names the first absent child in lookup
    // order; if both iv and tv are missing, the message ends in "iv".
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

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemMorecateChlidBinding((LinearLayout) rootView, iv, ll, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
