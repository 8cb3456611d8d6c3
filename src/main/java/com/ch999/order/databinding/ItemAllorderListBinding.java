/*
 * Gives typed access to the nineteen child views of the item_allorder_list layout, whose root must
 * be a RelativeLayout. Both inflate overloads create the tree detached, optionally add it to a
 * parent, and pass the root to bind. bind resolves each ID with findViewById in declaration order
 * and returns a binding only if all are present. Otherwise it throws NullPointerException naming
 * the first missing field. Every field is final and assigned once through the private constructor,
 * so a binding never changes which views it refers to.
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
import androidx.viewbinding.ViewBinding;

import com.ch999.commonUI.MyListView;
import com.ch999.order.R;

public final class ItemAllorderListBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the two LinearLayout roots above. getRoot returns this exact
   * type, so callers can use RelativeLayout methods without a cast.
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
  public final ImageView ivShowWindowAll;

  @NonNull
  public final ImageView ivUnfold;

  @NonNull
  public final LinearLayout layoutLookMoreAll;

  @NonNull
  public final LinearLayout layoutStore;

  @NonNull
  public final LinearLayout llHandleButton;

  @NonNull
  public final LinearLayout llUnfold;

  @NonNull
  public final MyListView mlvEvaluate;

  @NonNull
  public final TextView tvLine;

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

  /**
   * Six ImageViews and eight TextViews share types in this list, so an argument-order mistake
   * against bind's call would still compile. Keep the two in step.
   */
  private ItemAllorderListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icStore,
      @NonNull ImageView icStoreArrow, @NonNull ImageView ivDelete, @NonNull ImageView ivFinish,
      @NonNull ImageView ivShowWindowAll, @NonNull ImageView ivUnfold,
      @NonNull LinearLayout layoutLookMoreAll, @NonNull LinearLayout layoutStore,
      @NonNull LinearLayout llHandleButton, @NonNull LinearLayout llUnfold,
      @NonNull MyListView mlvEvaluate, @NonNull TextView tvLine, @NonNull TextView tvMoney,
      @NonNull TextView tvNum, @NonNull TextView tvOrderId, @NonNull TextView tvOrderTime,
      @NonNull TextView tvState, @NonNull TextView tvStoreName, @NonNull TextView tvTuangou) {
    this.rootView = rootView;
    this.icStore = icStore;
    this.icStoreArrow = icStoreArrow;
    this.ivDelete = ivDelete;
    this.ivFinish = ivFinish;
    this.ivShowWindowAll = ivShowWindowAll;
    this.ivUnfold = ivUnfold;
    this.layoutLookMoreAll = layoutLookMoreAll;
    this.layoutStore = layoutStore;
    this.llHandleButton = llHandleButton;
    this.llUnfold = llUnfold;
    this.mlvEvaluate = mlvEvaluate;
    this.tvLine = tvLine;
    this.tvMoney = tvMoney;
    this.tvNum = tvNum;
    this.tvOrderId = tvOrderId;
    this.tvOrderTime = tvOrderTime;
    this.tvState = tvState;
    this.tvStoreName = tvStoreName;
    this.tvTuangou = tvTuangou;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same object that bind received, not a new inflation.
    return rootView;
  }

  @NonNull
  public static ItemAllorderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied as LayoutParams, and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the inflater returns this row's root, which bind must receive. Passing
    // parent still gives the root LayoutParams for that container.
    View root = inflater.inflate(R.layout.item_allorder_list, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException. Adding
    // before binding means a failed bind leaves the row attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout carrying these IDs. findViewById includes
   * rootView itself in the search.
   */
  @NonNull
  public static ItemAllorderListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Leaves the block with the field name of the first view that is not found.
    missingId: {
      // Example: if iv_delete and tv_money were both absent, ic_store and ic_store_arrow would be
      // found and ivDelete would be the first null. The message would read "Missing required view
      // with ID: ivDelete", and tv_money would never be searched.
      id = R.id.ic_store;
      ImageView icStore = rootView.findViewById(id);
      if (icStore == null) {
        missingId = "icStore";
        break missingId;
      }

      id = R.id.ic_store_arrow;
      ImageView icStoreArrow = rootView.findViewById(id);
      if (icStoreArrow == null) {
        missingId = "icStoreArrow";
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        missingId = "ivDelete";
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        missingId = "ivFinish";
        break missingId;
      }

      id = R.id.iv_show_window_all;
      ImageView ivShowWindowAll = rootView.findViewById(id);
      if (ivShowWindowAll == null) {
        missingId = "ivShowWindowAll";
        break missingId;
      }

      id = R.id.iv_unfold;
      ImageView ivUnfold = rootView.findViewById(id);
      if (ivUnfold == null) {
        missingId = "ivUnfold";
        break missingId;
      }

      id = R.id.layout_look_more_all;
      LinearLayout layoutLookMoreAll = rootView.findViewById(id);
      if (layoutLookMoreAll == null) {
        missingId = "layoutLookMoreAll";
        break missingId;
      }

      id = R.id.layout_store;
      LinearLayout layoutStore = rootView.findViewById(id);
      if (layoutStore == null) {
        missingId = "layoutStore";
        break missingId;
      }

      id = R.id.ll_handle_button;
      LinearLayout llHandleButton = rootView.findViewById(id);
      if (llHandleButton == null) {
        missingId = "llHandleButton";
        break missingId;
      }

      id = R.id.ll_unfold;
      LinearLayout llUnfold = rootView.findViewById(id);
      if (llUnfold == null) {
        missingId = "llUnfold";
        break missingId;
      }

      id = R.id.mlv_evaluate;
      // The local is declared MyListView, so a view with this ID of another class fails the
      // implicit cast with ClassCastException instead of being reported as missing.
      MyListView mlvEvaluate = rootView.findViewById(id);
      if (mlvEvaluate == null) {
        missingId = "mlvEvaluate";
        break missingId;
      }

      // The same ID is used in the order layout binding above. That is fine, because the search is
      // limited to this row's root.
      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        missingId = "tvLine";
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        missingId = "tvMoney";
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        missingId = "tvNum";
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = rootView.findViewById(id);
      if (tvOrderId == null) {
        missingId = "tvOrderId";
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        missingId = "tvOrderTime";
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        missingId = "tvState";
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = rootView.findViewById(id);
      if (tvStoreName == null) {
        missingId = "tvStoreName";
        break missingId;
      }

      id = R.id.tv_tuangou;
      TextView tvTuangou = rootView.findViewById(id);
      if (tvTuangou == null) {
        missingId = "tvTuangou";
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast to RelativeLayout comes last, so
      // a wrong root type surfaces only once every child has been found.
      return new ItemAllorderListBinding((RelativeLayout) rootView, icStore, icStoreArrow, ivDelete,
          ivFinish, ivShowWindowAll, ivUnfold, layoutLookMoreAll, layoutStore, llHandleButton,
          llUnfold, mlvEvaluate, tvLine, tvMoney, tvNum, tvOrderId, tvOrderTime, tvState,
          tvStoreName, tvTuangou);
    }
    // Reached only by a break, so missingId is always the name of the first absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
