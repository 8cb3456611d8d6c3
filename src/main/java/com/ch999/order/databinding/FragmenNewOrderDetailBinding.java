/*
 * Holds typed references to the views of the layout resource fragmen_new_order_detail, so callers
 * can reach them without doing their own lookups. A caller either inflates that layout through one
 * of the two inflate methods or passes an already inflated tree to bind. Both paths end in bind,
 * which looks up every required view by its id, stops at the first one that is absent, and
 * otherwise passes them all to the private constructor. The resulting object keeps the root plus
 * one final field per view. Instances share no state with one another and hold nothing beyond
 * these references.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.MyGridView;
import com.ch999.jiujibase.view.MyRecyclerView;
import com.ch999.order.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gcssloop.widget.RCImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so that generic code can ask any binding for its root through getRoot.
 * The view fields are public and final, so a holder reads them directly and cannot replace a view
 * after construction.
 */
public final class FragmenNewOrderDetailBinding implements ViewBinding {
  /**
   * Private, unlike the other views, and exposed only through getRoot. Its type is RelativeLayout,
   * the same class bind casts the passed root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is assigned once, in the constructor, from the lookup in bind with
   * the matching id. Each therefore refers to a view inside the tree under rootView, and none is
   * null, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final RCImageView bgImgTop;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Typed as plain View, so bind needs no cast for it, and any view class placed at that id in the
   * layout is accepted.
   */
  @NonNull
  public final View fakeStatusBar;

  /**
   * Declared as MyGridView. The view at gv_attachment_img must be that class or a subclass,
   * otherwise the cast in bind throws ClassCastException.
   */
  @NonNull
  public final MyGridView gvAttachmentImg;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final ImageView ivLogisticsStatus;

  @NonNull
  public final LinearLayout layoutButtonItem;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutHint;

  @NonNull
  public final LinearLayout layoutLogistics;

  @NonNull
  public final LinearLayout layoutOrderRecord;

  @NonNull
  public final RelativeLayout layoutPositionMessage;

  @NonNull
  public final LinearLayout llAddWechatCard;

  @NonNull
  public final LinearLayout llAttachment;

  @NonNull
  public final LinearLayout llIntegral;

  @NonNull
  public final LinearLayout llOrderLinkInfo;

  @NonNull
  public final LinearLayout llReceiptContent;

  @NonNull
  public final LinearLayout llReceiptName;

  @NonNull
  public final LinearLayout llReceiptStatus;

  @NonNull
  public final LinearLayout llReceiveCredentials;

  @NonNull
  public final LinearLayout llReceivingMessage;

  @NonNull
  public final LinearLayout llRemark;

  /**
   * Declared as RelativeLayout, and bind casts the view at ll_time_delivery to that class. If the
   * layout element there is changed to another class, this field type and the cast in bind must
   * change together.
   */
  @NonNull
  public final RelativeLayout llTimeDelivery;

  @NonNull
  public final LinearLayout llWarehouse;

  /**
   * Declared as LoadingLayout. The layout must place that class, or a subclass, at loading_layout
   * for bind to succeed.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final LinearLayout mLogisticsStatusContent;

  /**
   * A TextView found by the id mPhone, which is spelled the same as the field.
   */
  @NonNull
  public final TextView mPhone;

  @NonNull
  public final LinearLayout mTopContent;

  @NonNull
  public final LinearLayout mTopRightContent;

  @NonNull
  public final LinearLayout mUserInfo;

  /**
   * A separate view found by the id main_layout, which need not be the root. The root itself is
   * never looked up by id; it is the view handed to bind.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout rlDiscountMoney;

  @NonNull
  public final RelativeLayout rlExpressMoney;

  @NonNull
  public final RelativeLayout rlIntegralDiscount;

  @NonNull
  public final RelativeLayout rlPririlixCoinDiscount;

  @NonNull
  public final RelativeLayout rlOldDiscount;

  /**
   * Declared as the plain RecyclerView, while rvProductList below is a MyRecyclerView. Each cast
   * in bind must match the class the layout declares at that id.
   */
  @NonNull
  public final RecyclerView rlvAttachmentList;

  @NonNull
  public final MyRecyclerView rvProductList;

  /**
   * Declared as SmartRefreshLayout and found at swipe_load_layout. Like every other field, it is
   * checked for null before the constructor runs.
   */
  @NonNull
  public final SmartRefreshLayout swipeLoadLayout;

  /**
   * A ScrollView found at swipe_target. A different view class at that id would make the cast in
   * bind throw instead of reporting the view as missing.
   */
  @NonNull
  public final ScrollView swipeTarget;

  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvDiscountMoney;

  @NonNull
  public final TextView tvDistributionType;

  @NonNull
  public final TextView tvExpressMoney;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvIntegralDiscount;

  @NonNull
  public final TextView tvItemDelivery;

  @NonNull
  public final TextView tvPririlixCoinDiscount;

  @NonNull
  public final TextView tvPririlixCoinDiscountHint;

  @NonNull
  public final TextView tvLogisticsStatus;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldDiscount;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvPaidMoney;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPromptCopywriter;

  @NonNull
  public final TextView tvReceiptContent;

  @NonNull
  public final TextView tvReceiptName;

  @NonNull
  public final TextView tvReceiptShow;

  @NonNull
  public final TextView tvReceiptStatus;

  @NonNull
  public final TextView tvReceiveCredentials;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSubid;

  @NonNull
  public final TextView tvTimeDelivery;

  @NonNull
  public final TextView tvTimeSubmit;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvWarehouse;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null. It
   * only stores references and performs no lookups. The argument order must match the call in bind
   * exactly: many parameters share a type, so swapping two TextView arguments would still compile
   * but bind fields to the wrong views.
   */
  private FragmenNewOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RCImageView bgImgTop, @NonNull RelativeLayout contentLayout,
      @NonNull View fakeStatusBar, @NonNull MyGridView gvAttachmentImg, @NonNull ImageView imgTag,
      @NonNull ImageView ivLogisticsStatus, @NonNull LinearLayout layoutButtonItem,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutHint,
      @NonNull LinearLayout layoutLogistics, @NonNull LinearLayout layoutOrderRecord,
      @NonNull RelativeLayout layoutPositionMessage, @NonNull LinearLayout llAddWechatCard,
      @NonNull LinearLayout llAttachment, @NonNull LinearLayout llIntegral,
      @NonNull LinearLayout llOrderLinkInfo, @NonNull LinearLayout llReceiptContent,
      @NonNull LinearLayout llReceiptName, @NonNull LinearLayout llReceiptStatus,
      @NonNull LinearLayout llReceiveCredentials, @NonNull LinearLayout llReceivingMessage,
      @NonNull LinearLayout llRemark, @NonNull RelativeLayout llTimeDelivery,
      @NonNull LinearLayout llWarehouse, @NonNull LoadingLayout loadingLayout,
      @NonNull LinearLayout mLogisticsStatusContent, @NonNull TextView mPhone,
      @NonNull LinearLayout mTopContent, @NonNull LinearLayout mTopRightContent,
      @NonNull LinearLayout mUserInfo, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout rlDiscountMoney, @NonNull RelativeLayout rlExpressMoney,
      @NonNull RelativeLayout rlIntegralDiscount, @NonNull RelativeLayout rlPririlixCoinDiscount,
      @NonNull RelativeLayout rlOldDiscount, @NonNull RecyclerView rlvAttachmentList,
      @NonNull MyRecyclerView rvProductList, @NonNull SmartRefreshLayout swipeLoadLayout,
      @NonNull ScrollView swipeTarget, @NonNull MDToolbar toolbar, @NonNull TextView tvAddr,
      @NonNull TextView tvDiscountMoney, @NonNull TextView tvDistributionType,
      @NonNull TextView tvExpressMoney, @NonNull TextView tvIntegral,
      @NonNull TextView tvIntegralDiscount, @NonNull TextView tvItemDelivery,
      @NonNull TextView tvPririlixCoinDiscount, @NonNull TextView tvPririlixCoinDiscountHint,
      @NonNull TextView tvLogisticsStatus, @NonNull TextView tvMoney, @NonNull TextView tvName,
      @NonNull TextView tvOldDiscount, @NonNull TextView tvOrderState,
      @NonNull TextView tvPaidMoney, @NonNull TextView tvPayType,
      @NonNull TextView tvPromptCopywriter, @NonNull TextView tvReceiptContent,
      @NonNull TextView tvReceiptName, @NonNull TextView tvReceiptShow,
      @NonNull TextView tvReceiptStatus, @NonNull TextView tvReceiveCredentials,
      @NonNull TextView tvRemark, @NonNull TextView tvSubid, @NonNull TextView tvTimeDelivery,
      @NonNull TextView tvTimeSubmit, @NonNull TextView tvTips1, @NonNull TextView tvTips2,
      @NonNull TextView tvTotalMoney, @NonNull TextView tvWarehouse) {
    // The root is the same object bind received, only cast to RelativeLayout.
    this.rootView = rootView;
    this.bgImgTop = bgImgTop;
    this.contentLayout = contentLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.gvAttachmentImg = gvAttachmentImg;
    this.imgTag = imgTag;
    this.ivLogisticsStatus = ivLogisticsStatus;
    this.layoutButtonItem = layoutButtonItem;
    this.layoutButtons = layoutButtons;
    this.layoutHint = layoutHint;
    this.layoutLogistics = layoutLogistics;
    this.layoutOrderRecord = layoutOrderRecord;
    this.layoutPositionMessage = layoutPositionMessage;
    this.llAddWechatCard = llAddWechatCard;
    this.llAttachment = llAttachment;
    this.llIntegral = llIntegral;
    this.llOrderLinkInfo = llOrderLinkInfo;
    this.llReceiptContent = llReceiptContent;
    this.llReceiptName = llReceiptName;
    this.llReceiptStatus = llReceiptStatus;
    this.llReceiveCredentials = llReceiveCredentials;
    this.llReceivingMessage = llReceivingMessage;
    this.llRemark = llRemark;
    this.llTimeDelivery = llTimeDelivery;
    this.llWarehouse = llWarehouse;
    this.loadingLayout = loadingLayout;
    this.mLogisticsStatusContent = mLogisticsStatusContent;
    this.mPhone = mPhone;
    this.mTopContent = mTopContent;
    this.mTopRightContent = mTopRightContent;
    this.mUserInfo = mUserInfo;
    this.mainLayout = mainLayout;
    this.rlDiscountMoney = rlDiscountMoney;
    this.rlExpressMoney = rlExpressMoney;
    this.rlIntegralDiscount = rlIntegralDiscount;
    this.rlPririlixCoinDiscount = rlPririlixCoinDiscount;
    this.rlOldDiscount = rlOldDiscount;
    this.rlvAttachmentList = rlvAttachmentList;
    this.rvProductList = rvProductList;
    this.swipeLoadLayout = swipeLoadLayout;
    this.swipeTarget = swipeTarget;
    this.toolbar = toolbar;
    this.tvAddr = tvAddr;
    this.tvDiscountMoney = tvDiscountMoney;
    this.tvDistributionType = tvDistributionType;
    this.tvExpressMoney = tvExpressMoney;
    this.tvIntegral = tvIntegral;
    this.tvIntegralDiscount = tvIntegralDiscount;
    this.tvItemDelivery = tvItemDelivery;
    this.tvPririlixCoinDiscount = tvPririlixCoinDiscount;
    this.tvPririlixCoinDiscountHint = tvPririlixCoinDiscountHint;
    this.tvLogisticsStatus = tvLogisticsStatus;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvOldDiscount = tvOldDiscount;
    this.tvOrderState = tvOrderState;
    this.tvPaidMoney = tvPaidMoney;
    this.tvPayType = tvPayType;
    this.tvPromptCopywriter = tvPromptCopywriter;
    this.tvReceiptContent = tvReceiptContent;
    this.tvReceiptName = tvReceiptName;
    this.tvReceiptShow = tvReceiptShow;
    this.tvReceiptStatus = tvReceiptStatus;
    this.tvReceiveCredentials = tvReceiveCredentials;
    this.tvRemark = tvRemark;
    this.tvSubid = tvSubid;
    this.tvTimeDelivery = tvTimeDelivery;
    this.tvTimeSubmit = tvTimeSubmit;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTotalMoney = tvTotalMoney;
    // This is the last assignment. Every field here is final, so a field left unassigned in this
    // constructor would be a compile error rather than a silent null.
    this.tvWarehouse = tvWarehouse;
  }

  /**
   * Returns the stored root without any lookup or allocation, so repeated calls yield the
   * identical object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: it passes null and false to the three-argument
   * overload. With no parent, the inflater has nothing to build the root's layout params against,
   * and nothing is attached.
   */
  @NonNull
  public static FragmenNewOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it. When attachToParent is true, the root is added to
   * parent after inflation by this method itself, not by the inflater.
   */
  @NonNull
  public static FragmenNewOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so it returns the layout's own root rather than parent;
    // bind then searches from that root. Passing parent still lets the inflater create layout
    // params for the root that suit the parent's type.
    View root = inflater.inflate(R.layout.fragmen_new_order_detail, parent, false);
    // addView places the root as the last child of parent, using the layout params the inflater
    // set on it above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment. If a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Resolves every view by id under rootView, in field order, and returns a binding only when all
   * of them are found. The root is cast to RelativeLayout only after every lookup has succeeded,
   * so a root of another class fails there with ClassCastException. Example: if the tree lacks
   * tv_tips2, the lookups through tvTips1 succeed, name becomes tvTips2, its lookup returns null,
   * control leaves the block, and the method throws NullPointerException with the message "Missing
   * required view with ID: tvTips2".
   */
  @NonNull
  public static FragmenNewOrderDetailBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view could not be found
    String name;
    // A labeled block used as a forward jump. Each failed lookup breaks out to the throw below,
    // skipping the remaining lookups and the return, so only the first missing view is reported
    // even when several are absent.
    missingId: {
      // name is set before each lookup, so when a break happens it holds the field name of the
      // view just searched. The message therefore carries the Java field name bgImgTop, not the
      // resource id bg_img_top.
      name = "bgImgTop";
      // findViewById searches rootView and its descendants. The cast is checked at run time, so a
      // view with this id but an unrelated class throws ClassCastException rather than taking the
      // missing-view path.
      RCImageView bgImgTop = (RCImageView) rootView.findViewById(R.id.bg_img_top);
      if (bgImgTop == null) {
        break missingId;
      }

      name = "contentLayout";
      RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      name = "fakeStatusBar";
      // No cast here, because the field type is View and findViewById already returns that type.
      View fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
      if (fakeStatusBar == null) {
        break missingId;
      }

      name = "gvAttachmentImg";
      MyGridView gvAttachmentImg = (MyGridView) rootView.findViewById(R.id.gv_attachment_img);
      if (gvAttachmentImg == null) {
        break missingId;
      }

      name = "imgTag";
      ImageView imgTag = (ImageView) rootView.findViewById(R.id.img_tag);
      if (imgTag == null) {
        break missingId;
      }

      name = "ivLogisticsStatus";
      // The id keeps its mixed case, iv_LogisticsStatus. The field name follows the pattern the
      // other lookups show: underscores are dropped and the letter after each one is capitalised.
      ImageView ivLogisticsStatus = (ImageView) rootView.findViewById(R.id.iv_LogisticsStatus);
      if (ivLogisticsStatus == null) {
        break missingId;
      }

      name = "layoutButtonItem";
      LinearLayout layoutButtonItem = (LinearLayout) rootView.findViewById(R.id.layout_button_item);
      if (layoutButtonItem == null) {
        break missingId;
      }

      name = "layoutButtons";
      LinearLayout layoutButtons = (LinearLayout) rootView.findViewById(R.id.layout_buttons);
      if (layoutButtons == null) {
        break missingId;
      }

      name = "layoutHint";
      LinearLayout layoutHint = (LinearLayout) rootView.findViewById(R.id.layout_hint);
      if (layoutHint == null) {
        break missingId;
      }

      name = "layoutLogistics";
      LinearLayout layoutLogistics = (LinearLayout) rootView.findViewById(R.id.layout_logistics);
      if (layoutLogistics == null) {
        break missingId;
      }

      name = "layoutOrderRecord";
      // The id layout_orderRecord maps to layoutOrderRecord by the same rule. An uppercase letter
      // already inside a segment is kept as it is.
      LinearLayout layoutOrderRecord = (LinearLayout) rootView.findViewById(R.id.layout_orderRecord);
      if (layoutOrderRecord == null) {
        break missingId;
      }

      name = "layoutPositionMessage";
      RelativeLayout layoutPositionMessage = (RelativeLayout) rootView.findViewById(R.id.layout_position_message);
      if (layoutPositionMessage == null) {
        break missingId;
      }

      name = "llAddWechatCard";
      LinearLayout llAddWechatCard = (LinearLayout) rootView.findViewById(R.id.ll_add_wechat_card);
      if (llAddWechatCard == null) {
        break missingId;
      }

      name = "llAttachment";
      LinearLayout llAttachment = (LinearLayout) rootView.findViewById(R.id.ll_attachment);
      if (llAttachment == null) {
        break missingId;
      }

      name = "llIntegral";
      LinearLayout llIntegral = (LinearLayout) rootView.findViewById(R.id.ll_integral);
      if (llIntegral == null) {
        break missingId;
      }

      name = "llOrderLinkInfo";
      LinearLayout llOrderLinkInfo = (LinearLayout) rootView.findViewById(R.id.ll_order_link_info);
      if (llOrderLinkInfo == null) {
        break missingId;
      }

      name = "llReceiptContent";
      LinearLayout llReceiptContent = (LinearLayout) rootView.findViewById(R.id.ll_receipt_content);
      if (llReceiptContent == null) {
        break missingId;
      }

      name = "llReceiptName";
      LinearLayout llReceiptName = (LinearLayout) rootView.findViewById(R.id.ll_receipt_name);
      if (llReceiptName == null) {
        break missingId;
      }

      name = "llReceiptStatus";
      LinearLayout llReceiptStatus = (LinearLayout) rootView.findViewById(R.id.ll_receipt_status);
      if (llReceiptStatus == null) {
        break missingId;
      }

      name = "llReceiveCredentials";
      LinearLayout llReceiveCredentials = (LinearLayout) rootView.findViewById(R.id.ll_receive_credentials);
      if (llReceiveCredentials == null) {
        break missingId;
      }

      name = "llReceivingMessage";
      LinearLayout llReceivingMessage = (LinearLayout) rootView.findViewById(R.id.ll_receiving_message);
      if (llReceivingMessage == null) {
        break missingId;
      }

      name = "llRemark";
      LinearLayout llRemark = (LinearLayout) rootView.findViewById(R.id.ll_remark);
      if (llRemark == null) {
        break missingId;
      }

      name = "llTimeDelivery";
      // The cast to RelativeLayout here is what ties the llTimeDelivery field type to the layout
      // element at ll_time_delivery.
      RelativeLayout llTimeDelivery = (RelativeLayout) rootView.findViewById(R.id.ll_time_delivery);
      if (llTimeDelivery == null) {
        break missingId;
      }

      name = "llWarehouse";
      LinearLayout llWarehouse = (LinearLayout) rootView.findViewById(R.id.ll_warehouse);
      if (llWarehouse == null) {
        break missingId;
      }

      name = "loadingLayout";
      // Cast to LoadingLayout. A plain layout placed at loading_layout would fail this cast even
      // though the id is present.
      LoadingLayout loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      name = "mLogisticsStatusContent";
      // This id has no underscores, so it matches the field name mLogisticsStatusContent exactly.
      LinearLayout mLogisticsStatusContent = (LinearLayout) rootView.findViewById(R.id.mLogisticsStatusContent);
      if (mLogisticsStatusContent == null) {
        break missingId;
      }

      name = "mPhone";
      TextView mPhone = (TextView) rootView.findViewById(R.id.mPhone);
      if (mPhone == null) {
        break missingId;
      }

      name = "mTopContent";
      LinearLayout mTopContent = (LinearLayout) rootView.findViewById(R.id.mTopContent);
      if (mTopContent == null) {
        break missingId;
      }

      name = "mTopRightContent";
      LinearLayout mTopRightContent = (LinearLayout) rootView.findViewById(R.id.mTopRightContent);
      if (mTopRightContent == null) {
        break missingId;
      }

      name = "mUserInfo";
      LinearLayout mUserInfo = (LinearLayout) rootView.findViewById(R.id.mUserInfo);
      if (mUserInfo == null) {
        break missingId;
      }

      name = "mainLayout";
      // Looked up like any other child. The root passed in is not matched against main_layout, and
      // if the root itself carries that id, findViewById can return the root.
      RelativeLayout mainLayout = (RelativeLayout) rootView.findViewById(R.id.main_layout);
      if (mainLayout == null) {
        break missingId;
      }

      name = "rlDiscountMoney";
      RelativeLayout rlDiscountMoney = (RelativeLayout) rootView.findViewById(R.id.rl_discount_money);
      if (rlDiscountMoney == null) {
        break missingId;
      }

      name = "rlExpressMoney";
      RelativeLayout rlExpressMoney = (RelativeLayout) rootView.findViewById(R.id.rl_express_money);
      if (rlExpressMoney == null) {
        break missingId;
      }

      name = "rlIntegralDiscount";
      RelativeLayout rlIntegralDiscount = (RelativeLayout) rootView.findViewById(R.id.rl_integral_discount);
      if (rlIntegralDiscount == null) {
        break missingId;
      }

      name = "rlPririlixCoinDiscount";
      RelativeLayout rlPririlixCoinDiscount = (RelativeLayout) rootView.findViewById(R.id.rl_pririlixCoin_discount);
      if (rlPririlixCoinDiscount == null) {
        break missingId;
      }

      name = "rlOldDiscount";
      RelativeLayout rlOldDiscount = (RelativeLayout) rootView.findViewById(R.id.rl_old_discount);
      if (rlOldDiscount == null) {
        break missingId;
      }

      name = "rlvAttachmentList";
      RecyclerView rlvAttachmentList = (RecyclerView) rootView.findViewById(R.id.rlv_attachment_list);
      if (rlvAttachmentList == null) {
        break missingId;
      }

      name = "rvProductList";
      // Cast to MyRecyclerView, the narrower type this field declares, unlike the RecyclerView
      // cast used for rlv_attachment_list just above.
      MyRecyclerView rvProductList = (MyRecyclerView) rootView.findViewById(R.id.rv_product_list);
      if (rvProductList == null) {
        break missingId;
      }

      name = "swipeLoadLayout";
      SmartRefreshLayout swipeLoadLayout = (SmartRefreshLayout) rootView.findViewById(R.id.swipe_load_layout);
      if (swipeLoadLayout == null) {
        break missingId;
      }

      name = "swipeTarget";
      // Found independently of swipeLoadLayout. No parent-child relation between the two is
      // checked here.
      ScrollView swipeTarget = (ScrollView) rootView.findViewById(R.id.swipe_target);
      if (swipeTarget == null) {
        break missingId;
      }

      name = "toolbar";
      // The id toolbar is a single segment, so the field name and the id coincide.
      MDToolbar toolbar = (MDToolbar) rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      name = "tvAddr";
      TextView tvAddr = (TextView) rootView.findViewById(R.id.tv_addr);
      if (tvAddr == null) {
        break missingId;
      }

      name = "tvDiscountMoney";
      TextView tvDiscountMoney = (TextView) rootView.findViewById(R.id.tv_discount_money);
      if (tvDiscountMoney == null) {
        break missingId;
      }

      name = "tvDistributionType";
      TextView tvDistributionType = (TextView) rootView.findViewById(R.id.tv_distribution_type);
      if (tvDistributionType == null) {
        break missingId;
      }

      name = "tvExpressMoney";
      TextView tvExpressMoney = (TextView) rootView.findViewById(R.id.tv_express_money);
      if (tvExpressMoney == null) {
        break missingId;
      }

      name = "tvIntegral";
      TextView tvIntegral = (TextView) rootView.findViewById(R.id.tv_integral);
      if (tvIntegral == null) {
        break missingId;
      }

      name = "tvIntegralDiscount";
      TextView tvIntegralDiscount = (TextView) rootView.findViewById(R.id.tv_integral_discount);
      if (tvIntegralDiscount == null) {
        break missingId;
      }

      name = "tvItemDelivery";
      TextView tvItemDelivery = (TextView) rootView.findViewById(R.id.tv_item_delivery);
      if (tvItemDelivery == null) {
        break missingId;
      }

      name = "tvPririlixCoinDiscount";
      TextView tvPririlixCoinDiscount = (TextView) rootView.findViewById(R.id.tv_pririlixCoin_discount);
      if (tvPririlixCoinDiscount == null) {
        break missingId;
      }

      name = "tvPririlixCoinDiscountHint";
      TextView tvPririlixCoinDiscountHint = (TextView) rootView.findViewById(R.id.tv_pririlixCoin_discount_hint);
      if (tvPririlixCoinDiscountHint == null) {
        break missingId;
      }

      name = "tvLogisticsStatus";
      // Another mixed-case id, tv_LogisticsStatus, handled like iv_LogisticsStatus above.
      TextView tvLogisticsStatus = (TextView) rootView.findViewById(R.id.tv_LogisticsStatus);
      if (tvLogisticsStatus == null) {
        break missingId;
      }

      name = "tvMoney";
      TextView tvMoney = (TextView) rootView.findViewById(R.id.tv_money);
      if (tvMoney == null) {
        break missingId;
      }

      name = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      name = "tvOldDiscount";
      TextView tvOldDiscount = (TextView) rootView.findViewById(R.id.tv_old_discount);
      if (tvOldDiscount == null) {
        break missingId;
      }

      name = "tvOrderState";
      TextView tvOrderState = (TextView) rootView.findViewById(R.id.tv_order_state);
      if (tvOrderState == null) {
        break missingId;
      }

      name = "tvPaidMoney";
      TextView tvPaidMoney = (TextView) rootView.findViewById(R.id.tv_paid_money);
      if (tvPaidMoney == null) {
        break missingId;
      }

      name = "tvPayType";
      TextView tvPayType = (TextView) rootView.findViewById(R.id.tv_pay_type);
      if (tvPayType == null) {
        break missingId;
      }

      name = "tvPromptCopywriter";
      TextView tvPromptCopywriter = (TextView) rootView.findViewById(R.id.tv_prompt_copywriter);
      if (tvPromptCopywriter == null) {
        break missingId;
      }

      name = "tvReceiptContent";
      TextView tvReceiptContent = (TextView) rootView.findViewById(R.id.tv_receipt_content);
      if (tvReceiptContent == null) {
        break missingId;
      }

      name = "tvReceiptName";
      TextView tvReceiptName = (TextView) rootView.findViewById(R.id.tv_receipt_name);
      if (tvReceiptName == null) {
        break missingId;
      }

      name = "tvReceiptShow";
      TextView tvReceiptShow = (TextView) rootView.findViewById(R.id.tv_receipt_show);
      if (tvReceiptShow == null) {
        break missingId;
      }

      name = "tvReceiptStatus";
      TextView tvReceiptStatus = (TextView) rootView.findViewById(R.id.tv_receipt_status);
      if (tvReceiptStatus == null) {
        break missingId;
      }

      name = "tvReceiveCredentials";
      TextView tvReceiveCredentials = (TextView) rootView.findViewById(R.id.tv_receive_credentials);
      if (tvReceiveCredentials == null) {
        break missingId;
      }

      name = "tvRemark";
      TextView tvRemark = (TextView) rootView.findViewById(R.id.tv_remark);
      if (tvRemark == null) {
        break missingId;
      }

      name = "tvSubid";
      TextView tvSubid = (TextView) rootView.findViewById(R.id.tv_subid);
      if (tvSubid == null) {
        break missingId;
      }

      name = "tvTimeDelivery";
      TextView tvTimeDelivery = (TextView) rootView.findViewById(R.id.tv_time_delivery);
      if (tvTimeDelivery == null) {
        break missingId;
      }

      name = "tvTimeSubmit";
      TextView tvTimeSubmit = (TextView) rootView.findViewById(R.id.tv_time_submit);
      if (tvTimeSubmit == null) {
        break missingId;
      }

      name = "tvTips1";
      // Ids ending in digits, such as tv_tips1, keep the digit in the field name tvTips1.
      TextView tvTips1 = (TextView) rootView.findViewById(R.id.tv_tips1);
      if (tvTips1 == null) {
        break missingId;
      }

      name = "tvTips2";
      TextView tvTips2 = (TextView) rootView.findViewById(R.id.tv_tips2);
      if (tvTips2 == null) {
        break missingId;
      }

      name = "tvTotalMoney";
      TextView tvTotalMoney = (TextView) rootView.findViewById(R.id.tv_total_money);
      if (tvTotalMoney == null) {
        break missingId;
      }

      name = "tvWarehouse";
      // This is the final check. Reaching the next statement means every required view was found
      // and none is null.
      TextView tvWarehouse = (TextView) rootView.findViewById(R.id.tv_warehouse);
      if (tvWarehouse == null) {
        break missingId;
      }

      // The root is cast only here, and the views are passed in the constructor's parameter order.
      // The cast succeeds only if the bound root is a RelativeLayout or a subclass of it.
      return new FragmenNewOrderDetailBinding((RelativeLayout) rootView, bgImgTop, contentLayout,
          fakeStatusBar, gvAttachmentImg, imgTag, ivLogisticsStatus, layoutButtonItem,
          layoutButtons, layoutHint, layoutLogistics, layoutOrderRecord, layoutPositionMessage,
          llAddWechatCard, llAttachment, llIntegral, llOrderLinkInfo, llReceiptContent,
          llReceiptName, llReceiptStatus, llReceiveCredentials, llReceivingMessage, llRemark,
          llTimeDelivery, llWarehouse, loadingLayout, mLogisticsStatusContent, mPhone, mTopContent,
          mTopRightContent, mUserInfo, mainLayout, rlDiscountMoney, rlExpressMoney,
          rlIntegralDiscount, rlPririlixCoinDiscount, rlOldDiscount, rlvAttachmentList, rvProductList,
          swipeLoadLayout, swipeTarget, toolbar, tvAddr, tvDiscountMoney, tvDistributionType,
          tvExpressMoney, tvIntegral, tvIntegralDiscount, tvItemDelivery, tvPririlixCoinDiscount,
          tvPririlixCoinDiscountHint, tvLogisticsStatus, tvMoney, tvName, tvOldDiscount, tvOrderState,
          tvPaidMoney, tvPayType, tvPromptCopywriter, tvReceiptContent, tvReceiptName,
          tvReceiptShow, tvReceiptStatus, tvReceiveCredentials, tvRemark, tvSubid, tvTimeDelivery,
          tvTimeSubmit, tvTips1, tvTips2, tvTotalMoney, tvWarehouse);
    }
    // Reached only through a break from the labeled block, so name always holds a field name here.
    // For example, when R.id.toolbar is absent the message reads "Missing required view with ID:
    // toolbar". Because the binding is never built on this path, callers get either a fully bound
    // instance or this exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
