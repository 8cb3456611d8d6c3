/*
 * Binds the item_comment_reply_header layout, a LinearLayout root with fourteen required child
 * views (text views, image views, a circular avatar view and nested LinearLayouts), to public
 * final fields. Both inflate overloads funnel into bind. bind resolves every view by ID in a fixed
 * order and either returns one holder of them all or throws on the first one it cannot find. Once
 * a binding exists, each field refers to a view found in the root's tree, so callers can use the
 * fields without null checks.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommentReplyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView content;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final ImageView ivBoughtTag;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout llCommentContent;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final LinearLayout llReplys;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView praiseImg;

  @NonNull
  public final TextView praiseText;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvReplyCounts;

  /**
   * Private, so instances come only from bind. That is where every argument has already been
   * checked against null.
   */
  private ItemCommentReplyHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentContent, @NonNull TextView content, @NonNull CircleImageView head,
      @NonNull ImageView ivBoughtTag, @NonNull ImageView ivLevel,
      @NonNull LinearLayout llCommentContent, @NonNull LinearLayout llName,
      @NonNull LinearLayout llPraise, @NonNull LinearLayout llReplys, @NonNull TextView name,
      @NonNull ImageView praiseImg, @NonNull TextView praiseText, @NonNull TextView time,
      @NonNull TextView tvReplyCounts) {
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.content = content;
    this.head = head;
    this.ivBoughtTag = ivBoughtTag;
    this.ivLevel = ivLevel;
    this.llCommentContent = llCommentContent;
    this.llName = llName;
    this.llPraise = llPraise;
    this.llReplys = llReplys;
    this.name = name;
    this.praiseImg = praiseImg;
    this.praiseText = praiseText;
    this.time = time;
    this.tvReplyCounts = tvReplyCounts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentReplyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached. The
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentReplyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for the root. attachToRoot is
    // false so that the addView below is the only attach and happens only on request.
    View root = inflater.inflate(R.layout.item_comment_reply_header, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentReplyHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // missingId is set to the field name before each lookup. A failed lookup breaks out of this
    // block, which skips the return and lands on the throw with the last name set. Example: if
    // comment_content and content are found but head is absent, the third break fires and the
    // message ends in "head". Later lookups never run.
    missingId: {
      missingId = "commentContent";
      TextView commentContent = rootView.findViewById(R.id.comment_content);
      if (commentContent == null) {
        break missingId;
      }

      missingId = "content";
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "head";
      CircleImageView head = rootView.findViewById(R.id.head);
      if (head == null) {
        break missingId;
      }

      // The reported name is the field name, not the resource ID. A missing R.id.iv_bought_tag is
      // reported as "ivBoughtTag", and a missing R.id.tv_replyCounts as "tvReplyCounts".
      missingId = "ivBoughtTag";
      ImageView ivBoughtTag = rootView.findViewById(R.id.iv_bought_tag);
      if (ivBoughtTag == null) {
        break missingId;
      }

      missingId = "ivLevel";
      ImageView ivLevel = rootView.findViewById(R.id.ivLevel);
      if (ivLevel == null) {
        break missingId;
      }

      missingId = "llCommentContent";
      LinearLayout llCommentContent = rootView.findViewById(R.id.ll_comment_content);
      if (llCommentContent == null) {
        break missingId;
      }

      missingId = "llName";
      LinearLayout llName = rootView.findViewById(R.id.llName);
      if (llName == null) {
        break missingId;
      }

      missingId = "llPraise";
      LinearLayout llPraise = rootView.findViewById(R.id.llPraise);
      if (llPraise == null) {
        break missingId;
      }

      missingId = "llReplys";
      LinearLayout llReplys = rootView.findViewById(R.id.llReplys);
      if (llReplys == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "praiseImg";
      ImageView praiseImg = rootView.findViewById(R.id.praiseImg);
      if (praiseImg == null) {
        break missingId;
      }

      missingId = "praiseText";
      TextView praiseText = rootView.findViewById(R.id.praiseText);
      if (praiseText == null) {
        break missingId;
      }

      missingId = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      missingId = "tvReplyCounts";
      TextView tvReplyCounts = rootView.findViewById(R.id.tv_replyCounts);
      if (tvReplyCounts == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast needs the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ItemCommentReplyHeaderBinding((LinearLayout) rootView, commentContent, content,
          head, ivBoughtTag, ivLevel, llCommentContent, llName, llPraise, llReplys, name, praiseImg,
          praiseText, time, tvReplyCounts);
    }
    // Reached only through a break, so missingId always names the first view in lookup order that
    // was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
