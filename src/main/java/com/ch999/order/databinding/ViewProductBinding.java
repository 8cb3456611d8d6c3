/*
 * Exposes the ten child views of the view_product layout under a LinearLayout root. Among them are
 * an EditText, an RCImageView, a MyGridView, a CustomRatingBar and two nested LinearLayouts. The
 * inflate overloads create the tree and end in bind, which looks up each child by id in field
 * order and stops at the first one absent. Otherwise it passes all ten to the private constructor,
 * and the final public fields keep pointing into that one tree.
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

import com.ch999.commonUI.MyGridView;
import com.ch999.order.R;
import com.ch999.order.view.CustomRatingBar;
import com.gcssloop.widget.RCImageView;

public final class ViewProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etProdcut;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final RCImageView ivProduct;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final LinearLayout llSelectPic;

  @NonNull
  public final MyGridView llUpimg;

  @NonNull
  public final CustomRatingBar rbLevel;

  @NonNull
  public final LinearLayout selectPic;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvProduct;

  private ViewProductBinding(@NonNull LinearLayout rootView, @NonNull EditText etProdcut,
      @NonNull ImageView ivCamera, @NonNull RCImageView ivProduct, @NonNull View lineDivider,
      @NonNull LinearLayout llSelectPic, @NonNull MyGridView llUpimg,
      @NonNull CustomRatingBar rbLevel, @NonNull LinearLayout selectPic,
      @NonNull TextView textView2, @NonNull TextView tvProduct) {
    this.rootView = rootView;
    this.etProdcut = etProdcut;
    this.ivCamera = ivCamera;
    this.ivProduct = ivProduct;
    this.lineDivider = lineDivider;
    this.llSelectPic = llSelectPic;
    this.llUpimg = llUpimg;
    this.rbLevel = rbLevel;
    this.selectPic = selectPic;
    this.textView2 = textView2;
    this.tvProduct = tvProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and its layout parameters
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters; attachment is the explicit addView
    // below, which throws if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.view_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductBinding bind(@NonNull View rootView) {
    // Holds the field name reported when a required view is missing.
    String missingId;
    // For example, if ll_upimg is missing, the five lookups before it succeed and missingId
    // becomes "llUpimg". The exception message ends with that field name, not the id ll_upimg, and
    // rbLevel and later views are never queried.
    missingId: {
      missingId = "etProdcut";
      EditText etProdcut = rootView.findViewById(R.id.et_prodcut);
      if (etProdcut == null) {
        break missingId;
      }

      missingId = "ivCamera";
      ImageView ivCamera = rootView.findViewById(R.id.iv_camera);
      if (ivCamera == null) {
        break missingId;
      }

      missingId = "ivProduct";
      RCImageView ivProduct = rootView.findViewById(R.id.iv_product);
      if (ivProduct == null) {
        break missingId;
      }

      missingId = "lineDivider";
      View lineDivider = rootView.findViewById(R.id.line_divider);
      if (lineDivider == null) {
        break missingId;
      }

      missingId = "llSelectPic";
      // llSelectPic and selectPic are separate fields bound to the separate ids ll_selectPic and
      // selectPic, both LinearLayouts.
      LinearLayout llSelectPic = rootView.findViewById(R.id.ll_selectPic);
      if (llSelectPic == null) {
        break missingId;
      }

      missingId = "llUpimg";
      MyGridView llUpimg = rootView.findViewById(R.id.ll_upimg);
      if (llUpimg == null) {
        break missingId;
      }

      missingId = "rbLevel";
      // The found view must be a CustomRatingBar; a different widget under rb_level makes this
      // assignment throw ClassCastException.
      CustomRatingBar rbLevel = rootView.findViewById(R.id.rb_level);
      if (rbLevel == null) {
        break missingId;
      }

      missingId = "selectPic";
      LinearLayout selectPic = rootView.findViewById(R.id.selectPic);
      if (selectPic == null) {
        break missingId;
      }

      missingId = "textView2";
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      missingId = "tvProduct";
      TextView tvProduct = rootView.findViewById(R.id.tv_product);
      if (tvProduct == null) {
        break missingId;
      }

      // All ten lookups succeeded here; the cast requires the root to be a LinearLayout.
      return new ViewProductBinding((LinearLayout) rootView, etProdcut, ivCamera, ivProduct,
          lineDivider, llSelectPic, llUpimg, rbLevel, selectPic, textView2, tvProduct);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
