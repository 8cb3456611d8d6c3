/*
 * Binds activity_myinvoice, a LinearLayout-rooted screen, to six views: status-bar view, top bar,
 * loading layout, list, refresh container and toolbar. Callers use inflate or bind; bind performs
 * every lookup once, and the returned object keeps direct references so no later findViewById is
 * needed.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.order.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyinvoiceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View fakeStatusBar;

  public final LinearLayout layoutTop;

  public final LoadingLayout loadingLayout;

  public final RecyclerView rv;

  public final SmartRefreshLayout swipeLoadLayout;

  public final MDToolbar toolbar;

  /**
   * Private so the only way to obtain an instance is through bind, which passes only non-null
   * views.
   */
  private ActivityMyinvoiceBinding(LinearLayout rootView, View fakeStatusBar, LinearLayout layoutTop,
      LoadingLayout loadingLayout, RecyclerView rv, SmartRefreshLayout swipeLoadLayout,
      MDToolbar toolbar) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.layoutTop = layoutTop;
    this.loadingLayout = loadingLayout;
    this.rv = rv;
    this.swipeLoadLayout = swipeLoadLayout;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): nothing is attached and no parent is consulted
   * for layout parameters.
   */
  public static ActivityMyinvoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyinvoiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_myinvoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException instead of returning null when a view is absent, so callers need
   * no null checks on the fields of a returned binding.
   */
  public static ActivityMyinvoiceBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.fake_status_bar;
      missingId = "fakeStatusBar";
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.layout_top;
      missingId = "layoutTop";
      LinearLayout layoutTop = (LinearLayout) rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      missingId = "loadingLayout";
      LoadingLayout loadingLayout = (LoadingLayout) rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Ids are resolved only within rootView, so the same id name used by other layouts does not
      // clash here.
      id = R.id.rv;
      missingId = "rv";
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.swipe_load_layout;
      missingId = "swipeLoadLayout";
      SmartRefreshLayout swipeLoadLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (swipeLoadLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      missingId = "toolbar";
      MDToolbar toolbar = (MDToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMyinvoiceBinding((LinearLayout) rootView, fakeStatusBar, layoutTop,
          loadingLayout, rv, swipeLoadLayout, toolbar);
    }
    // missingId is set before each lookup, so it names exactly the view whose lookup returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
