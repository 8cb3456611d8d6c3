/*
 * Binds the dialog_product_detail_stage layout to seven typed child views under a LinearLayout
 * root, among them a ViewPager, a RecyclerView and a SlidingTabLayout. inflate creates the layout
 * and calls bind. bind looks up each child by resource ID in a fixed order and builds the instance
 * only if every one is present. If one is missing, it throws a NullPointerException naming the
 * first one it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.ch999.product.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class DialogProductDetailStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager contentPager;

  @NonNull
  public final TextView deal;

  @NonNull
  public final LinearLayout llStageNoData;

  @NonNull
  public final LinearLayout llStageNormal;

  @NonNull
  public final RecyclerView rvStageLocalList;

  @NonNull
  public final SlidingTabLayout title;

  @NonNull
  public final TextView tvStageHint;

  private DialogProductDetailStageBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager contentPager, @NonNull TextView deal,
      @NonNull LinearLayout llStageNoData, @NonNull LinearLayout llStageNormal,
      @NonNull RecyclerView rvStageLocalList, @NonNull SlidingTabLayout title,
      @NonNull TextView tvStageHint) {
    this.rootView = rootView;
    this.contentPager = contentPager;
    this.deal = deal;
    this.llStageNoData = llStageNoData;
    this.llStageNormal = llStageNormal;
    this.rvStageLocalList = rvStageLocalList;
    this.title = title;
    this.tvStageHint = tvStageHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductDetailStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductDetailStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. When attachToParent is
    // true, the root is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.dialog_product_detail_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductDetailStageBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.content_pager;
      missingId = "contentPager";
      ViewPager contentPager = rootView.findViewById(id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.deal;
      missingId = "deal";
      TextView deal = rootView.findViewById(id);
      if (deal == null) {
        break missingId;
      }

      // The resource ID mixes underscores and capitals, but the reported name is the camel-case
      // field name, llStageNoData.
      id = R.id.ll_stage_noData;
      missingId = "llStageNoData";
      LinearLayout llStageNoData = rootView.findViewById(id);
      if (llStageNoData == null) {
        break missingId;
      }

      id = R.id.ll_stage_normal;
      missingId = "llStageNormal";
      LinearLayout llStageNormal = rootView.findViewById(id);
      if (llStageNormal == null) {
        break missingId;
      }

      id = R.id.rv_stage_localList;
      missingId = "rvStageLocalList";
      RecyclerView rvStageLocalList = rootView.findViewById(id);
      if (rvStageLocalList == null) {
        break missingId;
      }

      // The lookup is typed as SlidingTabLayout. A view with this ID of another type makes the
      // assignment throw ClassCastException, not the missing-view error.
      id = R.id.title;
      missingId = "title";
      SlidingTabLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_stage_hint;
      missingId = "tvStageHint";
      TextView tvStageHint = rootView.findViewById(id);
      if (tvStageHint == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The root cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new DialogProductDetailStageBinding((LinearLayout) rootView, contentPager, deal,
          llStageNoData, llStageNormal, rvStageLocalList, title, tvStageHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
