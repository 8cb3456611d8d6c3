/*
 * Holds typed references to the twelve named views of the item_product_comment_reply_list layout
 * so callers reach them as fields instead of repeated lookups. Both inflate methods build the view
 * tree and hand its root to bind. bind finds each view by ID in a fixed order and calls the
 * private constructor only after all twelve are found. The root must be a LinearLayout, and
 * getRoot returns that same view for the caller to place in a container.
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

/**
 * Every field is final and set once in the private constructor, so a binding keeps the views found
 * at bind time for its whole life.
 */
public final class ItemProductCommentReplyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final ImageView ivBoughtTag;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView line;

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

  private ItemProductCommentReplyListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull CircleImageView head, @NonNull ImageView ivBoughtTag,
      @NonNull ImageView ivLevel, @NonNull TextView line, @NonNull LinearLayout llName,
      @NonNull LinearLayout llPraise, @NonNull LinearLayout llReplys, @NonNull TextView name,
      @NonNull ImageView praiseImg, @NonNull TextView praiseText, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.head = head;
    this.ivBoughtTag = ivBoughtTag;
    this.ivLevel = ivLevel;
    this.line = line;
    this.llName = llName;
    this.llPraise = llPraise;
    this.llReplys = llReplys;
    this.name = name;
    this.praiseImg = praiseImg;
    this.praiseText = praiseText;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's XML layout attributes are not turned into
   * layout parameters; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ItemProductCommentReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCommentReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: with true the inflater returns the parent instead of the new
    // root, and bind would search the wrong view. Passing the parent still lets the root get
    // matching layout parameters.
    View root = inflater.inflate(R.layout.item_product_comment_reply_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCommentReplyListBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so a missing view is reported by name.
    String missingId;
    // A null lookup breaks out of this labeled block, skipping the remaining lookups and the
    // constructor and landing on the throw below. For example, if R.id.head is absent, content was
    // already found but is dropped, and the message ends in head.
    missingId: {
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

      missingId = "line";
      TextView line = rootView.findViewById(R.id.line);
      if (line == null) {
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

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here even though all twelve lookups passed.
      return new ItemProductCommentReplyListBinding((LinearLayout) rootView, content, head,
          ivBoughtTag, ivLevel, line, llName, llPraise, llReplys, name, praiseImg, praiseText,
          time);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
