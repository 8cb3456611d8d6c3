/*
 * Binds the item_hot_sale_category_list layout, a LinearLayout root with nine required child
 * views, to public final fields. The views are an ImageView, a nested LinearLayout and seven
 * TextViews, one of them the field named line. Both inflate overloads end in bind. bind resolves
 * every view by ID in a fixed order and returns one holder only when all nine are present,
 * otherwise it throws with the first absent name. After construction the fields never change, so a
 * holder can be kept for the root's lifetime.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemHotSaleCategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout llSaveMoney;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvCurrentPricePostfix;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvSaveMoneyLeft;

  @NonNull
  public final TextView tvSaveMoneyRight;

  /**
   * Private, so instances come only from bind, after each argument has been checked against null.
   */
  private ItemHotSaleCategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProduct, @NonNull TextView line,
      @NonNull LinearLayout llSaveMoney, @NonNull TextView tvCurrentPrice,
      @NonNull TextView tvCurrentPricePostfix, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvProduct, @NonNull TextView tvSaveMoneyLeft,
      @NonNull TextView tvSaveMoneyRight) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.line = line;
    this.llSaveMoney = llSaveMoney;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPricePostfix = tvCurrentPricePostfix;
    this.tvOriginPrice = tvOriginPrice;
    this.tvProduct = tvProduct;
    this.tvSaveMoneyLeft = tvSaveMoneyLeft;
    this.tvSaveMoneyRight = tvSaveMoneyRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSaleCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root carries no container layout params and stays unattached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSaleCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params because attachToRoot is false. The addView
    // below does the single attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hot_sale_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSaleCategoryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // Before each lookup, missingId takes the field name of the view about to be resolved. Any
    // null result breaks out of the block, skipping the return, so the throw reports the first
    // failure in lookup order. Example: with iv_product, line and llSaveMoney present but
    // tv_current_price absent, the fourth break fires and the message ends in "tvCurrentPrice".
    missingId: {
      missingId = "ivProduct";
      ImageView ivProduct = rootView.findViewById(R.id.iv_product);
      if (ivProduct == null) {
        break missingId;
      }

      missingId = "line";
      TextView line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llSaveMoney";
      LinearLayout llSaveMoney = rootView.findViewById(R.id.llSaveMoney);
      if (llSaveMoney == null) {
        break missingId;
      }

      missingId = "tvCurrentPrice";
      TextView tvCurrentPrice = rootView.findViewById(R.id.tv_current_price);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      // Reported names differ from resource names in case style: a missing
      // R.id.tv_current_price_postfix is reported as "tvCurrentPricePostfix".
      missingId = "tvCurrentPricePostfix";
      TextView tvCurrentPricePostfix = rootView.findViewById(R.id.tv_current_price_postfix);
      if (tvCurrentPricePostfix == null) {
        break missingId;
      }

      missingId = "tvOriginPrice";
      TextView tvOriginPrice = rootView.findViewById(R.id.tv_origin_price);
      if (tvOriginPrice == null) {
        break missingId;
      }

      missingId = "tvProduct";
      TextView tvProduct = rootView.findViewById(R.id.tv_product);
      if (tvProduct == null) {
        break missingId;
      }

      missingId = "tvSaveMoneyLeft";
      TextView tvSaveMoneyLeft = rootView.findViewById(R.id.tv_save_money_left);
      if (tvSaveMoneyLeft == null) {
        break missingId;
      }

      missingId = "tvSaveMoneyRight";
      TextView tvSaveMoneyRight = rootView.findViewById(R.id.tv_save_money_right);
      if (tvSaveMoneyRight == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast needs the root to be a LinearLayout,
      // or it throws ClassCastException.
      return new ItemHotSaleCategoryListBinding((LinearLayout) rootView, ivProduct, line,
          llSaveMoney, tvCurrentPrice, tvCurrentPricePostfix, tvOriginPrice, tvProduct,
          tvSaveMoneyLeft, tvSaveMoneyRight);
    }
    // Reached only through a break, so missingId is always one of the nine field names set above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
