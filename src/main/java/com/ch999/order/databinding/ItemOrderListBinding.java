/*
 * Binds a layout rooted at a RelativeLayout and exposes four children: an RCImageView from the
 * com.gcssloop.widget package and three TextViews. The inflate overloads build the tree and pass
 * it to bind. bind resolves the ids in field order and returns a binding only when all four exist;
 * otherwise it throws a NullPointerException naming the first absent view.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;
import com.gcssloop.widget.RCImageView;

public final class ItemOrderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView ivGoods;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductCount;

  /**
   * The three TextView parameters are adjacent, so reordering them compiles but would attach the
   * wrong text view to each field.
   */
  private ItemOrderListBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivGoods,
      @NonNull TextView tvContent, @NonNull TextView tvPrice, @NonNull TextView tvProductCount) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.tvContent = tvContent;
    this.tvPrice = tvPrice;
    this.tvProductCount = tvProductCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent only lets the inflater produce matching layout
    // params.
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name, so a missing view is named in the exception.
    String missingId;
    missingId: {
      missingId = "ivGoods";
      // The cast to RCImageView happens on assignment, so a view with this id but of a different
      // class throws ClassCastException instead of reaching the null check.
      RCImageView ivGoods = rootView.findViewById(R.id.iv_goods);
      if (ivGoods == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvProductCount";
      TextView tvProductCount = rootView.findViewById(R.id.tv_product_count);
      if (tvProductCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemOrderListBinding((RelativeLayout) rootView, ivGoods, tvContent, tvPrice,
          tvProductCount);
    }
    // Example: with tv_price missing, the message ends in tvPrice, and tv_product_count is never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
