/*
 * Binds the dialog_product_detail_chosen layout to typed fields, so callers reach its thirty-one
 * child views without looking each one up again. Both inflate overloads create the layout and pass
 * its root to bind. bind finds every child by resource ID in a fixed order and builds the instance
 * only if all of them are found. The root must be a RelativeLayout. Once built, the object holds
 * fixed view references and keeps no other state.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

public final class DialogProductDetailChosenBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot. It is private so callers reach it only
   * as the ViewBinding root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields are final and set once by the private constructor. bind calls that
   * constructor only after every lookup has returned non-null, so none of these fields is ever
   * null on a built instance.
   */
  @NonNull
  public final TextView PPriceId;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView config;

  @NonNull
  public final TextView configInfo;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView countAdd;

  @NonNull
  public final TextView countReduce;

  @NonNull
  public final TextView deal;

  @NonNull
  public final RelativeLayout dealWait;

  @NonNull
  public final LinearLayout detailSubsidy;

  @NonNull
  public final AppCompatButton esmokeBt;

  @NonNull
  public final FrameLayout flDeal;

  /**
   * The declared type must match the view in the layout. findViewById returns whatever view has
   * the ID, and the assignment in bind throws ClassCastException if that view is not an
   * RCImageView.
   */
  @NonNull
  public final RCImageView img;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final LinearLayout llRepertory;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout price;

  @NonNull
  public final TextView repertory;

  @NonNull
  public final LinearLayout repertoryLayout;

  @NonNull
  public final TextView service;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final LinearLayout skuLayout;

  @NonNull
  public final LinearLayout skuLayoutTrainOption;

  @NonNull
  public final LinearLayout supplementLayout;

  @NonNull
  public final TextView tvBuyLimit;

  @NonNull
  public final TextView tvChoiceDsc;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvPriceBefore;

  @NonNull
  public final TextView tvPriceTag;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate. The
   * arguments are stored as given, in the same order as the fields.
   */
  private DialogProductDetailChosenBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView PPriceId, @NonNull RelativeLayout baseLayout, @NonNull ImageView btnClose,
      @NonNull TextView config, @NonNull TextView configInfo, @NonNull TextView count,
      @NonNull TextView countAdd, @NonNull TextView countReduce, @NonNull TextView deal,
      @NonNull RelativeLayout dealWait, @NonNull LinearLayout detailSubsidy,
      @NonNull AppCompatButton esmokeBt, @NonNull FrameLayout flDeal, @NonNull RCImageView img,
      @NonNull LinearLayout llConfig, @NonNull LinearLayout llImg, @NonNull LinearLayout llRepertory,
      @NonNull LinearLayout llService, @NonNull LinearLayout price, @NonNull TextView repertory,
      @NonNull LinearLayout repertoryLayout, @NonNull TextView service,
      @NonNull LinearLayout serviceLayout, @NonNull LinearLayout skuLayout,
      @NonNull LinearLayout skuLayoutTrainOption, @NonNull LinearLayout supplementLayout,
      @NonNull TextView tvBuyLimit, @NonNull TextView tvChoiceDsc,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvPriceBefore,
      @NonNull TextView tvPriceTag) {
    this.rootView = rootView;
    this.PPriceId = PPriceId;
    this.baseLayout = baseLayout;
    this.btnClose = btnClose;
    this.config = config;
    this.configInfo = configInfo;
    this.count = count;
    this.countAdd = countAdd;
    this.countReduce = countReduce;
    this.deal = deal;
    this.dealWait = dealWait;
    this.detailSubsidy = detailSubsidy;
    this.esmokeBt = esmokeBt;
    this.flDeal = flDeal;
    this.img = img;
    this.llConfig = llConfig;
    this.llImg = llImg;
    this.llRepertory = llRepertory;
    this.llService = llService;
    this.price = price;
    this.repertory = repertory;
    this.repertoryLayout = repertoryLayout;
    this.service = service;
    this.serviceLayout = serviceLayout;
    this.skuLayout = skuLayout;
    this.skuLayoutTrainOption = skuLayoutTrainOption;
    this.supplementLayout = supplementLayout;
    this.tvBuyLimit = tvBuyLimit;
    this.tvChoiceDsc = tvChoiceDsc;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvPriceBefore = tvPriceBefore;
    this.tvPriceTag = tvPriceTag;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout. This works because bind casts the root
   * to that type before it builds the instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. With a null parent,
   * LayoutInflater ignores the layout_ attributes on the layout root, so the caller must set
   * layout params when adding the view somewhere.
   */
  @NonNull
  public static DialogProductDetailChosenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent, when given, supplies the layout params for the root.
   * attachToParent then decides whether the root is also added to it. Passing true requires a
   * non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static DialogProductDetailChosenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. With true, LayoutInflater
    // returns the parent instead of the new layout root, and bind would then search the wrong tree
    // and cast the parent.
    View root = inflater.inflate(R.layout.dialog_product_detail_chosen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // By this point the root may already be in parent. If bind then throws for a missing view, it
    // stays attached.
    return bind(root);
  }

  /**
   * Works on any view tree whose root holds these IDs, for example one inflated elsewhere.
   * findViewById searches the root and all its descendants, so the children may sit at any depth.
   */
  @NonNull
  public static DialogProductDetailChosenBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // The labeled block gathers all lookups. The first null result breaks to the throw below with
    // missingId still naming that view, and no later lookups run. The return statement at the end
    // of the block is reached only when every lookup succeeds.
    missingId: {
      // Lookups run in field order, so when several views are missing, the error names the
      // earliest one in this sequence.
      id = R.id.PPriceId;
      missingId = "PPriceId";
      TextView PPriceId = rootView.findViewById(id);
      if (PPriceId == null) {
        break missingId;
      }

      id = R.id.base_layout;
      missingId = "baseLayout";
      RelativeLayout baseLayout = rootView.findViewById(id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      missingId = "btnClose";
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.config;
      missingId = "config";
      TextView config = rootView.findViewById(id);
      if (config == null) {
        break missingId;
      }

      id = R.id.config_info;
      missingId = "configInfo";
      TextView configInfo = rootView.findViewById(id);
      if (configInfo == null) {
        break missingId;
      }

      id = R.id.count;
      missingId = "count";
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.count_add;
      missingId = "countAdd";
      TextView countAdd = rootView.findViewById(id);
      if (countAdd == null) {
        break missingId;
      }

      id = R.id.count_reduce;
      missingId = "countReduce";
      TextView countReduce = rootView.findViewById(id);
      if (countReduce == null) {
        break missingId;
      }

      id = R.id.deal;
      missingId = "deal";
      TextView deal = rootView.findViewById(id);
      if (deal == null) {
        break missingId;
      }

      id = R.id.dealWait;
      missingId = "dealWait";
      RelativeLayout dealWait = rootView.findViewById(id);
      if (dealWait == null) {
        break missingId;
      }

      id = R.id.detail_subsidy;
      missingId = "detailSubsidy";
      LinearLayout detailSubsidy = rootView.findViewById(id);
      if (detailSubsidy == null) {
        break missingId;
      }

      id = R.id.esmoke_bt;
      missingId = "esmokeBt";
      AppCompatButton esmokeBt = rootView.findViewById(id);
      if (esmokeBt == null) {
        break missingId;
      }

      id = R.id.fl_deal;
      missingId = "flDeal";
      FrameLayout flDeal = rootView.findViewById(id);
      if (flDeal == null) {
        break missingId;
      }

      id = R.id.img;
      missingId = "img";
      RCImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll_config;
      missingId = "llConfig";
      LinearLayout llConfig = rootView.findViewById(id);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.ll_img;
      missingId = "llImg";
      LinearLayout llImg = rootView.findViewById(id);
      if (llImg == null) {
        break missingId;
      }

      id = R.id.ll_repertory;
      missingId = "llRepertory";
      LinearLayout llRepertory = rootView.findViewById(id);
      if (llRepertory == null) {
        break missingId;
      }

      id = R.id.ll_service;
      missingId = "llService";
      LinearLayout llService = rootView.findViewById(id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.price;
      missingId = "price";
      LinearLayout price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.repertory;
      missingId = "repertory";
      TextView repertory = rootView.findViewById(id);
      if (repertory == null) {
        break missingId;
      }

      id = R.id.repertory_layout;
      missingId = "repertoryLayout";
      LinearLayout repertoryLayout = rootView.findViewById(id);
      if (repertoryLayout == null) {
        break missingId;
      }

      id = R.id.service;
      missingId = "service";
      TextView service = rootView.findViewById(id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_layout;
      missingId = "serviceLayout";
      LinearLayout serviceLayout = rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.sku_layout;
      missingId = "skuLayout";
      LinearLayout skuLayout = rootView.findViewById(id);
      if (skuLayout == null) {
        break missingId;
      }

      id = R.id.sku_layout_train_option;
      missingId = "skuLayoutTrainOption";
      LinearLayout skuLayoutTrainOption = rootView.findViewById(id);
      if (skuLayoutTrainOption == null) {
        break missingId;
      }

      id = R.id.supplement_layout;
      missingId = "supplementLayout";
      LinearLayout supplementLayout = rootView.findViewById(id);
      if (supplementLayout == null) {
        break missingId;
      }

      // Example: if the layout has every view before this one but no tv_buy_limit, missingId is
      // now "tvBuyLimit" and the break leads to the message "Missing required view with ID:
      // tvBuyLimit". The message gives the field name, not the resource name.
      id = R.id.tv_buy_limit;
      missingId = "tvBuyLimit";
      TextView tvBuyLimit = rootView.findViewById(id);
      if (tvBuyLimit == null) {
        break missingId;
      }

      id = R.id.tv_choice_dsc;
      missingId = "tvChoiceDsc";
      TextView tvChoiceDsc = rootView.findViewById(id);
      if (tvChoiceDsc == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      missingId = "tvCurrentPrice";
      TextView tvCurrentPrice = rootView.findViewById(id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_before;
      missingId = "tvPriceBefore";
      TextView tvPriceBefore = rootView.findViewById(id);
      if (tvPriceBefore == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      missingId = "tvPriceTag";
      TextView tvPriceTag = rootView.findViewById(id);
      if (tvPriceTag == null) {
        break missingId;
      }

      // The cast is reached only after all thirty-one lookups succeed. A root that is not a
      // RelativeLayout still fails here with ClassCastException, not with the missing-view error.
      return new DialogProductDetailChosenBinding((RelativeLayout) rootView, PPriceId, baseLayout,
          btnClose, config, configInfo, count, countAdd, countReduce, deal, dealWait, detailSubsidy,
          esmokeBt, flDeal, img, llConfig, llImg, llRepertory, llService, price, repertory,
          repertoryLayout, service, serviceLayout, skuLayout, skuLayoutTrainOption,
          supplementLayout, tvBuyLimit, tvChoiceDsc, tvCurrentPrice, tvPriceBefore, tvPriceTag);
    }
    // Reached only through a break. missingId always holds the name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
