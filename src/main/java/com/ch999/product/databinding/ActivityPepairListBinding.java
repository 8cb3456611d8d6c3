/*
 * Binds the activity_pepair_list layout, whose root is a ConstraintLayout, to seven typed child
 * views. inflate builds the tree and may add it to a parent, then bind resolves each ID in field
 * order and throws on the first missing one. A successful call yields an instance with final,
 * non-null fields.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.product.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityPepairListBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout to match the cast at the end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deployImg;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonTabLayout tlSaleTab;

  @NonNull
  public final MDToolbar toolbar;

  /**
   * Only bind invokes this, once every lookup returned a view.
   */
  private ActivityPepairListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deployImg, @NonNull View fakeStatusBar,
      @NonNull LoadingLayout loadingLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonTabLayout tlSaleTab,
      @NonNull MDToolbar toolbar) {
    this.rootView = rootView;
    this.deployImg = deployImg;
    this.fakeStatusBar = fakeStatusBar;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tlSaleTab = tlSaleTab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPepairListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPepairListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach happens separately so that bind receives the inflated root. attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_pepair_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPepairListBinding bind(@NonNull View rootView) {
    // A failed lookup records the field name and leaves the block.
    int id;
    String missingId;
    missingId: {
      // deployImg must be an AppCompatImageView; a view of another class at deploy_img fails this
      // assignment with ClassCastException before any null check.
      id = R.id.deploy_img;
      AppCompatImageView deployImg = rootView.findViewById(id);
      if (deployImg == null) {
        missingId = "deployImg";
        break missingId;
      }

      id = R.id.fake_status_bar;
      // Typed plain View, so any view class at fake_status_bar passes and only its absence fails.
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        missingId = "fakeStatusBar";
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        missingId = "loadingLayout";
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        missingId = "refreshLayout";
        break missingId;
      }

      // If tl_sale_tab is missing, bind throws with "tlSaleTab" and never looks up toolbar.
      id = R.id.tl_sale_tab;
      CommonTabLayout tlSaleTab = rootView.findViewById(id);
      if (tlSaleTab == null) {
        missingId = "tlSaleTab";
        break missingId;
      }

      id = R.id.toolbar;
      MDToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      // The ConstraintLayout cast runs after all seven lookups, so a wrong root type shows up only
      // once every child was found.
      return new ActivityPepairListBinding((ConstraintLayout) rootView, deployImg, fakeStatusBar,
          loadingLayout, recyclerView, refreshLayout, tlSaleTab, toolbar);
    }
    // missingId is set on every path that reaches here, since only the breaks skip the return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
