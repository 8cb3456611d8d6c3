/*
 * Binds a layout rooted at a LinearLayout and exposes one ImageView child. The inflate overloads
 * build the tree and pass it to bind. bind finds the ImageView by id and either returns the
 * binding or throws a NullPointerException that names ivIshoDelete.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ItemOrderSearchHistoryOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIshoDelete;

  private ItemOrderSearchHistoryOperationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIshoDelete) {
    this.rootView = rootView;
    this.ivIshoDelete = ivIshoDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderSearchHistoryOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater cannot turn the root's XML layout attributes into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderSearchHistoryOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that attaching happens only through addView below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_search_history_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderSearchHistoryOperationBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name, so a missing view is named in the exception.
    String missingId;
    missingId: {
      missingId = "ivIshoDelete";
      // The search covers rootView and all its descendants. A view with this id that is not an
      // ImageView fails with ClassCastException on assignment.
      ImageView ivIshoDelete = rootView.findViewById(R.id.iv_isho_delete);
      if (ivIshoDelete == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ItemOrderSearchHistoryOperationBinding((LinearLayout) rootView, ivIshoDelete);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
