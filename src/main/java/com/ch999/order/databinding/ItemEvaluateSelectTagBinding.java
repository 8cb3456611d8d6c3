/*
 * Holds a ViewPager and its CircleIndicator, from the circleindicator library, inside the
 * FrameLayout root of item_evaluate_select_tag. Besides the inflate path,
 * ItemEvaluateStaffScoreBinding calls bind directly on its fl_tag child. So this layout's
 * structure decides whether that outer bind succeeds.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ch999.order.R;

import me.relex.circleindicator.CircleIndicator;

public final class ItemEvaluateSelectTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ViewPager viewPage;

  private ItemEvaluateSelectTagBinding(@NonNull FrameLayout rootView,
      @NonNull CircleIndicator indicator, @NonNull ViewPager viewPage) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateSelectTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateSelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's own root, which bind casts to FrameLayout.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_evaluate_select_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateSelectTagBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // indicator is looked up before view_page, and the first missing one is named in the
    // exception. Any failure here also surfaces through ItemEvaluateStaffScoreBinding.bind.
    missingId: {
      id = R.id.indicator;
      name = "indicator";
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_page;
      name = "viewPage";
      ViewPager viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      return new ItemEvaluateSelectTagBinding((FrameLayout) rootView, indicator, viewPage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
