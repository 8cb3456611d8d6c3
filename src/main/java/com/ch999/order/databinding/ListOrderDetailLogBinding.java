/*
 * Wraps the list_order_detail_log layout: a LinearLayout root containing a divider TextView, a
 * LinearLayout named llViewWuliu, an AutoLinkTextView for content and a time TextView. inflate
 * builds the tree and delegates to bind. bind resolves each ID in order and constructs the
 * instance only when all four exist; otherwise it throws with the first missing name.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.commonUI.autolinktextview.AutoLinkTextView;
import com.ch999.order.R;

public final class ListOrderDetailLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView here, so the divider view in this layout must be a TextView, or a subclass
   * of it, for the assignment to hold.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final LinearLayout llViewWuliu;

  @NonNull
  public final AutoLinkTextView logContent;

  @NonNull
  public final TextView time;

  private ListOrderDetailLogBinding(@NonNull LinearLayout rootView, @NonNull TextView divider,
      @NonNull LinearLayout llViewWuliu, @NonNull AutoLinkTextView logContent,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.divider = divider;
    this.llViewWuliu = llViewWuliu;
    this.logContent = logContent;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOrderDetailLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOrderDetailLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned root is the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.list_order_detail_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOrderDetailLogBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing from the layout.
    String missingId;
    missingId: {
      missingId = "divider";
      TextView divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "llViewWuliu";
      // The reported name llViewWuliu differs in form from the resource ID ll_viewWuliu, so search
      // the layout XML for the latter.
      LinearLayout llViewWuliu = rootView.findViewById(R.id.ll_viewWuliu);
      if (llViewWuliu == null) {
        break missingId;
      }

      missingId = "logContent";
      AutoLinkTextView logContent = rootView.findViewById(R.id.log_content);
      if (logContent == null) {
        break missingId;
      }

      missingId = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The four checks above guarantee non-null arguments.
      return new ListOrderDetailLogBinding((LinearLayout) rootView, divider, llViewWuliu, logContent,
          time);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
