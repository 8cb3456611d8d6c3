/*
 * Gives typed access to five child views of the item_product_detail_askeveryone layout, three
 * LinearLayouts and two TextViews under a LinearLayout root. Both inflate methods route through
 * bind, which checks the views in field order and returns an instance only if all five are found.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductDetailAskeveryoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAllAsk;

  @NonNull
  public final LinearLayout llNullAsk;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final TextView tvAskCount;

  @NonNull
  public final TextView tvAskOther;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ItemProductDetailAskeveryoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAllAsk, @NonNull LinearLayout llNullAsk,
      @NonNull LinearLayout llQuestion, @NonNull TextView tvAskCount,
      @NonNull TextView tvAskOther) {
    this.rootView = rootView;
    this.llAllAsk = llAllAsk;
    this.llNullAsk = llNullAsk;
    this.llQuestion = llQuestion;
    this.tvAskCount = tvAskCount;
    this.tvAskOther = tvAskOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailAskeveryoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailAskeveryoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false in this call so the result is the new root rather than the parent. When
    // attachToParent is true, the root is added afterward and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_product_detail_askeveryone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailAskeveryoneBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so a missing view is reported by name.
    String missingId;
    // For example, with no R.id.ll_nullAsk in the tree, llAllAsk is found, the checks stop at the
    // second lookup, and the exception message ends in llNullAsk.
    missingId: {
      missingId = "llAllAsk";
      LinearLayout llAllAsk = rootView.findViewById(R.id.ll_allAsk);
      if (llAllAsk == null) {
        break missingId;
      }

      missingId = "llNullAsk";
      LinearLayout llNullAsk = rootView.findViewById(R.id.ll_nullAsk);
      if (llNullAsk == null) {
        break missingId;
      }

      missingId = "llQuestion";
      LinearLayout llQuestion = rootView.findViewById(R.id.ll_question);
      if (llQuestion == null) {
        break missingId;
      }

      missingId = "tvAskCount";
      TextView tvAskCount = rootView.findViewById(R.id.tv_askCount);
      if (tvAskCount == null) {
        break missingId;
      }

      missingId = "tvAskOther";
      TextView tvAskOther = rootView.findViewById(R.id.tv_askOther);
      if (tvAskOther == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemProductDetailAskeveryoneBinding((LinearLayout) rootView, llAllAsk, llNullAsk,
          llQuestion, tvAskCount, tvAskOther);
    }
    // Reachable only by a break, so the message always names exactly one view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
