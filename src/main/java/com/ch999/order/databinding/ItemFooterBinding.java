/*
 * Wraps the item_footer layout, a LinearLayout containing a ProgressBar, and exposes that bar as
 * pb. The inflate overloads inflate unattached, attach on request, then call bind, which finds the
 * bar by id.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ItemFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pb;

  private ItemFooterBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pb) {
    this.rootView = rootView;
    this.pb = pb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params, while the call still returns
    // the footer root that bind needs.
    View root = inflater.inflate(R.layout.item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    int id;
    String name;
    missingId: {
      // A missing pb ends the block with name set, so the exception names pb. A root that is not a
      // LinearLayout fails the cast instead.
      id = R.id.pb;
      name = "pb";
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      return new ItemFooterBinding((LinearLayout) rootView, pb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
