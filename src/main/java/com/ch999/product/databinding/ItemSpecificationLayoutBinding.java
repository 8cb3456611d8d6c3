/*
 * Binds the specification item layout, whose root is a RelativeLayout, to a divider view and two
 * text views held in final fields. The inflate overloads create the root and pass it to bind. bind
 * resolves the three children in a fixed order and fails on the first one it cannot find.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemSpecificationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDetail;

  private ItemSpecificationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View lineDivider, @NonNull TextView tvContent, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.lineDivider = lineDivider;
    this.tvContent = tvContent;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; attachment happens separately below, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_specification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecificationLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.line_divider;
      missingName = "lineDivider";
      // The divider is kept as a plain View, so any view class with this ID satisfies the lookup;
      // only its presence is checked.
      View lineDivider = rootView.findViewById(id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.tv_content;
      missingName = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      missingName = "tvDetail";
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a root of any other class fails this cast with
      // ClassCastException.
      return new ItemSpecificationLayoutBinding((RelativeLayout) rootView, lineDivider, tvContent,
          tvDetail);
    }
    // The message names the field rather than the resource, for example "Missing required view
    // with ID: tvContent" when only tv_content is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
