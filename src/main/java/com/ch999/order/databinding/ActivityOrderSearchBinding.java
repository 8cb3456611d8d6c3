/*
 * Wraps the search screen's inflated view tree in typed, final references so callers reach its
 * widgets without repeated lookups. Both inflate overloads build the tree from
 * R.layout.activity_order_search and pass its root to bind. bind resolves each required child by
 * ID in a fixed order and wraps the two included sub-layouts in their own binding classes. It then
 * either calls the private constructor or throws, naming the first field whose view was absent.
 * Each field is set once in the constructor, so a binding stays tied to the one tree it was built
 * from.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.commonUI.AutoLoadRecyclerView;
import com.ch999.order.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xugter.xflowlayout.XFlowLayout;

public final class ActivityOrderSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final TextView historyEmptyFlag;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final LinearLayout normalLayout;

  @NonNull
  public final AutoLoadRecyclerView orderSearchRecycle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the nested binding that bind builds around the view with ID search_history_operation,
   * not that raw view.
   */
  @NonNull
  public final ItemOrderSearchHistoryOperationBinding searchHistoryOperation;

  @NonNull
  public final XFlowLayout searchList;

  @NonNull
  public final LinearLayout searchListLayout;

  /**
   * Holds the nested binding built from the view with ID toolbar, so the toolbar's own children
   * are reached through this object.
   */
  @NonNull
  public final ToolbarOrderSearchBinding toolbar;

  private ActivityOrderSearchBinding(@NonNull RelativeLayout rootView, @NonNull View fakeStatusBar,
      @NonNull TextView historyEmptyFlag, @NonNull LoadingLayout loadingLayout,
      @NonNull LinearLayout normalLayout, @NonNull AutoLoadRecyclerView orderSearchRecycle,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ItemOrderSearchHistoryOperationBinding searchHistoryOperation,
      @NonNull XFlowLayout searchList, @NonNull LinearLayout searchListLayout,
      @NonNull ToolbarOrderSearchBinding toolbar) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.historyEmptyFlag = historyEmptyFlag;
    this.loadingLayout = loadingLayout;
    this.normalLayout = normalLayout;
    this.orderSearchRecycle = orderSearchRecycle;
    this.refreshLayout = refreshLayout;
    this.searchHistoryOperation = searchHistoryOperation;
    this.searchList = searchList;
    this.searchListLayout = searchListLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns the parent
    // instead of the inflated root, and bind must receive the root itself. When attachToParent is
    // true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_order_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSearchBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingView;
    // missingView is set before each lookup, so a break leaves it naming the field that failed.
    // Only the first missing view in this order is reported, and later lookups are skipped.
    missingId: {
      missingView = "fakeStatusBar";
      View fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
      if (fakeStatusBar == null) {
        break missingId;
      }

      missingView = "historyEmptyFlag";
      TextView historyEmptyFlag = rootView.findViewById(R.id.history_empty_flag);
      if (historyEmptyFlag == null) {
        break missingId;
      }

      missingView = "loadingLayout";
      LoadingLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      missingView = "normalLayout";
      LinearLayout normalLayout = rootView.findViewById(R.id.normal_layout);
      if (normalLayout == null) {
        break missingId;
      }

      missingView = "orderSearchRecycle";
      AutoLoadRecyclerView orderSearchRecycle = rootView.findViewById(R.id.order_search_recycle);
      if (orderSearchRecycle == null) {
        break missingId;
      }

      missingView = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingView = "searchHistoryOperation";
      View searchHistoryOperation = rootView.findViewById(R.id.search_history_operation);
      if (searchHistoryOperation == null) {
        break missingId;
      }
      // The null check above runs first, so the nested bind is only ever handed a found view.
      ItemOrderSearchHistoryOperationBinding binding_searchHistoryOperation = ItemOrderSearchHistoryOperationBinding.bind(searchHistoryOperation);

      missingView = "searchList";
      XFlowLayout searchList = rootView.findViewById(R.id.search_list);
      if (searchList == null) {
        break missingId;
      }

      missingView = "searchListLayout";
      LinearLayout searchListLayout = rootView.findViewById(R.id.search_list_layout);
      if (searchListLayout == null) {
        break missingId;
      }

      missingView = "toolbar";
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is found here and wrapped in the same way as the history-operation view.
      ToolbarOrderSearchBinding binding_toolbar = ToolbarOrderSearchBinding.bind(toolbar);

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityOrderSearchBinding((RelativeLayout) rootView, fakeStatusBar,
          historyEmptyFlag, loadingLayout, normalLayout, orderSearchRecycle, refreshLayout,
          binding_searchHistoryOperation, searchList, searchListLayout, binding_toolbar);
    }
    // Reached only through a break. The message ends with the field name rather than the resource
    // ID, for example "Missing required view with ID: toolbar" when R.id.toolbar is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
