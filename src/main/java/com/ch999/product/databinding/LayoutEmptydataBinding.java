/*
 * Wraps the empty-data layout, whose root is a single TextView with no child lookups. The inflate
 * overloads create the root and call bind, which checks for null and casts it.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class LayoutEmptydataBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutEmptydataBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptydataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptydataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sizes the layout params; the root is attached below when attachToParent is
    // true, and a true flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_emptydata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptydataBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument, so this check throws a NullPointerException
    // with message "rootView" before the cast would.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView fails this cast with ClassCastException.
    return new LayoutEmptydataBinding((TextView) rootView);
  }
}
