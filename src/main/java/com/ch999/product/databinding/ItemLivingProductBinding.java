/*
 * Binds the item_living_product layout, whose root is an RCRelativeLayout holding an ImageView and
 * a TextView, to public final fields. Both inflate overloads end in bind, which looks up the two
 * views in order and returns the holder only if both exist.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.gcssloop.widget.RCRelativeLayout;

public final class ItemLivingProductBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvPrice;

  private ItemLivingProductBinding(@NonNull RCRelativeLayout rootView, @NonNull ImageView ivPic,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivingProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivingProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root the parent's layout
    // params. The explicit addView then attaches it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_living_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivingProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // Lookups run image first, then price, with missingId naming the current one. Example: if
    // iv_pic is found but tv_price is not, the second break fires and the message ends in
    // "tvPrice".
    missingId: {
      missingId = "ivPic";
      ImageView ivPic = rootView.findViewById(R.id.iv_pic);
      if (ivPic == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast needs the root to be an RCRelativeLayout, or it throws ClassCastException.
      return new ItemLivingProductBinding((RCRelativeLayout) rootView, ivPic, tvPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
