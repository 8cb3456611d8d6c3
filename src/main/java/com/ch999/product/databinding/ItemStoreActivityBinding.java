/*
 * Wraps the store-activity item layout, a LinearLayout root with an icon image and a content text
 * view, in a binding with two final child fields. The inflate overloads create the root and call
 * bind. bind checks the icon first, then the text, and throws if either one is absent.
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

public final class ItemStoreActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityIcon;

  @NonNull
  public final TextView tvActivityContent;

  private ItemStoreActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActivityIcon, @NonNull TextView tvActivityContent) {
    this.rootView = rootView;
    this.ivActivityIcon = ivActivityIcon;
    this.tvActivityContent = tvActivityContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params fit it; the root is not attached by this
    // call.
    View root = inflater.inflate(R.layout.item_store_activity, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException on this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.iv_activity_icon;
      missingName = "ivActivityIcon";
      // The lookup covers the whole subtree under rootView, so the icon may sit at any depth.
      ImageView ivActivityIcon = rootView.findViewById(id);
      if (ivActivityIcon == null) {
        break missingId;
      }

      id = R.id.tv_activity_content;
      missingName = "tvActivityContent";
      TextView tvActivityContent = rootView.findViewById(id);
      if (tvActivityContent == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast fails even after both children were
      // found.
      return new ItemStoreActivityBinding((LinearLayout) rootView, ivActivityIcon,
          tvActivityContent);
    }
    // If both children are absent, only "ivActivityIcon" is reported, because the icon is checked
    // first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
