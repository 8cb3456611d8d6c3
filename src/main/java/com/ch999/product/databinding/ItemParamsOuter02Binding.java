/*
 * Binds the item_params_outer02 layout to two text views, tvContent and tvTitle, under a
 * LinearLayout root. The inflate overloads and direct bind callers share one path: bind finds each
 * child by ID and returns an instance only when both exist.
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

public final class ItemParamsOuter02Binding implements ViewBinding {
  /**
   * Exposed only via getRoot, which keeps its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemParamsOuter02Binding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParamsOuter02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParamsOuter02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the returned view is the item root even when parent is
    // given; the explicit addView below attaches it when requested.
    View root = inflater.inflate(R.layout.item_params_outer02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParamsOuter02Binding bind(@NonNull View rootView) {
    String missingId;
    // Lookup order is tvContent then tvTitle; if tv_content is present but tv_title is missing,
    // the thrown message ends in "tvTitle".
    missingId: {
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // A view with this ID but a class other than TextView throws ClassCastException at this
      // assignment, not the NullPointerException below.
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout for the cast.
      return new ItemParamsOuter02Binding((LinearLayout) rootView, tvContent, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
