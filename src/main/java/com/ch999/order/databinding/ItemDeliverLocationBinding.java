/*
 * Holds the round head image of the item_deliver_location layout, a CircleImageView from the
 * circleimageview library inside a LinearLayout root. inflate builds the tree and passes it to
 * bind, which finds the image by id and returns the holder.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDeliverLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView littleHeadImg;

  private ItemDeliverLocationBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView littleHeadImg) {
    this.rootView = rootView;
    this.littleHeadImg = littleHeadImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliverLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliverLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item root that bind expects. With attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_deliver_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliverLocationBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // If little_head_img is absent, the break reaches the throw with name set to littleHeadImg.
    // Because findViewById returns a generic type, a view of another type at that id fails with
    // ClassCastException on assignment.
    missingId: {
      id = R.id.little_head_img;
      name = "littleHeadImg";
      CircleImageView littleHeadImg = rootView.findViewById(id);
      if (littleHeadImg == null) {
        break missingId;
      }

      return new ItemDeliverLocationBinding((LinearLayout) rootView, littleHeadImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
