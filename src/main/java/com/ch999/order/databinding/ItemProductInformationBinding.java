/*
 * Holds references to the sixteen named children of an inflated item_product_information layout
 * plus its LinearLayout root. A layout arrives through inflate, which creates the view tree and
 * hands it to bind, or through bind directly on a tree inflated elsewhere. bind looks up each
 * child by ID, from btnRebuy through tvServiceTitle, and returns an instance only when all sixteen
 * are found. The first miss ends the lookups and raises a NullPointerException carrying that
 * field's name. Every field is final, so a built instance always points at the same views.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;
import com.gcssloop.widget.RCImageView;

public final class ItemProductInformationBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView despite the btn_rebuy ID, so only TextView methods are available without a
   * further cast.
   */
  @NonNull
  public final TextView btnRebuy;

  @NonNull
  public final RCImageView imgProduct;

  @NonNull
  public final LinearLayout layoutInformation;

  @NonNull
  public final LinearLayout layoutInsurance;

  @NonNull
  public final LinearLayout llProductDiy;

  @NonNull
  public final LinearLayout llServiceIntroduce;

  @NonNull
  public final RelativeLayout rlProductStatus;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvItemTag;

  @NonNull
  public final TextView tvParameter;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductNum;

  @NonNull
  public final TextView tvProductStatus;

  @NonNull
  public final TextView tvRedPacket;

  @NonNull
  public final TextView tvServiceTitle;

  /**
   * Private and reached only from bind after every lookup has succeeded, so none of the assigned
   * references is null.
   */
  private ItemProductInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRebuy, @NonNull RCImageView imgProduct,
      @NonNull LinearLayout layoutInformation, @NonNull LinearLayout layoutInsurance,
      @NonNull LinearLayout llProductDiy, @NonNull LinearLayout llServiceIntroduce,
      @NonNull RelativeLayout rlProductStatus, @NonNull TextView tvExtra,
      @NonNull TextView tvItemTag, @NonNull TextView tvParameter, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvProductNum,
      @NonNull TextView tvProductStatus, @NonNull TextView tvRedPacket,
      @NonNull TextView tvServiceTitle) {
    this.rootView = rootView;
    this.btnRebuy = btnRebuy;
    this.imgProduct = imgProduct;
    this.layoutInformation = layoutInformation;
    this.layoutInsurance = layoutInsurance;
    this.llProductDiy = llProductDiy;
    this.llServiceIntroduce = llServiceIntroduce;
    this.rlProductStatus = rlProductStatus;
    this.tvExtra = tvExtra;
    this.tvItemTag = tvItemTag;
    this.tvParameter = tvParameter;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvProductNum = tvProductNum;
    this.tvProductStatus = tvProductStatus;
    this.tvRedPacket = tvRedPacket;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's own layout parameters from the XML
   * are not applied by a container. Callers add the returned root to a parent themselves.
   */
  @NonNull
  public static ItemProductInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach but still receives parent, so it can read layout
    // parameters from it. The addView below is the only attachment step and runs only when
    // requested.
    View root = inflater.inflate(R.layout.item_product_information, parent, false);
    // Passing attachToParent as true with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree under rootView, so each ID may sit at any depth.
   * Lookups run in declaration order and stop at the first null.
   */
  @NonNull
  public static ItemProductInformationBinding bind(@NonNull View rootView) {
    String missingId;
    // For example, if tv_price is missing, the lookups for btn_rebuy through tv_parameter succeed
    // and missingId becomes "tvPrice". The break then skips the remaining five lookups and the
    // return.
    missingId: {
      missingId = "btnRebuy";
      TextView btnRebuy = rootView.findViewById(R.id.btn_rebuy);
      if (btnRebuy == null) {
        break missingId;
      }

      missingId = "imgProduct";
      RCImageView imgProduct = rootView.findViewById(R.id.img_product);
      if (imgProduct == null) {
        break missingId;
      }

      missingId = "layoutInformation";
      LinearLayout layoutInformation = rootView.findViewById(R.id.layout_information);
      if (layoutInformation == null) {
        break missingId;
      }

      missingId = "layoutInsurance";
      LinearLayout layoutInsurance = rootView.findViewById(R.id.layout_insurance);
      if (layoutInsurance == null) {
        break missingId;
      }

      missingId = "llProductDiy";
      LinearLayout llProductDiy = rootView.findViewById(R.id.ll_product_diy);
      if (llProductDiy == null) {
        break missingId;
      }

      missingId = "llServiceIntroduce";
      LinearLayout llServiceIntroduce = rootView.findViewById(R.id.ll_service_introduce);
      if (llServiceIntroduce == null) {
        break missingId;
      }

      missingId = "rlProductStatus";
      RelativeLayout rlProductStatus = rootView.findViewById(R.id.rl_product_status);
      if (rlProductStatus == null) {
        break missingId;
      }

      missingId = "tvExtra";
      TextView tvExtra = rootView.findViewById(R.id.tv_extra);
      if (tvExtra == null) {
        break missingId;
      }

      missingId = "tvItemTag";
      TextView tvItemTag = rootView.findViewById(R.id.tv_item_tag);
      if (tvItemTag == null) {
        break missingId;
      }

      missingId = "tvParameter";
      TextView tvParameter = rootView.findViewById(R.id.tv_parameter);
      if (tvParameter == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvProductName";
      TextView tvProductName = rootView.findViewById(R.id.tv_product_name);
      if (tvProductName == null) {
        break missingId;
      }

      missingId = "tvProductNum";
      TextView tvProductNum = rootView.findViewById(R.id.tv_product_num);
      if (tvProductNum == null) {
        break missingId;
      }

      missingId = "tvProductStatus";
      TextView tvProductStatus = rootView.findViewById(R.id.tv_product_status);
      if (tvProductStatus == null) {
        break missingId;
      }

      missingId = "tvRedPacket";
      TextView tvRedPacket = rootView.findViewById(R.id.tv_red_packet);
      if (tvRedPacket == null) {
        break missingId;
      }

      missingId = "tvServiceTitle";
      TextView tvServiceTitle = rootView.findViewById(R.id.tv_service_title);
      if (tvServiceTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type throws
      // ClassCastException here even after all children were found.
      return new ItemProductInformationBinding((LinearLayout) rootView, btnRebuy, imgProduct,
          layoutInformation, layoutInsurance, llProductDiy, llServiceIntroduce, rlProductStatus,
          tvExtra, tvItemTag, tvParameter, tvPrice, tvProductName, tvProductNum, tvProductStatus,
          tvRedPacket, tvServiceTitle);
    }
    // Reached only through a break, so missingId is always the field name of the lookup that
    // returned null, not the resource ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
