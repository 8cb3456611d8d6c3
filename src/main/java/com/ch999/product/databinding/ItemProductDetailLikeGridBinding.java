/*
 * Gives typed access to a LinearLayout root holding an RCImageView and two text views for a
 * product's image, name and price. Either inflate method ends in bind, which finds the three
 * children by id in that order and stores them in final fields.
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
import com.gcssloop.widget.RCImageView;

public final class ItemProductDetailLikeGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RCImageView, so the view with id product_image must be that class; findViewById's
   * result is cast on assignment and a plain ImageView there throws ClassCastException.
   */
  @NonNull
  public final RCImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  private ItemProductDetailLikeGridBinding(@NonNull LinearLayout rootView,
      @NonNull RCImageView productImage, @NonNull TextView productName,
      @NonNull TextView productPrice) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailLikeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailLikeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching with addView lets the parent set layout parameters without
    // forcing attachment; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_product_detail_like_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailLikeGridBinding bind(@NonNull View rootView) {
    String id;
    // The first missing view ends this block with its field name, not the resource id: no
    // product_price gives "Missing required view with ID: productPrice".
    missingId: {
      RCImageView productImage = rootView.findViewById(R.id.product_image);
      if (productImage == null) {
        id = "productImage";
        break missingId;
      }
      TextView productName = rootView.findViewById(R.id.product_name);
      if (productName == null) {
        id = "productName";
        break missingId;
      }
      TextView productPrice = rootView.findViewById(R.id.product_price);
      if (productPrice == null) {
        id = "productPrice";
        break missingId;
      }
      return new ItemProductDetailLikeGridBinding((LinearLayout) rootView, productImage, productName,
          productPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
