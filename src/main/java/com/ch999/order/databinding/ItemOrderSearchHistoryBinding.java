/*
 * Binds a layout rooted at a LinearLayout and exposes a nested LinearLayout and a TextView found
 * by id. The inflate overloads build the tree and pass it to bind. bind checks the two ids in
 * order and either returns a binding or throws, naming the first one missing.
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

public final class ItemOrderSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById also checks the root itself. If the root carried this id, this field and getRoot
   * would refer to the same object.
   */
  @NonNull
  public final LinearLayout llIpshContent;

  @NonNull
  public final TextView tvIpshText;

  private ItemOrderSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llIpshContent, @NonNull TextView tvIpshText) {
    this.rootView = rootView;
    this.llIpshContent = llIpshContent;
    this.tvIpshText = tvIpshText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; addView below is the sole place the view gets
    // attached.
    View root = inflater.inflate(R.layout.item_order_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderSearchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name, so a missing view is named in the exception.
    String missingId;
    missingId: {
      missingId = "llIpshContent";
      LinearLayout llIpshContent = rootView.findViewById(R.id.ll_ipsh_content);
      if (llIpshContent == null) {
        break missingId;
      }

      missingId = "tvIpshText";
      TextView tvIpshText = rootView.findViewById(R.id.tv_ipsh_text);
      if (tvIpshText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when both children were
      // found.
      return new ItemOrderSearchHistoryBinding((LinearLayout) rootView, llIpshContent, tvIpshText);
    }
    // If ll_ipsh_content is absent, the message names llIpshContent, and the text view is never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
