/*
 * Gives typed access to a comment list row whose RelativeLayout root holds twenty-four named child
 * views, among them the avatar, name, date, rating, content, image grid hsv, praise controls, buy
 * type and three official reply texts. Both inflate methods end in bind, which resolves every
 * child once in a fixed order and stores it in a final field, so callers read fields instead of
 * searching the tree. A row is only built when all twenty-four views are present; the first absent
 * one aborts with an exception instead of leaving a null field.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.commonUI.MyGridView;
import com.ch999.product.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemProductDetailCommentListBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, while each child below is a public final
   * field set once in the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as CircleImageView, so the view with id avatar must be that widget or a subclass;
   * findViewById's generic result is cast on assignment and throws ClassCastException otherwise.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView commentImg;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentList;

  @NonNull
  public final TextView date;

  /**
   * Typed as MyGridView, so the same cast rule holds: a layout that puts a different view class
   * under id hsv fails in bind with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final MyGridView hsv;

  @NonNull
  public final ImageView imgMyEvaluate;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llName;

  /**
   * This field and the three tvOfficialReply text views are required like every other child, so
   * the layout must contain all four even when a row shows no reply.
   */
  @NonNull
  public final LinearLayout llOfficialReply;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView praiseImg;

  @NonNull
  public final TextView praiseText;

  @NonNull
  public final TextView productInfo;

  @NonNull
  public final LinearLayout rating;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvBuyType;

  @NonNull
  public final TextView tvOfficialReplyContent;

  @NonNull
  public final TextView tvOfficialReplyName;

  @NonNull
  public final TextView tvOfficialReplyTime;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor itself only copies references.
   */
  private ItemProductDetailCommentListBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView commentImg, @NonNull TextView commentText,
      @NonNull TextView content, @NonNull LinearLayout contentList, @NonNull TextView date,
      @NonNull MyGridView hsv, @NonNull ImageView imgMyEvaluate, @NonNull ImageView ivLevel,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llName,
      @NonNull LinearLayout llOfficialReply, @NonNull LinearLayout llPraise,
      @NonNull TextView name, @NonNull ImageView praiseImg, @NonNull TextView praiseText,
      @NonNull TextView productInfo, @NonNull LinearLayout rating,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvBuyType, @NonNull TextView tvOfficialReplyContent,
      @NonNull TextView tvOfficialReplyName, @NonNull TextView tvOfficialReplyTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentImg = commentImg;
    this.commentText = commentText;
    this.content = content;
    this.contentList = contentList;
    this.date = date;
    this.hsv = hsv;
    this.imgMyEvaluate = imgMyEvaluate;
    this.ivLevel = ivLevel;
    this.llComment = llComment;
    this.llName = llName;
    this.llOfficialReply = llOfficialReply;
    this.llPraise = llPraise;
    this.name = name;
    this.praiseImg = praiseImg;
    this.praiseText = praiseText;
    this.productInfo = productInfo;
    this.rating = rating;
    this.rlBottom = rlBottom;
    this.rlContent = rlContent;
    this.tvBuyType = tvBuyType;
    this.tvOfficialReplyContent = tvOfficialReplyContent;
    this.tvOfficialReplyName = tvOfficialReplyName;
    this.tvOfficialReplyTime = tvOfficialReplyTime;
  }

  /**
   * Returns the same view object that bind received, cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the root, so the returned
    // root carries no layout parameters until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so it only supplies layout parameters;
    // addView then attaches on request, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_product_detail_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailCommentListBinding bind(@NonNull View rootView) {
    String id;
    // Lookups run in constructor parameter order and the first null breaks out of this block with
    // the field name, not the resource name: a layout lacking content_list yields "Missing
    // required view with ID: contentList", and the views after it are never checked.
    missingId: {
      CircleImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        id = "avatar";
        break missingId;
      }
      ImageView commentImg = rootView.findViewById(R.id.commentImg);
      if (commentImg == null) {
        id = "commentImg";
        break missingId;
      }
      TextView commentText = rootView.findViewById(R.id.commentText);
      if (commentText == null) {
        id = "commentText";
        break missingId;
      }
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        id = "content";
        break missingId;
      }
      LinearLayout contentList = rootView.findViewById(R.id.content_list);
      if (contentList == null) {
        id = "contentList";
        break missingId;
      }
      TextView date = rootView.findViewById(R.id.date);
      if (date == null) {
        id = "date";
        break missingId;
      }
      MyGridView hsv = rootView.findViewById(R.id.hsv);
      if (hsv == null) {
        id = "hsv";
        break missingId;
      }
      ImageView imgMyEvaluate = rootView.findViewById(R.id.img_my_evaluate);
      if (imgMyEvaluate == null) {
        id = "imgMyEvaluate";
        break missingId;
      }
      ImageView ivLevel = rootView.findViewById(R.id.ivLevel);
      if (ivLevel == null) {
        id = "ivLevel";
        break missingId;
      }
      LinearLayout llComment = rootView.findViewById(R.id.llComment);
      if (llComment == null) {
        id = "llComment";
        break missingId;
      }
      LinearLayout llName = rootView.findViewById(R.id.llName);
      if (llName == null) {
        id = "llName";
        break missingId;
      }
      // The resource id mixes underscores and camel case, ll_officialReply, but the reported name
      // is still the field name llOfficialReply.
      LinearLayout llOfficialReply = rootView.findViewById(R.id.ll_officialReply);
      if (llOfficialReply == null) {
        id = "llOfficialReply";
        break missingId;
      }
      LinearLayout llPraise = rootView.findViewById(R.id.llPraise);
      if (llPraise == null) {
        id = "llPraise";
        break missingId;
      }
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        id = "name";
        break missingId;
      }
      ImageView praiseImg = rootView.findViewById(R.id.praiseImg);
      if (praiseImg == null) {
        id = "praiseImg";
        break missingId;
      }
      TextView praiseText = rootView.findViewById(R.id.praiseText);
      if (praiseText == null) {
        id = "praiseText";
        break missingId;
      }
      TextView productInfo = rootView.findViewById(R.id.product_info);
      if (productInfo == null) {
        id = "productInfo";
        break missingId;
      }
      LinearLayout rating = rootView.findViewById(R.id.rating);
      if (rating == null) {
        id = "rating";
        break missingId;
      }
      RelativeLayout rlBottom = rootView.findViewById(R.id.rl_bottom);
      if (rlBottom == null) {
        id = "rlBottom";
        break missingId;
      }
      RelativeLayout rlContent = rootView.findViewById(R.id.rl_content);
      if (rlContent == null) {
        id = "rlContent";
        break missingId;
      }
      TextView tvBuyType = rootView.findViewById(R.id.tv_buy_type);
      if (tvBuyType == null) {
        id = "tvBuyType";
        break missingId;
      }
      TextView tvOfficialReplyContent = rootView.findViewById(R.id.tv_officialReply_content);
      if (tvOfficialReplyContent == null) {
        id = "tvOfficialReplyContent";
        break missingId;
      }
      TextView tvOfficialReplyName = rootView.findViewById(R.id.tv_officialReply_name);
      if (tvOfficialReplyName == null) {
        id = "tvOfficialReplyName";
        break missingId;
      }
      TextView tvOfficialReplyTime = rootView.findViewById(R.id.tv_officialReply_time);
      if (tvOfficialReplyTime == null) {
        id = "tvOfficialReplyTime";
        break missingId;
      }
      // The root cast comes after all twenty-four lookups, so a root that is not a RelativeLayout
      // passes every id check and then fails with ClassCastException.
      return new ItemProductDetailCommentListBinding((RelativeLayout) rootView, avatar, commentImg,
          commentText, content, contentList, date, hsv, imgMyEvaluate, ivLevel, llComment, llName,
          llOfficialReply, llPraise, name, praiseImg, praiseText, productInfo, rating, rlBottom,
          rlContent, tvBuyType, tvOfficialReplyContent, tvOfficialReplyName, tvOfficialReplyTime);
    }
    // Reached only by a break, so id always holds the name of the first missing view when this
    // runs.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
