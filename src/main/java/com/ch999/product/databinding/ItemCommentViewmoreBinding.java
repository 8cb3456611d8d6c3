/*
 * Binds the item_comment_viewmore layout, a LinearLayout root with one required TextView, to a
 * public final field. Both inflate overloads funnel into bind, which finds the view by ID and
 * either returns the holder or throws naming the absent view.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemCommentViewmoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReplyCount;

  private ItemCommentViewmoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReplyCount) {
    this.rootView = rootView;
    this.tvReplyCount = tvReplyCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentViewmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentViewmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_comment_viewmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentViewmoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // missingId is assigned before the lookup, so a null result breaks to the throw. The message
    // then ends in "tvReplyCount", the field name, rather than the resource name tv_reply_count.
    missingId: {
      missingId = "tvReplyCount";
      TextView tvReplyCount = rootView.findViewById(R.id.tv_reply_count);
      if (tvReplyCount == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or it throws ClassCastException.
      return new ItemCommentViewmoreBinding((LinearLayout) rootView, tvReplyCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
