/*
 * Binds a layout rooted at a LinearLayout and exposes two children: a plain View and a TextView.
 * The inflate overloads build the tree and hand it to bind. bind looks up both ids in order and
 * builds the binding only when both exist; otherwise it throws and names the first one missing.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ItemOrderLinkInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so the layout may use any view class for this id without failing the
   * lookup.
   */
  @NonNull
  public final View dividerLinkInfo;

  @NonNull
  public final TextView tvInfoTitle;

  private ItemOrderLinkInfoBinding(@NonNull LinearLayout rootView, @NonNull View dividerLinkInfo,
      @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.dividerLinkInfo = dividerLinkInfo;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderLinkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot apply the root's XML layout attributes as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderLinkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_link_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderLinkInfoBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name, so a missing view is named in the exception.
    String missingId;
    missingId: {
      missingId = "dividerLinkInfo";
      // The divider is checked first, so if both children are absent, the exception names
      // dividerLinkInfo.
      View dividerLinkInfo = rootView.findViewById(R.id.divider_link_info);
      if (dividerLinkInfo == null) {
        break missingId;
      }

      missingId = "tvInfoTitle";
      TextView tvInfoTitle = rootView.findViewById(R.id.tv_info_title);
      if (tvInfoTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, even after both children
      // were found.
      return new ItemOrderLinkInfoBinding((LinearLayout) rootView, dividerLinkInfo, tvInfoTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
