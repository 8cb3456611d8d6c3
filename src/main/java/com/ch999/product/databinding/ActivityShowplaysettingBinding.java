/*
 * Holds the activity_showplaysetting layout, with a LinearLayout root and sixteen required child
 * views. These include two EditText fields, a Button, several containers and an MDToolbar. The
 * inflate overloads produce the view tree and hand it to bind. bind resolves every child by ID in
 * declaration order and either builds the holder or throws for the first absent view.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.product.R;

public final class ActivityShowplaysettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivNewCheck;

  @NonNull
  public final ImageView ivSecondCheck;

  @NonNull
  public final LinearLayout layoutMachineType;

  /**
   * Declared as plain View, so bind accepts any widget class under this ID. The same holds for
   * line2 and lineType.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View lineType;

  @NonNull
  public final LinearLayout llMachineNew;

  @NonNull
  public final LinearLayout llMachineSecond;

  @NonNull
  public final EditText ppid;

  @NonNull
  public final RelativeLayout rr1;

  @NonNull
  public final RelativeLayout rr2;

  @NonNull
  public final EditText shopname;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Declared as MDToolbar, so a view of another class under R.id.toolbar makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final MDToolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has returned
   * non-null.
   */
  private ActivityShowplaysettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView ivNewCheck, @NonNull ImageView ivSecondCheck,
      @NonNull LinearLayout layoutMachineType, @NonNull View line, @NonNull View line2,
      @NonNull View lineType, @NonNull LinearLayout llMachineNew,
      @NonNull LinearLayout llMachineSecond, @NonNull EditText ppid, @NonNull RelativeLayout rr1,
      @NonNull RelativeLayout rr2, @NonNull EditText shopname, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull MDToolbar toolbar) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivNewCheck = ivNewCheck;
    this.ivSecondCheck = ivSecondCheck;
    this.layoutMachineType = layoutMachineType;
    this.line = line;
    this.line2 = line2;
    this.lineType = lineType;
    this.llMachineNew = llMachineNew;
    this.llMachineSecond = llMachineSecond;
    this.ppid = ppid;
    this.rr1 = rr1;
    this.rr2 = rr2;
    this.shopname = shopname;
    this.title1 = title1;
    this.title2 = title2;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same LinearLayout that bind cast, typed more narrowly than ViewBinding requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowplaysettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowplaysettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so that it only shapes the root's layout parameters.
    // Attachment follows only if requested, and requesting it with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_showplaysetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowplaysettingBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    int id;
    String missingId;
    // Every lookup sets missingId before testing for null, so a break leaves the name of the
    // failing view. For example, if btn_ok and iv_new_check are found but iv_second_check is not,
    // the throw below reports ivSecondCheck.
    missingId: {
      id = R.id.btn_ok;
      missingId = "btnOk";
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_new_check;
      missingId = "ivNewCheck";
      ImageView ivNewCheck = rootView.findViewById(id);
      if (ivNewCheck == null) {
        break missingId;
      }

      id = R.id.iv_second_check;
      missingId = "ivSecondCheck";
      ImageView ivSecondCheck = rootView.findViewById(id);
      if (ivSecondCheck == null) {
        break missingId;
      }

      id = R.id.layout_machine_type;
      missingId = "layoutMachineType";
      LinearLayout layoutMachineType = rootView.findViewById(id);
      if (layoutMachineType == null) {
        break missingId;
      }

      id = R.id.line;
      missingId = "line";
      // Assigning to View cannot fail on type, so for this lookup only a null result stops the
      // binding.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      missingId = "line2";
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_type;
      missingId = "lineType";
      View lineType = rootView.findViewById(id);
      if (lineType == null) {
        break missingId;
      }

      id = R.id.ll_machine_new;
      missingId = "llMachineNew";
      LinearLayout llMachineNew = rootView.findViewById(id);
      if (llMachineNew == null) {
        break missingId;
      }

      id = R.id.ll_machine_second;
      missingId = "llMachineSecond";
      LinearLayout llMachineSecond = rootView.findViewById(id);
      if (llMachineSecond == null) {
        break missingId;
      }

      id = R.id.ppid;
      missingId = "ppid";
      EditText ppid = rootView.findViewById(id);
      if (ppid == null) {
        break missingId;
      }

      id = R.id.rr1;
      missingId = "rr1";
      RelativeLayout rr1 = rootView.findViewById(id);
      if (rr1 == null) {
        break missingId;
      }

      id = R.id.rr2;
      missingId = "rr2";
      RelativeLayout rr2 = rootView.findViewById(id);
      if (rr2 == null) {
        break missingId;
      }

      id = R.id.shopname;
      missingId = "shopname";
      EditText shopname = rootView.findViewById(id);
      if (shopname == null) {
        break missingId;
      }

      id = R.id.title1;
      missingId = "title1";
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      missingId = "title2";
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      missingId = "toolbar";
      // The last lookup. When several views are missing, the one reported is the earliest in this
      // order, so btnOk would be named before toolbar.
      MDToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only once all sixteen children are found. A root of another
      // class throws ClassCastException here.
      return new ActivityShowplaysettingBinding((LinearLayout) rootView, btnOk, ivNewCheck,
          ivSecondCheck, layoutMachineType, line, line2, lineType, llMachineNew, llMachineSecond,
          ppid, rr1, rr2, shopname, title1, title2, toolbar);
    }
    // Reached only by a break out of the labeled block, never after the return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
