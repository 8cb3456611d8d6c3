/*
 * Wraps one inflated item_orderstatefragment_status layout and holds its five child views in final
 * fields, so callers reach them without repeated lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind finds each child by ID in a fixed order and builds an
 * instance only when all five exist; otherwise it throws a NullPointerException naming the first
 * missing field. getRoot returns the outer LinearLayout, which callers place into a list or
 * container.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.LineView;
import com.ch999.order.R;

public final class ItemOrderstatefragmentStatusBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the passed view to LinearLayout, so a root of any
   * other type fails with ClassCastException before it is stored.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView itemGv;

  @NonNull
  public final LineView itemLineView;

  @NonNull
  public final TextView itemTvContent;

  @NonNull
  public final TextView itenTvTime;

  @NonNull
  public final View viewTop;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned non-null.
   */
  private ItemOrderstatefragmentStatusBinding(@NonNull LinearLayout rootView,
      @NonNull GridView itemGv, @NonNull LineView itemLineView, @NonNull TextView itemTvContent,
      @NonNull TextView itenTvTime, @NonNull View viewTop) {
    this.rootView = rootView;
    this.itemGv = itemGv;
    this.itemLineView = itemLineView;
    this.itemTvContent = itemTvContent;
    this.itenTvTime = itenTvTime;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderstatefragmentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater even when not attaching, so the root can take layout
   * parameters from it. When attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ItemOrderstatefragmentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_orderstatefragment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderstatefragmentStatusBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup breaks out of this labeled block and skips the return, leaving missingId
    // set to the field name of that lookup. For example, with item_lineView absent, the message
    // ends in "itemLineView".
    missingId: {
      missingId = "itemGv";
      GridView itemGv = rootView.findViewById(R.id.item_gv);
      if (itemGv == null) {
        break missingId;
      }

      missingId = "itemLineView";
      LineView itemLineView = rootView.findViewById(R.id.item_lineView);
      if (itemLineView == null) {
        break missingId;
      }

      missingId = "itemTvContent";
      TextView itemTvContent = rootView.findViewById(R.id.item_tv_content);
      if (itemTvContent == null) {
        break missingId;
      }

      missingId = "itenTvTime";
      TextView itenTvTime = rootView.findViewById(R.id.iten_tv_time);
      if (itenTvTime == null) {
        break missingId;
      }

      missingId = "viewTop";
      View viewTop = rootView.findViewById(R.id.view_top);
      if (viewTop == null) {
        break missingId;
      }

      return new ItemOrderstatefragmentStatusBinding((LinearLayout) rootView, itemGv, itemLineView,
          itemTvContent, itenTvTime, viewTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
