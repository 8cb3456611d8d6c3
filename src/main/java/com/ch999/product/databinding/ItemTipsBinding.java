/*
 * Wraps the tips item layout, a FrameLayout root holding a nested FrameLayout and three text views
 * for background, rank and title, in a binding with four final child fields. The inflate overloads
 * create the root and call bind. bind resolves the children in declaration order and throws on the
 * first one it cannot find.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flItemRank;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvItemRank;

  @NonNull
  public final TextView tvItemTitle;

  private ItemTipsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItemRank,
      @NonNull TextView tvBackground, @NonNull TextView tvItemRank, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.flItemRank = flItemRank;
    this.tvBackground = tvBackground;
    this.tvItemRank = tvItemRank;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the root is attached below, and only when
    // asked.
    View root = inflater.inflate(R.layout.item_tips, parent, false);
    // A true flag with a null parent fails on addView, so callers without a parent use the
    // one-argument overload.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.fl_item_rank;
      missingName = "flItemRank";
      // findViewById also matches the root itself, but the root is cast to FrameLayout separately,
      // so fl_item_rank is expected to be a distinct child.
      FrameLayout flItemRank = rootView.findViewById(id);
      if (flItemRank == null) {
        break missingId;
      }

      id = R.id.tv_background;
      missingName = "tvBackground";
      TextView tvBackground = rootView.findViewById(id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_item_rank;
      missingName = "tvItemRank";
      TextView tvItemRank = rootView.findViewById(id);
      if (tvItemRank == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      missingName = "tvItemTitle";
      TextView tvItemTitle = rootView.findViewById(id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Reaching here means all four children exist; the root must also be a FrameLayout for this
      // cast to succeed.
      return new ItemTipsBinding((FrameLayout) rootView, flItemRank, tvBackground, tvItemRank,
          tvItemTitle);
    }
    // A root with only fl_item_rank and tv_background reports "tvItemRank", the third field
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
