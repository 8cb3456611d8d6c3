/*
 * Binds the item_deposit_tags layout, a LinearLayout root holding an ImageView and a TextView, to
 * public final fields. Both inflate overloads end in bind, which looks up the two views in a fixed
 * order and returns the holder only if both exist.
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

public final class ItemDepositTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTagImg;

  @NonNull
  public final TextView tvTagValue;

  private ItemDepositTagsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTagImg,
      @NonNull TextView tvTagValue) {
    this.rootView = rootView;
    this.ivTagImg = ivTagImg;
    this.tvTagValue = tvTagValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. Attachment is left to the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_deposit_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositTagsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // Lookups run in order: image first, then text. missingId always holds the name of the view
    // being looked up, so a null result breaks to the throw with that name. Example: if iv_tag_img
    // is found but tv_tag_value is not, the message ends in "tvTagValue".
    missingId: {
      missingId = "ivTagImg";
      ImageView ivTagImg = rootView.findViewById(R.id.iv_tag_img);
      if (ivTagImg == null) {
        break missingId;
      }

      missingId = "tvTagValue";
      TextView tvTagValue = rootView.findViewById(R.id.tv_tag_value);
      if (tvTagValue == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or it throws ClassCastException.
      return new ItemDepositTagsBinding((LinearLayout) rootView, ivTagImg, tvTagValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
