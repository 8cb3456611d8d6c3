/*
 * Holds final, typed references to the views of the invoice detail layout, so callers reach each
 * child without repeated lookups. Control enters through either inflate overload, which builds the
 * view tree from R.layout.activity_invoice_detaill and passes its root to bind. bind can also be
 * called directly on a tree that already exists. bind looks up 27 child IDs in a fixed order. It
 * either passes them all to the private constructor or throws an exception naming the first one
 * that is absent. Once built, an instance never changes its references, and getRoot returns the
 * top LinearLayout for display.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.order.R;

/**
 * Each public field is assigned exactly once, in the constructor, so an instance always reflects
 * the tree it was built from. Inflating again yields a new instance holding new views.
 */
public final class ActivityInvoiceDetaillBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the passed view to that type before it is
   * stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSendPdf;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView imgInvoie;

  @NonNull
  public final LinearLayout layoutSeeInvoice;

  @NonNull
  public final LinearLayout layoutShop;

  @NonNull
  public final LinearLayout llIdentification;

  @NonNull
  public final LinearLayout llInvoiceDetailAddressTelephone;

  @NonNull
  public final LinearLayout llInvoiceDetailBankinfo;

  @NonNull
  public final LinearLayout llInvoiceInformation;

  @NonNull
  public final LinearLayout llSeeInvoice;

  @NonNull
  public final LinearLayout llTicketInfo;

  @NonNull
  public final LinearLayout llTypeName;

  /**
   * Typed as MDToolbar rather than a framework toolbar, so bind requires the view with
   * R.id.toolbar to be an MDToolbar.
   */
  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvCallus;

  @NonNull
  public final TextView tvIdentification;

  @NonNull
  public final TextView tvInvoiceDetailAddressTelephone;

  @NonNull
  public final TextView tvInvoiceDetailBankinfo;

  @NonNull
  public final TextView tvInvoiceDetailTips;

  @NonNull
  public final TextView tvInvoiceEmail;

  @NonNull
  public final TextView tvInvoiceReceiveWay;

  @NonNull
  public final TextView tvInvoiceState;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTicketShopAddress;

  @NonNull
  public final TextView tvTicketShopName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Private, so the only way to get an instance is through bind, which reaches this point only
   * after all 27 lookups returned non-null. The parameter order must match the argument order in
   * bind. Many neighbouring parameters share a type, so swapping two would still compile but would
   * wire the wrong view to a field.
   */
  private ActivityInvoiceDetaillBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSendPdf,
      @NonNull View fakeStatusBar, @NonNull ImageView imgInvoie,
      @NonNull LinearLayout layoutSeeInvoice, @NonNull LinearLayout layoutShop,
      @NonNull LinearLayout llIdentification, @NonNull LinearLayout llInvoiceDetailAddressTelephone,
      @NonNull LinearLayout llInvoiceDetailBankinfo, @NonNull LinearLayout llInvoiceInformation,
      @NonNull LinearLayout llSeeInvoice, @NonNull LinearLayout llTicketInfo,
      @NonNull LinearLayout llTypeName, @NonNull MDToolbar toolbar, @NonNull TextView tvApplyTime,
      @NonNull TextView tvCallus, @NonNull TextView tvIdentification,
      @NonNull TextView tvInvoiceDetailAddressTelephone, @NonNull TextView tvInvoiceDetailBankinfo,
      @NonNull TextView tvInvoiceDetailTips, @NonNull TextView tvInvoiceEmail,
      @NonNull TextView tvInvoiceReceiveWay, @NonNull TextView tvInvoiceState,
      @NonNull TextView tvPrice, @NonNull TextView tvTicketShopAddress,
      @NonNull TextView tvTicketShopName, @NonNull TextView tvTitle, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.btnSendPdf = btnSendPdf;
    this.fakeStatusBar = fakeStatusBar;
    this.imgInvoie = imgInvoie;
    this.layoutSeeInvoice = layoutSeeInvoice;
    this.layoutShop = layoutShop;
    this.llIdentification = llIdentification;
    this.llInvoiceDetailAddressTelephone = llInvoiceDetailAddressTelephone;
    this.llInvoiceDetailBankinfo = llInvoiceDetailBankinfo;
    this.llInvoiceInformation = llInvoiceInformation;
    this.llSeeInvoice = llSeeInvoice;
    this.llTicketInfo = llTicketInfo;
    this.llTypeName = llTypeName;
    this.toolbar = toolbar;
    this.tvApplyTime = tvApplyTime;
    this.tvCallus = tvCallus;
    this.tvIdentification = tvIdentification;
    this.tvInvoiceDetailAddressTelephone = tvInvoiceDetailAddressTelephone;
    this.tvInvoiceDetailBankinfo = tvInvoiceDetailBankinfo;
    this.tvInvoiceDetailTips = tvInvoiceDetailTips;
    this.tvInvoiceEmail = tvInvoiceEmail;
    this.tvInvoiceReceiveWay = tvInvoiceReceiveWay;
    this.tvInvoiceState = tvInvoiceState;
    this.tvPrice = tvPrice;
    this.tvTicketShopAddress = tvTicketShopAddress;
    this.tvTicketShopName = tvTicketShopName;
    this.tvTitle = tvTitle;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, which is the view to hand to
    // setContentView or to add to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceDetaillBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no parent to turn them into
    // layout params, and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceDetaillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the call returns the layout's own root rather
    // than the parent. When a parent is given, it still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_invoice_detaill, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, which needs a non-null parent whenever attachToParent is
      // true. Both paths then bind the same root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the tree under rootView, including rootView itself, once for each required ID. No
   * result is cached between calls, so binding the same tree twice repeats every search.
   */
  @NonNull
  public static ActivityInvoiceDetaillBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    String missingId;
    // The label lets each null check jump past the return straight to the throw. missingId is set
    // before each lookup, so on a break it names the lookup that failed. For example, with
    // btn_send_pdf present and fake_status_bar absent, the second check breaks with missingId
    // equal to fakeStatusBar.
    missingId: {
      missingId = "btnSendPdf";
      // findViewById infers its type from the target variable. A view with this ID but an
      // incompatible class fails with ClassCastException here, not with the NullPointerException
      // below.
      TextView btnSendPdf = rootView.findViewById(R.id.btn_send_pdf);
      if (btnSendPdf == null) {
        break missingId;
      }

      missingId = "fakeStatusBar";
      View fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
      if (fakeStatusBar == null) {
        break missingId;
      }

      missingId = "imgInvoie";
      ImageView imgInvoie = rootView.findViewById(R.id.img_invoie);
      if (imgInvoie == null) {
        break missingId;
      }

      missingId = "layoutSeeInvoice";
      LinearLayout layoutSeeInvoice = rootView.findViewById(R.id.layout_see_invoice);
      if (layoutSeeInvoice == null) {
        break missingId;
      }

      missingId = "layoutShop";
      LinearLayout layoutShop = rootView.findViewById(R.id.layout_shop);
      if (layoutShop == null) {
        break missingId;
      }

      missingId = "llIdentification";
      LinearLayout llIdentification = rootView.findViewById(R.id.ll_identification);
      if (llIdentification == null) {
        break missingId;
      }

      missingId = "llInvoiceDetailAddressTelephone";
      LinearLayout llInvoiceDetailAddressTelephone = rootView.findViewById(R.id.ll_invoice_detail_address_telephone);
      if (llInvoiceDetailAddressTelephone == null) {
        break missingId;
      }

      missingId = "llInvoiceDetailBankinfo";
      LinearLayout llInvoiceDetailBankinfo = rootView.findViewById(R.id.ll_invoice_detail_bankinfo);
      if (llInvoiceDetailBankinfo == null) {
        break missingId;
      }

      missingId = "llInvoiceInformation";
      LinearLayout llInvoiceInformation = rootView.findViewById(R.id.ll_invoice_information);
      if (llInvoiceInformation == null) {
        break missingId;
      }

      missingId = "llSeeInvoice";
      LinearLayout llSeeInvoice = rootView.findViewById(R.id.ll_see_invoice);
      if (llSeeInvoice == null) {
        break missingId;
      }

      missingId = "llTicketInfo";
      LinearLayout llTicketInfo = rootView.findViewById(R.id.ll_ticket_info);
      if (llTicketInfo == null) {
        break missingId;
      }

      missingId = "llTypeName";
      LinearLayout llTypeName = rootView.findViewById(R.id.ll_type_name);
      if (llTypeName == null) {
        break missingId;
      }

      missingId = "toolbar";
      MDToolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tvApplyTime";
      TextView tvApplyTime = rootView.findViewById(R.id.tv_apply_time);
      if (tvApplyTime == null) {
        break missingId;
      }

      missingId = "tvCallus";
      TextView tvCallus = rootView.findViewById(R.id.tv_callus);
      if (tvCallus == null) {
        break missingId;
      }

      missingId = "tvIdentification";
      TextView tvIdentification = rootView.findViewById(R.id.tv_identification);
      if (tvIdentification == null) {
        break missingId;
      }

      missingId = "tvInvoiceDetailAddressTelephone";
      TextView tvInvoiceDetailAddressTelephone = rootView.findViewById(R.id.tv_invoice_detail_address_telephone);
      if (tvInvoiceDetailAddressTelephone == null) {
        break missingId;
      }

      missingId = "tvInvoiceDetailBankinfo";
      TextView tvInvoiceDetailBankinfo = rootView.findViewById(R.id.tv_invoice_detail_bankinfo);
      if (tvInvoiceDetailBankinfo == null) {
        break missingId;
      }

      missingId = "tvInvoiceDetailTips";
      TextView tvInvoiceDetailTips = rootView.findViewById(R.id.tv_invoice_detail_tips);
      if (tvInvoiceDetailTips == null) {
        break missingId;
      }

      missingId = "tvInvoiceEmail";
      TextView tvInvoiceEmail = rootView.findViewById(R.id.tv_invoice_email);
      if (tvInvoiceEmail == null) {
        break missingId;
      }

      missingId = "tvInvoiceReceiveWay";
      TextView tvInvoiceReceiveWay = rootView.findViewById(R.id.tv_invoice_receive_way);
      if (tvInvoiceReceiveWay == null) {
        break missingId;
      }

      missingId = "tvInvoiceState";
      TextView tvInvoiceState = rootView.findViewById(R.id.tv_invoice_state);
      if (tvInvoiceState == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvTicketShopAddress";
      TextView tvTicketShopAddress = rootView.findViewById(R.id.tv_ticket_shop_address);
      if (tvTicketShopAddress == null) {
        break missingId;
      }

      missingId = "tvTicketShopName";
      TextView tvTicketShopName = rootView.findViewById(R.id.tv_ticket_shop_name);
      if (tvTicketShopName == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvTypeName";
      // The lookups follow the fields' declaration order, so when several views are absent, the
      // one reported is the earliest in that order.
      TextView tvTypeName = rootView.findViewById(R.id.tv_type_name);
      if (tvTypeName == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The cast requires the layout's top element
      // itself to be a LinearLayout. Any other root type fails with ClassCastException even when
      // every child was found.
      return new ActivityInvoiceDetaillBinding((LinearLayout) rootView, btnSendPdf, fakeStatusBar,
          imgInvoie, layoutSeeInvoice, layoutShop, llIdentification,
          llInvoiceDetailAddressTelephone, llInvoiceDetailBankinfo, llInvoiceInformation,
          llSeeInvoice, llTicketInfo, llTypeName, toolbar, tvApplyTime, tvCallus, tvIdentification,
          tvInvoiceDetailAddressTelephone, tvInvoiceDetailBankinfo, tvInvoiceDetailTips,
          tvInvoiceEmail, tvInvoiceReceiveWay, tvInvoiceState, tvPrice, tvTicketShopAddress,
          tvTicketShopName, tvTitle, tvTypeName);
    }
    // For the case traced above, the message reads "Missing required view with ID: fakeStatusBar".
    // It gives the field name, not the resource ID fake_status_bar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
