/*
 * Binds the item_product_detail_baseparams layout, exposing a RecyclerView, three LinearLayouts
 * and four TextViews held by a LinearLayout root. Either inflate method produces the tree and
 * calls bind. bind fetches the eight views by ID in field order and only constructs the object
 * when none is missing.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductDetailBaseparamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView itself is bound; nothing here sets an adapter or layout manager, so the
   * caller must supply both before it shows any rows.
   */
  @NonNull
  public final RecyclerView baseParams;

  @NonNull
  public final TextView lineViewDetail;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llViewDetail;

  @NonNull
  public final TextView paramsTitle;

  /**
   * The view with ID rl_baseParams must be a LinearLayout or a subclass; any other type throws
   * ClassCastException at its lookup in bind.
   */
  @NonNull
  public final LinearLayout rlBaseParams;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvline;

  private ItemProductDetailBaseparamsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView baseParams, @NonNull TextView lineViewDetail,
      @NonNull LinearLayout llMore, @NonNull LinearLayout llViewDetail,
      @NonNull TextView paramsTitle, @NonNull LinearLayout rlBaseParams, @NonNull TextView tvMore,
      @NonNull TextView tvline) {
    this.rootView = rootView;
    this.baseParams = baseParams;
    this.lineViewDetail = lineViewDetail;
    this.llMore = llMore;
    this.llViewDetail = llViewDetail;
    this.paramsTitle = paramsTitle;
    this.rlBaseParams = rlBaseParams;
    this.tvMore = tvMore;
    this.tvline = tvline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailBaseparamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailBaseparamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the new root; when attachToParent is true the
    // root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_product_detail_baseparams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailBaseparamsBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so a missing view is reported by name.
    String missingId;
    // For example, if R.id.ll_view_detail is absent, baseParams, lineViewDetail and llMore are
    // found and dropped. The last four lookups are skipped, and the exception names llViewDetail.
    missingId: {
      missingId = "baseParams";
      RecyclerView baseParams = rootView.findViewById(R.id.base_params);
      if (baseParams == null) {
        break missingId;
      }

      missingId = "lineViewDetail";
      TextView lineViewDetail = rootView.findViewById(R.id.line_view_detail);
      if (lineViewDetail == null) {
        break missingId;
      }

      missingId = "llMore";
      LinearLayout llMore = rootView.findViewById(R.id.ll_more);
      if (llMore == null) {
        break missingId;
      }

      missingId = "llViewDetail";
      LinearLayout llViewDetail = rootView.findViewById(R.id.ll_view_detail);
      if (llViewDetail == null) {
        break missingId;
      }

      missingId = "paramsTitle";
      TextView paramsTitle = rootView.findViewById(R.id.paramsTitle);
      if (paramsTitle == null) {
        break missingId;
      }

      missingId = "rlBaseParams";
      LinearLayout rlBaseParams = rootView.findViewById(R.id.rl_baseParams);
      if (rlBaseParams == null) {
        break missingId;
      }

      missingId = "tvMore";
      TextView tvMore = rootView.findViewById(R.id.tv_more);
      if (tvMore == null) {
        break missingId;
      }

      missingId = "tvline";
      TextView tvline = rootView.findViewById(R.id.tvline);
      if (tvline == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; another root type throws ClassCastException even after
      // all eight views were found.
      return new ItemProductDetailBaseparamsBinding((LinearLayout) rootView, baseParams,
          lineViewDetail, llMore, llViewDetail, paramsTitle, rlBaseParams, tvMore, tvline);
    }
    // Reached only through a break, with missingId set to the view that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
