/*
 * Holds typed references to the views of the order evaluation layout so callers reach them without
 * repeated lookups. Both inflate overloads create the layout from R.layout.fragment_order_evaluate
 * and hand the new root to bind. bind resolves eighteen children by id and passes them with the
 * root to the private constructor. bind can also be called directly on a tree inflated elsewhere.
 * Every reference is final, so one instance stays tied to the single view tree it was built from.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.order.R;
import com.example.ricky.loadinglayout.LoadingLayout;

public final class FragmentOrderEvaluateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view given to bind, cast to LinearLayout, so the
   * layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnEvaluateTipNo;

  @NonNull
  public final LinearLayout btnEvaluateTipYes;

  @NonNull
  public final EditText etStaff;

  @NonNull
  public final TextView fuwuTitle;

  @NonNull
  public final ImageView ivCheckTipNo;

  @NonNull
  public final ImageView ivCheckTipYes;

  @NonNull
  public final LinearLayout layoutStaffEvaluate;

  @NonNull
  public final LinearLayout layoutTips;

  @NonNull
  public final LinearLayout llEvaluate;

  @NonNull
  public final LinearLayout llOrderEvaluateApp1;

  @NonNull
  public final LinearLayout llOrderEvaluateApp2;

  @NonNull
  public final LinearLayout llProductArea;

  @NonNull
  public final LinearLayout llProductEvaluate;

  @NonNull
  public final LinearLayout llStaffArea;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final TextView tvEvaluateTips;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * body just stores them.
   */
  private FragmentOrderEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnEvaluateTipNo, @NonNull LinearLayout btnEvaluateTipYes,
      @NonNull EditText etStaff, @NonNull TextView fuwuTitle, @NonNull ImageView ivCheckTipNo,
      @NonNull ImageView ivCheckTipYes, @NonNull LinearLayout layoutStaffEvaluate,
      @NonNull LinearLayout layoutTips, @NonNull LinearLayout llEvaluate,
      @NonNull LinearLayout llOrderEvaluateApp1, @NonNull LinearLayout llOrderEvaluateApp2,
      @NonNull LinearLayout llProductArea, @NonNull LinearLayout llProductEvaluate,
      @NonNull LinearLayout llStaffArea, @NonNull LoadingLayout loadingLayout,
      @NonNull MDToolbar toolbar, @NonNull TextView tvEvaluateTips, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.btnEvaluateTipNo = btnEvaluateTipNo;
    this.btnEvaluateTipYes = btnEvaluateTipYes;
    this.etStaff = etStaff;
    this.fuwuTitle = fuwuTitle;
    this.ivCheckTipNo = ivCheckTipNo;
    this.ivCheckTipYes = ivCheckTipYes;
    this.layoutStaffEvaluate = layoutStaffEvaluate;
    this.layoutTips = layoutTips;
    this.llEvaluate = llEvaluate;
    this.llOrderEvaluateApp1 = llOrderEvaluateApp1;
    this.llOrderEvaluateApp2 = llOrderEvaluateApp2;
    this.llProductArea = llProductArea;
    this.llProductEvaluate = llProductEvaluate;
    this.llStaffArea = llStaffArea;
    this.loadingLayout = loadingLayout;
    this.toolbar = toolbar;
    this.tvEvaluateTips = tvEvaluateTips;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Returns the narrowed LinearLayout type instead of View, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot resolve the root element's layout_ attributes, so they are
   * dropped; use the three-argument form when a container is known.
   */
  @NonNull
  public static FragmentOrderEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater builds layout parameters that fit it; attaching is
    // always false here and done by addView below, because inflating with attach set to true would
    // return the parent rather than the new root.
    View root = inflater.inflate(R.layout.fragment_order_evaluate, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderEvaluateBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    int id;
    String missingId;
    // Every lookup sets id and missingId before calling findViewById, so a break leaves missingId
    // naming the failed view; the block cannot end without a break because its last statement
    // returns.
    missingId: {
      id = R.id.btn_evaluate_tip_no;
      missingId = "btnEvaluateTipNo";
      // findViewById searches rootView and its descendants; the result is cast to the local's
      // declared type, so a view with this id but another class throws ClassCastException here
      // instead of reaching the null check.
      LinearLayout btnEvaluateTipNo = rootView.findViewById(id);
      if (btnEvaluateTipNo == null) {
        break missingId;
      }

      id = R.id.btn_evaluate_tip_yes;
      missingId = "btnEvaluateTipYes";
      LinearLayout btnEvaluateTipYes = rootView.findViewById(id);
      if (btnEvaluateTipYes == null) {
        break missingId;
      }

      id = R.id.et_staff;
      missingId = "etStaff";
      EditText etStaff = rootView.findViewById(id);
      if (etStaff == null) {
        break missingId;
      }

      // Lookups follow field declaration order, so if fuwuTitle and toolbar are both absent the
      // message names fuwuTitle and the later lookups never run.
      id = R.id.fuwuTitle;
      missingId = "fuwuTitle";
      TextView fuwuTitle = rootView.findViewById(id);
      if (fuwuTitle == null) {
        break missingId;
      }

      id = R.id.iv_check_tip_no;
      missingId = "ivCheckTipNo";
      ImageView ivCheckTipNo = rootView.findViewById(id);
      if (ivCheckTipNo == null) {
        break missingId;
      }

      id = R.id.iv_check_tip_yes;
      missingId = "ivCheckTipYes";
      ImageView ivCheckTipYes = rootView.findViewById(id);
      if (ivCheckTipYes == null) {
        break missingId;
      }

      id = R.id.layout_staff_evaluate;
      missingId = "layoutStaffEvaluate";
      LinearLayout layoutStaffEvaluate = rootView.findViewById(id);
      if (layoutStaffEvaluate == null) {
        break missingId;
      }

      id = R.id.layout_tips;
      missingId = "layoutTips";
      LinearLayout layoutTips = rootView.findViewById(id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.ll_evaluate;
      missingId = "llEvaluate";
      LinearLayout llEvaluate = rootView.findViewById(id);
      if (llEvaluate == null) {
        break missingId;
      }

      id = R.id.ll_order_evaluate_app1;
      missingId = "llOrderEvaluateApp1";
      LinearLayout llOrderEvaluateApp1 = rootView.findViewById(id);
      if (llOrderEvaluateApp1 == null) {
        break missingId;
      }

      id = R.id.ll_order_evaluate_app2;
      missingId = "llOrderEvaluateApp2";
      LinearLayout llOrderEvaluateApp2 = rootView.findViewById(id);
      if (llOrderEvaluateApp2 == null) {
        break missingId;
      }

      id = R.id.ll_product_area;
      missingId = "llProductArea";
      LinearLayout llProductArea = rootView.findViewById(id);
      if (llProductArea == null) {
        break missingId;
      }

      id = R.id.ll_product_evaluate;
      missingId = "llProductEvaluate";
      LinearLayout llProductEvaluate = rootView.findViewById(id);
      if (llProductEvaluate == null) {
        break missingId;
      }

      id = R.id.ll_staff_area;
      missingId = "llStaffArea";
      LinearLayout llStaffArea = rootView.findViewById(id);
      if (llStaffArea == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      missingId = "loadingLayout";
      LoadingLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      missingId = "toolbar";
      MDToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_tips;
      missingId = "tvEvaluateTips";
      TextView tvEvaluateTips = rootView.findViewById(id);
      if (tvEvaluateTips == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      missingId = "tvSubmit";
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share the LinearLayout type,
      // so swapping two would still compile and bind the wrong views.
      return new FragmentOrderEvaluateBinding((LinearLayout) rootView, btnEvaluateTipNo,
          btnEvaluateTipYes, etStaff, fuwuTitle, ivCheckTipNo, ivCheckTipYes, layoutStaffEvaluate,
          layoutTips, llEvaluate, llOrderEvaluateApp1, llOrderEvaluateApp2, llProductArea,
          llProductEvaluate, llStaffArea, loadingLayout, toolbar, tvEvaluateTips, tvSubmit);
    }
    // Reached only through a break; e.g. a missing tv_submit view gives "Missing required view
    // with ID: tvSubmit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
