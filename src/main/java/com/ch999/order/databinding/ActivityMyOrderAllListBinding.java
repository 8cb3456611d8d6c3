/*
 * Binds the activity_my_order_all_list layout, rooted at a RelativeLayout, to a status-bar view,
 * loading layout, refresh container, list, toolbar, top bar and a TextView. Construction goes from
 * inflate to bind to the private constructor; bind is the only place that resolves views, and it
 * either fills all seven fields or throws.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.order.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyOrderAllListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View fakeStatusBar;

  public final LoadingLayout loadingLayout;

  public final SmartRefreshLayout swipeLoadLayout;

  /**
   * Named after the swipe_target id; it is looked up separately from swipeLoadLayout, and bind
   * does not check that one contains the other.
   */
  public final RecyclerView swipeTarget;

  public final MDToolbar toolbar;

  public final LinearLayout topLayout;

  public final TextView tvGoMain;

  private ActivityMyOrderAllListBinding(RelativeLayout rootView, View fakeStatusBar,
      LoadingLayout loadingLayout, SmartRefreshLayout swipeLoadLayout, RecyclerView swipeTarget,
      MDToolbar toolbar, LinearLayout topLayout, TextView tvGoMain) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.loadingLayout = loadingLayout;
    this.swipeLoadLayout = swipeLoadLayout;
    this.swipeTarget = swipeTarget;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.tvGoMain = tvGoMain;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityMyOrderAllListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater even though attaching is always false there, which lets the
   * inflater build layout parameters from the parent; the view is then added only if the flag is
   * set.
   */
  public static ActivityMyOrderAllListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_order_all_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMyOrderAllListBinding bind(View rootView) {
    int id;
    String missingId;
    // Lookups run in declaration order and stop at the first null, so only one missing view is
    // reported per failure even if several are absent; restoring it may reveal the next.
    missingId: {
      id = R.id.fake_status_bar;
      missingId = "fakeStatusBar";
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      missingId = "loadingLayout";
      LoadingLayout loadingLayout = (LoadingLayout) rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_layout;
      missingId = "swipeLoadLayout";
      SmartRefreshLayout swipeLoadLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (swipeLoadLayout == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      missingId = "swipeTarget";
      RecyclerView swipeTarget = (RecyclerView) rootView.findViewById(id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.toolbar;
      missingId = "toolbar";
      MDToolbar toolbar = (MDToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_layout;
      missingId = "topLayout";
      LinearLayout topLayout = (LinearLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_go_main;
      missingId = "tvGoMain";
      TextView tvGoMain = (TextView) rootView.findViewById(id);
      if (tvGoMain == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, matching getRoot's narrowed return type; a root of any
      // other type throws ClassCastException here.
      return new ActivityMyOrderAllListBinding((RelativeLayout) rootView, fakeStatusBar,
          loadingLayout, swipeLoadLayout, swipeTarget, toolbar, topLayout, tvGoMain);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
