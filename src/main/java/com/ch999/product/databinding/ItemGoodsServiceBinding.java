/*
 * Binds the item_goods_service layout, a RelativeLayout root with a LinearLayout and two
 * TextViews, to public final fields. Both inflate overloads funnel into bind. bind resolves the
 * three views in a fixed order and either returns the holder or throws naming the first view it
 * could not find.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemGoodsServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDetail;

  private ItemGoodsServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRight, @NonNull TextView tvContent, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.llRight = llRight;
    this.tvContent = tvContent;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. The addView below is
    // the single attach point and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_goods_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // Lookup order is ll_right, tv_content, tv_detail. Example: if ll_right is absent, the first
    // break fires and the message ends in "llRight" even if the other two are also missing.
    missingId: {
      missingId = "llRight";
      LinearLayout llRight = rootView.findViewById(R.id.ll_right);
      if (llRight == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvDetail";
      TextView tvDetail = rootView.findViewById(R.id.tv_detail);
      if (tvDetail == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast needs the root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new ItemGoodsServiceBinding((RelativeLayout) rootView, llRight, tvContent, tvDetail);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
