/*
 * Binds the spec-SKU item layout, a LinearLayout root holding a nested LinearLayout, a
 * TagFlowLayout from the flowlayout library and a text view. The inflate overloads produce the
 * root and hand it to bind. bind finds each child by ID and builds the binding only when all three
 * exist.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemSpecskuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEdition;

  @NonNull
  public final TagFlowLayout tfl;

  @NonNull
  public final TextView tv;

  private ItemSpecskuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEdition,
      @NonNull TagFlowLayout tfl, @NonNull TextView tv) {
    this.rootView = rootView;
    this.llEdition = llEdition;
    this.tfl = tfl;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecskuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecskuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent only shapes the root's layout params; the addView below
    // attaches it when the caller asks.
    View root = inflater.inflate(R.layout.item_specsku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecskuBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.ll_edition;
      missingName = "llEdition";
      LinearLayout llEdition = rootView.findViewById(id);
      if (llEdition == null) {
        break missingId;
      }

      id = R.id.tfl;
      missingName = "tfl";
      // findViewById returns the type of the assignment target, so a view under R.id.tfl that is
      // not a TagFlowLayout throws ClassCastException here instead of taking the missing-view
      // path.
      TagFlowLayout tfl = rootView.findViewById(id);
      if (tfl == null) {
        break missingId;
      }

      id = R.id.tv;
      missingName = "tv";
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded; the root itself must also be a
      // LinearLayout for the cast to pass.
      return new ItemSpecskuBinding((LinearLayout) rootView, llEdition, tfl, tv);
    }
    // The name reported is the last one assigned before the break, for example "tfl" when
    // ll_edition exists but tfl does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
