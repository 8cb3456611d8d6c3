/*
 * Wraps the activity_invoicerise layout so callers reach its button, status-bar view, top bar,
 * loading layout, list, refresh container and toolbar through final fields instead of repeated
 * lookups. Both inflate overloads end in bind, which does every lookup once and either returns a
 * fully populated instance or throws, so no field of a returned object is null.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.order.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityInvoiceriseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final Button addTitle;

  public final View fakeStatusBar;

  public final LinearLayout layoutTop;

  public final LoadingLayout loadingLayout;

  public final RecyclerView rv;

  public final SmartRefreshLayout swipeLoadLayout;

  public final MDToolbar toolbar;

  private ActivityInvoiceriseBinding(LinearLayout rootView, Button addTitle, View fakeStatusBar,
      LinearLayout layoutTop, LoadingLayout loadingLayout, RecyclerView rv,
      SmartRefreshLayout swipeLoadLayout, MDToolbar toolbar) {
    this.rootView = rootView;
    this.addTitle = addTitle;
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
   * Passes a null parent and false, so the new tree is attached nowhere and the caller must add
   * getRoot() to a container or set it as content.
   */
  public static ActivityInvoiceriseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInvoiceriseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; when
    // attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_invoicerise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInvoiceriseBinding bind(View rootView) {
    int id;
    String missingId;
    // The labeled block lets a failed lookup jump straight to the throw, with missingId holding
    // the name of the first absent view; views are checked in field order, so if addTitle and rv
    // are both absent the message names addTitle.
    missingId: {
      id = R.id.addTitle;
      missingId = "addTitle";
      Button addTitle = (Button) rootView.findViewById(id);
      if (addTitle == null) {
        break missingId;
      }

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

      // Casting the root to LinearLayout assumes the layout's top element is one; any other type
      // fails here with ClassCastException rather than the NullPointerException below.
      return new ActivityInvoiceriseBinding((LinearLayout) rootView, addTitle, fakeStatusBar,
          layoutTop, loadingLayout, rv, swipeLoadLayout, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
