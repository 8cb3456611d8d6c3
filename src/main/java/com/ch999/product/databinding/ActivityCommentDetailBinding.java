/*
 * Maps the activity_comment_detail layout to fourteen typed view fields and its LinearLayout root.
 * Both inflate overloads end in bind, which walks the IDs in field order, stops at the first
 * absent view, and otherwise builds an instance whose fields are final. Each lookup is a separate
 * findViewById call on the root, so each one searches the whole tree, including the root itself.
 * Several IDs here, such as etContent, ivPrise and tv_send, use the same R.id constants as
 * ActivityCommentReplyBinding.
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
import com.gcssloop.widget.RCImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityCommentDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MDToolbar baseToolbar;

  @NonNull
  public final SmartRefreshLayout commentDetailPtrFrame;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCommentDetailBuy;

  @NonNull
  public final RCImageView ivCommentDetailPPic;

  @NonNull
  public final ImageView ivPrise;

  @NonNull
  public final RelativeLayout llComment;

  @NonNull
  public final RelativeLayout llPrise;

  @NonNull
  public final RelativeLayout rlCommentDetailProduct;

  @NonNull
  public final RecyclerView rvReplyList;

  @NonNull
  public final TextView tvCommentDetailPName;

  @NonNull
  public final TextView tvCommentDetailPPrice;

  @NonNull
  public final TextView tvSend;

  /**
   * Private, and bind is the only caller, passing fourteen non-null views, so each public field
   * stays non-null for the life of the instance.
   */
  private ActivityCommentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MDToolbar baseToolbar, @NonNull SmartRefreshLayout commentDetailPtrFrame,
      @NonNull EditText etContent, @NonNull ImageView ivComment,
      @NonNull ImageView ivCommentDetailBuy, @NonNull RCImageView ivCommentDetailPPic,
      @NonNull ImageView ivPrise, @NonNull RelativeLayout llComment, @NonNull RelativeLayout llPrise,
      @NonNull RelativeLayout rlCommentDetailProduct, @NonNull RecyclerView rvReplyList,
      @NonNull TextView tvCommentDetailPName, @NonNull TextView tvCommentDetailPPrice,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.commentDetailPtrFrame = commentDetailPtrFrame;
    this.etContent = etContent;
    this.ivComment = ivComment;
    this.ivCommentDetailBuy = ivCommentDetailBuy;
    this.ivCommentDetailPPic = ivCommentDetailPPic;
    this.ivPrise = ivPrise;
    this.llComment = llComment;
    this.llPrise = llPrise;
    this.rlCommentDetailProduct = rlCommentDetailProduct;
    this.rvReplyList = rvReplyList;
    this.tvCommentDetailPName = tvCommentDetailPName;
    this.tvCommentDetailPPrice = tvCommentDetailPPrice;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), which means no parent layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root, which is what bind expects.
    // If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailBinding bind(@NonNull View rootView) {
    // A failed lookup records the field name and leaves the block.
    int id;
    String missingId;
    missingId: {
      // A miss here, for example no base_toolbar in the layout, ends the block at once with
      // missingId "baseToolbar" and leaves the other thirteen IDs unchecked.
      id = R.id.base_toolbar;
      MDToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        missingId = "baseToolbar";
        break missingId;
      }

      id = R.id.comment_detail_ptr_frame;
      SmartRefreshLayout commentDetailPtrFrame = rootView.findViewById(id);
      if (commentDetailPtrFrame == null) {
        missingId = "commentDetailPtrFrame";
        break missingId;
      }

      // etContent, ivComment, ivPrise, llComment and llPrise are looked up by camelCase IDs,
      // unlike the snake_case IDs around them, and the layout must declare them with exactly these
      // names.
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

      id = R.id.iv_comment_detail_buy;
      ImageView ivCommentDetailBuy = rootView.findViewById(id);
      if (ivCommentDetailBuy == null) {
        missingId = "ivCommentDetailBuy";
        break missingId;
      }

      id = R.id.iv_comment_detail_pPic;
      // The assignment needs an RCImageView, so a view of another class at this ID throws
      // ClassCastException before the null check is reached.
      RCImageView ivCommentDetailPPic = rootView.findViewById(id);
      if (ivCommentDetailPPic == null) {
        missingId = "ivCommentDetailPPic";
        break missingId;
      }

      id = R.id.ivPrise;
      ImageView ivPrise = rootView.findViewById(id);
      if (ivPrise == null) {
        missingId = "ivPrise";
        break missingId;
      }

      id = R.id.llComment;
      // Both llComment and llPrise must be RelativeLayout views; a different container class at
      // either ID fails with ClassCastException.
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

      id = R.id.rl_comment_detail_product;
      RelativeLayout rlCommentDetailProduct = rootView.findViewById(id);
      if (rlCommentDetailProduct == null) {
        missingId = "rlCommentDetailProduct";
        break missingId;
      }

      id = R.id.rv_replyList;
      RecyclerView rvReplyList = rootView.findViewById(id);
      if (rvReplyList == null) {
        missingId = "rvReplyList";
        break missingId;
      }

      id = R.id.tv_comment_detail_pName;
      TextView tvCommentDetailPName = rootView.findViewById(id);
      if (tvCommentDetailPName == null) {
        missingId = "tvCommentDetailPName";
        break missingId;
      }

      id = R.id.tv_comment_detail_pPrice;
      TextView tvCommentDetailPPrice = rootView.findViewById(id);
      if (tvCommentDetailPPrice == null) {
        missingId = "tvCommentDetailPPrice";
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        missingId = "tvSend";
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout is reported only after all
      // fourteen children were found.
      return new ActivityCommentDetailBinding((LinearLayout) rootView, baseToolbar,
          commentDetailPtrFrame, etContent, ivComment, ivCommentDetailBuy, ivCommentDetailPPic,
          ivPrise, llComment, llPrise, rlCommentDetailProduct, rvReplyList, tvCommentDetailPName,
          tvCommentDetailPPrice, tvSend);
    }
    // Reports the field name, not the resource name: a missing iv_comment_detail_pPic yields
    // "Missing required view with ID: ivCommentDetailPPic".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
