/*
 * Wraps the sub-hand item layout, a RelativeLayout root with a line view, a content LinearLayout
 * and name and content text views, as final fields. The inflate overloads create the root from
 * item_sub_hand_layout and pass it to bind. bind resolves the four children in a fixed order and
 * matches ItemSubHandLayout2Binding's lookups exactly, differing only in the resource that inflate
 * reads.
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

public final class ItemSubHandLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llSubHandContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private ItemSubHandLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull LinearLayout llSubHandContent, @NonNull TextView tvContent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.line = line;
    this.llSubHandContent = llSubHandContent;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubHandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubHandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is added to it below when
    // attachToParent is true, and a true flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sub_hand_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubHandLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.line;
      missingName = "line";
      // The line is kept as a plain View, so only its presence is checked, not its class.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_sub_hand_content;
      missingName = "llSubHandContent";
      // A view under this ID that is not a LinearLayout throws ClassCastException on this
      // assignment, not the missing-view exception.
      LinearLayout llSubHandContent = rootView.findViewById(id);
      if (llSubHandContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      missingName = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingName = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout, even when all four children
      // exist.
      return new ItemSubHandLayoutBinding((RelativeLayout) rootView, line, llSubHandContent,
          tvContent, tvName);
    }
    // For example, a root that has line and ll_sub_hand_content but no tv_content ends here with
    // "Missing required view with ID: tvContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
