/*
 * Binds the list_delivery_detail layout: a LinearLayout root with three plain Views (divider, dot,
 * down line), a RecyclerView, a step-title TextView and an up-line View. inflate creates the tree
 * and passes its root to bind. bind looks up the six IDs in alphabetical field order, throws on
 * the first one absent, and otherwise fills the final fields through the private constructor.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ListDeliveryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View dot;

  @NonNull
  public final View downLine;

  /**
   * Only located here; no adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView logs;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final View upLine;

  private ListDeliveryDetailBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull View dot, @NonNull View downLine, @NonNull RecyclerView logs,
      @NonNull TextView stepTitle, @NonNull View upLine) {
    this.rootView = rootView;
    this.divider = divider;
    this.dot = dot;
    this.downLine = downLine;
    this.logs = logs;
    this.stepTitle = stepTitle;
    this.upLine = upLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams during inflation. Attaching waits for the
    // check below.
    View root = inflater.inflate(R.layout.list_delivery_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDeliveryDetailBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing from the layout.
    String missingId;
    missingId: {
      missingId = "divider";
      // Checked first; the remaining five lookups run only if this succeeds.
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "dot";
      View dot = rootView.findViewById(R.id.dot);
      if (dot == null) {
        break missingId;
      }

      missingId = "downLine";
      View downLine = rootView.findViewById(R.id.down_line);
      if (downLine == null) {
        break missingId;
      }

      missingId = "logs";
      RecyclerView logs = rootView.findViewById(R.id.logs);
      if (logs == null) {
        break missingId;
      }

      missingId = "stepTitle";
      TextView stepTitle = rootView.findViewById(R.id.step_title);
      if (stepTitle == null) {
        break missingId;
      }

      missingId = "upLine";
      View upLine = rootView.findViewById(R.id.up_line);
      if (upLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A different root type throws a ClassCastException even
      // when all six views exist.
      return new ListDeliveryDetailBinding((LinearLayout) rootView, divider, dot, downLine, logs,
          stepTitle, upLine);
    }
    // "Missing required view with ID: upLine" is possible only when the five earlier views were
    // all found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
