/*
 * Binds the activity_comment_reply layout, nine child views plus the LinearLayout root. inflate
 * builds the tree and, if asked, adds it to a parent before calling bind. bind checks each ID in
 * field order and throws on the first absent one, so an instance exists only when all nine were
 * found.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityCommentReplyBinding implements ViewBinding {
  /**
   * The cast target in bind and the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MDToolbar baseToolbar;

  @NonNull
  public final SmartRefreshLayout commentReplyPtrFrame;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivPrise;

  @NonNull
  public final RelativeLayout llComment;

  @NonNull
  public final RelativeLayout llPrise;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final TextView tvSend;

  /**
   * Private; bind calls it only after every lookup succeeded, so no field holds null.
   */
  private ActivityCommentReplyBinding(@NonNull LinearLayout rootView,
      @NonNull MDToolbar baseToolbar, @NonNull SmartRefreshLayout commentReplyPtrFrame,
      @NonNull EditText etContent, @NonNull ImageView ivComment, @NonNull ImageView ivPrise,
      @NonNull RelativeLayout llComment, @NonNull RelativeLayout llPrise,
      @NonNull RecyclerView swipeTarget, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.commentReplyPtrFrame = commentReplyPtrFrame;
    this.etContent = etContent;
    this.ivComment = ivComment;
    this.ivPrise = ivPrise;
    this.llComment = llComment;
    this.llPrise = llPrise;
    this.swipeTarget = swipeTarget;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, which bind needs. A
    // null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.activity_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentReplyBinding bind(@NonNull View rootView) {
    // A failed lookup records the field name and leaves the block.
    int id;
    String missingId;
    missingId: {
      // Order matters only for the error: if both base_toolbar and tv_send were absent, the
      // message names "baseToolbar" because its check runs first and breaks out.
      id = R.id.base_toolbar;
      MDToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        missingId = "baseToolbar";
        break missingId;
      }

      id = R.id.comment_reply_ptr_frame;
      SmartRefreshLayout commentReplyPtrFrame = rootView.findViewById(id);
      if (commentReplyPtrFrame == null) {
        missingId = "commentReplyPtrFrame";
        break missingId;
      }

      // etContent, ivComment, ivPrise, llComment and llPrise are looked up by camelCase IDs, which
      // must match those names exactly in the layout.
      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        missingId = "etContent";
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        missingId = "ivComment";
        break missingId;
      }

      id = R.id.ivPrise;
      ImageView ivPrise = rootView.findViewById(id);
      if (ivPrise == null) {
        missingId = "ivPrise";
        break missingId;
      }

      id = R.id.llComment;
      RelativeLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        missingId = "llComment";
        break missingId;
      }

      id = R.id.llPrise;
      RelativeLayout llPrise = rootView.findViewById(id);
      if (llPrise == null) {
        missingId = "llPrise";
        break missingId;
      }

      // The view at swipe_target must be a RecyclerView; a view of another class throws
      // ClassCastException at this assignment instead of the missing-view error.
      id = R.id.swipe_target;
      RecyclerView swipeTarget = rootView.findViewById(id);
      if (swipeTarget == null) {
        missingId = "swipeTarget";
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        missingId = "tvSend";
        break missingId;
      }

      // A ClassCastException here means the root is not a LinearLayout, since all nine children
      // were found by this point.
      return new ActivityCommentReplyBinding((LinearLayout) rootView, baseToolbar,
          commentReplyPtrFrame, etContent, ivComment, ivPrise, llComment, llPrise, swipeTarget,
          tvSend);
    }
    // Only reachable through a break, so missingId is always assigned, for example "Missing
    // required view with ID: swipeTarget".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
