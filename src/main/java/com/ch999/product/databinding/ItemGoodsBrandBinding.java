/*
 * Binds the item_goods_brand layout, a LinearLayoutCompat root with an AppCompatImageView and an
 * AppCompatTextView, to public final fields. Both inflate overloads end in bind, which looks up
 * both views and returns the holder only when each is present.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemGoodsBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imageGoods;

  @NonNull
  public final AppCompatTextView textGoodsName;

  private ItemGoodsBrandBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imageGoods, @NonNull AppCompatTextView textGoodsName) {
    this.rootView = rootView;
    this.imageGoods = imageGoods;
    this.textGoodsName = textGoodsName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while keeping attachToRoot false yields a root with the parent's layout
    // params that is not yet attached. The explicit addView then attaches it only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_goods_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsBrandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // missingId is updated before each lookup, so a break reports the view that failed. Here the
    // resource IDs imageGoods and textGoodsName match the field names, so the message also names
    // the XML ID.
    missingId: {
      missingId = "imageGoods";
      AppCompatImageView imageGoods = rootView.findViewById(R.id.imageGoods);
      if (imageGoods == null) {
        break missingId;
      }

      missingId = "textGoodsName";
      AppCompatTextView textGoodsName = rootView.findViewById(R.id.textGoodsName);
      if (textGoodsName == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayoutCompat, or it throws ClassCastException.
      return new ItemGoodsBrandBinding((LinearLayoutCompat) rootView, imageGoods, textGoodsName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
