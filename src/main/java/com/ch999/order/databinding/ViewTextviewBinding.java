/*
 * Binds a layout whose root is itself a single TextView, which is exposed both through getRoot and
 * as tvMy.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ViewTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMy;

  private ViewTextviewBinding(@NonNull TextView rootView, @NonNull TextView tvMy) {
    this.rootView = rootView;
    this.tvMy = tvMy;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextviewBinding bind(@NonNull View rootView) {
    // Remember which binding is being looked up so the error can name it.
    String missingView;
    missingId: {
      missingView = "tvMy";
      // findViewById on a View checks the view's own ID, and a TextView has no children, so this
      // lookup succeeds only when the root carries tv_my; tvMy is then the same object as
      // rootView.
      TextView tvMy = rootView.findViewById(R.id.tv_my);
      if (tvMy == null) {
        break missingId;
      }

      // A root with any other ID skips this return and reaches the throw below, which names
      // "tvMy".
      return new ViewTextviewBinding((TextView) rootView, tvMy);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
