/*
 * Binds a layout rooted at a RelativeLayout and exposes twenty-one child views found by id: six
 * ImageViews, five LinearLayouts, a MyListView, a RecyclerView, seven TextViews and one plain
 * View. The inflate overloads build the tree and pass it to bind. bind resolves every id in a
 * fixed order and constructs the binding only when all of them are found; otherwise it throws and
 * names the first absent view. A caller that keeps the returned instance can reach each child
 * through its public final fields without searching the tree again.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.commonUI.MyListView;
import com.ch999.order.R;

public final class ItemMyorderEvaluateBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icStore;

  @NonNull
  public final ImageView icStoreArrow;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivShowWindow;

  @NonNull
  public final ImageView ivUnfold;

  @NonNull
  public final LinearLayout layoutLookMore;

  @NonNull
  public final LinearLayout layoutPinfo;

  @NonNull
  public final LinearLayout layoutStore;

  @NonNull
  public final LinearLayout llHandleButton;

  @NonNull
  public final LinearLayout llUnfold;

  /**
   * The MyListView type comes from the com.ch999.commonUI package; this class only stores the
   * reference and sets nothing on it.
   */
  @NonNull
  public final MyListView mlvEvaluate;

  /**
   * This binding attaches no adapter or layout manager, so the caller must set both before rows
   * can appear.
   */
  @NonNull
  public final RecyclerView rvServiceStaffs;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTuangou;

  @NonNull
  public final View vLastLine;

  /**
   * Every argument must line up with bind's call order. Many neighbouring parameters share a type,
   * such as the six ImageViews, so swapping two of them compiles silently and mixes up the fields.
   */
  private ItemMyorderEvaluateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icStore,
      @NonNull ImageView icStoreArrow, @NonNull ImageView ivDelete, @NonNull ImageView ivFinish,
      @NonNull ImageView ivShowWindow, @NonNull ImageView ivUnfold,
      @NonNull LinearLayout layoutLookMore, @NonNull LinearLayout layoutPinfo,
      @NonNull LinearLayout layoutStore, @NonNull LinearLayout llHandleButton,
      @NonNull LinearLayout llUnfold, @NonNull MyListView mlvEvaluate,
      @NonNull RecyclerView rvServiceStaffs, @NonNull TextView tvMoney, @NonNull TextView tvNum,
      @NonNull TextView tvOrderId, @NonNull TextView tvOrderTime, @NonNull TextView tvState,
      @NonNull TextView tvStoreName, @NonNull TextView tvTuangou, @NonNull View vLastLine) {
    this.rootView = rootView;
    this.icStore = icStore;
    this.icStoreArrow = icStoreArrow;
    this.ivDelete = ivDelete;
    this.ivFinish = ivFinish;
    this.ivShowWindow = ivShowWindow;
    this.ivUnfold = ivUnfold;
    this.layoutLookMore = layoutLookMore;
    this.layoutPinfo = layoutPinfo;
    this.layoutStore = layoutStore;
    this.llHandleButton = llHandleButton;
    this.llUnfold = llUnfold;
    this.mlvEvaluate = mlvEvaluate;
    this.rvServiceStaffs = rvServiceStaffs;
    this.tvMoney = tvMoney;
    this.tvNum = tvNum;
    this.tvOrderId = tvOrderId;
    this.tvOrderTime = tvOrderTime;
    this.tvState = tvState;
    this.tvStoreName = tvStoreName;
    this.tvTuangou = tvTuangou;
    this.vLastLine = vLastLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyorderEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build the root's layout params from its XML layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyorderEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent only shapes layout params, and any attaching happens
    // through addView below.
    View root = inflater.inflate(R.layout.item_myorder_evaluate, parent, false);
    if (attachToParent) {
      // This path requires a non-null parent. Calling inflate with attachToParent true and a null
      // parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyorderEvaluateBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name, so a missing view is named in the exception.
    String missingId;
    // Each bind call can search the tree up to twenty-one times, so binding once per inflated root
    // and keeping the instance avoids repeated traversals.
    missingId: {
      missingId = "icStore";
      // findViewById searches rootView itself and all its descendants, so a matching id inside a
      // nested layout is found as well.
      ImageView icStore = rootView.findViewById(R.id.ic_store);
      if (icStore == null) {
        break missingId;
      }

      missingId = "icStoreArrow";
      ImageView icStoreArrow = rootView.findViewById(R.id.ic_store_arrow);
      if (icStoreArrow == null) {
        break missingId;
      }

      missingId = "ivDelete";
      ImageView ivDelete = rootView.findViewById(R.id.iv_delete);
      if (ivDelete == null) {
        break missingId;
      }

      missingId = "ivFinish";
      ImageView ivFinish = rootView.findViewById(R.id.iv_finish);
      if (ivFinish == null) {
        break missingId;
      }

      missingId = "ivShowWindow";
      ImageView ivShowWindow = rootView.findViewById(R.id.iv_show_window);
      if (ivShowWindow == null) {
        break missingId;
      }

      missingId = "ivUnfold";
      ImageView ivUnfold = rootView.findViewById(R.id.iv_unfold);
      if (ivUnfold == null) {
        break missingId;
      }

      missingId = "layoutLookMore";
      LinearLayout layoutLookMore = rootView.findViewById(R.id.layout_look_more);
      if (layoutLookMore == null) {
        break missingId;
      }

      missingId = "layoutPinfo";
      LinearLayout layoutPinfo = rootView.findViewById(R.id.layout_pinfo);
      if (layoutPinfo == null) {
        break missingId;
      }

      missingId = "layoutStore";
      LinearLayout layoutStore = rootView.findViewById(R.id.layout_store);
      if (layoutStore == null) {
        break missingId;
      }

      missingId = "llHandleButton";
      LinearLayout llHandleButton = rootView.findViewById(R.id.ll_handle_button);
      if (llHandleButton == null) {
        break missingId;
      }

      missingId = "llUnfold";
      LinearLayout llUnfold = rootView.findViewById(R.id.ll_unfold);
      if (llUnfold == null) {
        break missingId;
      }

      missingId = "mlvEvaluate";
      // The lookup is generic and the cast happens on assignment. A view with this id but of
      // another class therefore throws ClassCastException here rather than taking the null branch.
      MyListView mlvEvaluate = rootView.findViewById(R.id.mlv_evaluate);
      if (mlvEvaluate == null) {
        break missingId;
      }

      missingId = "rvServiceStaffs";
      RecyclerView rvServiceStaffs = rootView.findViewById(R.id.rv_service_staffs);
      if (rvServiceStaffs == null) {
        break missingId;
      }

      missingId = "tvMoney";
      TextView tvMoney = rootView.findViewById(R.id.tv_money);
      if (tvMoney == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvOrderId";
      TextView tvOrderId = rootView.findViewById(R.id.tv_order_id);
      if (tvOrderId == null) {
        break missingId;
      }

      missingId = "tvOrderTime";
      TextView tvOrderTime = rootView.findViewById(R.id.tv_order_time);
      if (tvOrderTime == null) {
        break missingId;
      }

      missingId = "tvState";
      TextView tvState = rootView.findViewById(R.id.tv_state);
      if (tvState == null) {
        break missingId;
      }

      missingId = "tvStoreName";
      TextView tvStoreName = rootView.findViewById(R.id.tv_store_name);
      if (tvStoreName == null) {
        break missingId;
      }

      missingId = "tvTuangou";
      TextView tvTuangou = rootView.findViewById(R.id.tv_tuangou);
      if (tvTuangou == null) {
        break missingId;
      }

      missingId = "vLastLine";
      // Typed as plain View, so a view of any class with this id passes the check.
      View vLastLine = rootView.findViewById(R.id.v_last_line);
      if (vLastLine == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly; adding a view means
      // changing the field, the constructor and this call together.
      return new ItemMyorderEvaluateBinding((RelativeLayout) rootView, icStore, icStoreArrow,
          ivDelete, ivFinish, ivShowWindow, ivUnfold, layoutLookMore, layoutPinfo, layoutStore,
          llHandleButton, llUnfold, mlvEvaluate, rvServiceStaffs, tvMoney, tvNum, tvOrderId,
          tvOrderTime, tvState, tvStoreName, tvTuangou, vLastLine);
    }
    // Example: if tv_order_id is absent, the message reads "Missing required view with ID:
    // tvOrderId", and tv_order_time and the later ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
