/*
 * Binds the item_morecate_nochild layout to typed references for an image view, an inner
 * LinearLayout and a text view. The inflate overloads create the tree from that layout and
 * delegate to bind, which checks each required child and builds the instance only when all are
 * present.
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

public final class ItemMorecateNochildBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tv;

  private ItemMorecateNochildBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout ll, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.ll = ll;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMorecateNochildBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no parent-derived layout parameters
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMorecateNochildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_morecate_nochild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMorecateNochildBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "iv";
      // findViewById searches the whole subtree under rootView, so a child nested at any depth is
      // found. Its generic return type is cast at this assignment, so a view with this ID but
      // another class throws ClassCastException.
      ImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      missingId = "ll";
      LinearLayout ll = rootView.findViewById(R.id.ll);
      if (ll == null) {
        break missingId;
      }

      missingId = "tv";
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      // Order of checks is iv, ll, tv; with ll and tv both absent, the exception names "ll". The
      // root must itself be a LinearLayout for this cast to succeed.
      return new ItemMorecateNochildBinding((LinearLayout) rootView, iv, ll, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
