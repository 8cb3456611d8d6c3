/*
 * Binds a layout whose root is an ImageView and exposes it both through getRoot and the image
 * field. Both inflate methods route through bind, which checks the image id before building the
 * binding.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductDetailCommentImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private ItemProductDetailCommentImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailCommentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailCommentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the parent's layout parameters while
    // attaching stays the caller's choice; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_product_detail_comment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailCommentImageBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      // An ImageView has no children, so this lookup only succeeds when the root itself carries
      // the image id; on success image and the root are the same view, otherwise the error names
      // "image".
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        id = "image";
        break missingId;
      }
      return new ItemProductDetailCommentImageBinding((ImageView) rootView, image);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
