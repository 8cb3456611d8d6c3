/*
 * Binds the item_all_order_layout layout, whose root must be a LinearLayout, to eight typed view
 * fields. inflate creates the tree and passes its root to bind. bind resolves each ID in
 * declaration order, then either builds the binding through the private constructor or throws
 * NullPointerException naming the first field whose view is absent.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ItemAllOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView llContent;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView nextMore;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatchMore;

  /**
   * Arguments must follow bind's call order. Five of the eight children are TextViews, so a
   * swapped pair would compile but wire the wrong view.
   */
  private ItemAllOrderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView llContent, @NonNull ImageView next, @NonNull TextView nextMore,
      @NonNull RelativeLayout rlItem, @NonNull TextView subtitle, @NonNull TextView tvLine,
      @NonNull TextView tvTitle, @NonNull TextView tvWatchMore) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.next = next;
    this.nextMore = nextMore;
    this.rlItem = rlItem;
    this.subtitle = subtitle;
    this.tvLine = tvLine;
    this.tvTitle = tvTitle;
    this.tvWatchMore = tvWatchMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this item's root rather than parent, and
    // the parent only supplies LayoutParams. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_all_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllOrderLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Leaves the block with the field name of the first view that is not found.
    missingId: {
      // Lookup order is field order. If both next and tv_title were absent, the message would name
      // next, because it is checked second and its break ends the block.
      id = R.id.ll_content;
      RecyclerView llContent = rootView.findViewById(id);
      if (llContent == null) {
        missingId = "llContent";
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        missingId = "next";
        break missingId;
      }

      id = R.id.next_more;
      TextView nextMore = rootView.findViewById(id);
      if (nextMore == null) {
        missingId = "nextMore";
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = rootView.findViewById(id);
      if (rlItem == null) {
        missingId = "rlItem";
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        missingId = "subtitle";
        break missingId;
      }

      // A field with the same ID exists in the order list row binding. The two do not clash,
      // because each binding searches only inside its own root.
      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        missingId = "tvLine";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      id = R.id.tv_watch_more;
      TextView tvWatchMore = rootView.findViewById(id);
      if (tvWatchMore == null) {
        missingId = "tvWatchMore";
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to LinearLayout here, so a root
      // of another type fails with ClassCastException.
      return new ItemAllOrderLayoutBinding((LinearLayout) rootView, llContent, next, nextMore,
          rlItem, subtitle, tvLine, tvTitle, tvWatchMore);
    }
    // missingId is the camelCase field name, such as tvWatchMore for tv_watch_more.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
