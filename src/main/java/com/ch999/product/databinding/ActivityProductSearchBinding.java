/*
 * Binds the views of the activity_product_search layout under a RelativeLayout root. Two of them,
 * searchHistoryOperation and toolbar, are held as nested binding objects rather than raw views.
 * Both inflate overloads inflate the layout and call bind. bind looks up each ID in order and, for
 * the two nested entries, hands the found subtree to the nested type's own bind before going on.
 * The holder is built only when every lookup succeeds; otherwise the first absent view is named in
 * a NullPointerException.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.flyco.tablayout.CommonTabLayout;
import com.xugter.xflowlayout.XFlowLayout;

public final class ActivityProductSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final TextView historyEmptyFlag;

  @NonNull
  public final ImageView hotHideBtn;

  @NonNull
  public final TextView hotHideHint;

  @NonNull
  public final RecyclerView immediateSearch;

  @NonNull
  public final ImageView ivSearchHistoryMore;

  @NonNull
  public final LinearLayout layoutHotTag;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final RadioGroup llHotSearchTab;

  @NonNull
  public final LinearLayout llSearchHistoryMore;

  @NonNull
  public final LinearLayout normalLayout;

  @NonNull
  public final RecyclerView rlvPositionAdvertising;

  @NonNull
  public final RecyclerView rvHotSearchList;

  /**
   * A nested binding, not a View. Its child views are reached through this object's fields, and
   * its root view through its getRoot.
   */
  @NonNull
  public final ItemSearchHistoryOperationBinding searchHistoryOperation;

  @NonNull
  public final XFlowLayout searchList;

  @NonNull
  public final LinearLayout searchListLayout;

  @NonNull
  public final CommonTabLayout tlHotSearch;

  /**
   * Also a nested binding; the View found under R.id.toolbar becomes this object's root, and the
   * search toolbar's child views come from its fields.
   */
  @NonNull
  public final ToolbarProductSrearchBinding toolbar;

  @NonNull
  public final TextView tvSearchHisttoryMore;

  private ActivityProductSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull View fakeStatusBar, @NonNull TextView historyEmptyFlag,
      @NonNull ImageView hotHideBtn, @NonNull TextView hotHideHint,
      @NonNull RecyclerView immediateSearch, @NonNull ImageView ivSearchHistoryMore,
      @NonNull LinearLayout layoutHotTag, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull RadioGroup llHotSearchTab, @NonNull LinearLayout llSearchHistoryMore,
      @NonNull LinearLayout normalLayout, @NonNull RecyclerView rlvPositionAdvertising,
      @NonNull RecyclerView rvHotSearchList,
      @NonNull ItemSearchHistoryOperationBinding searchHistoryOperation,
      @NonNull XFlowLayout searchList, @NonNull LinearLayout searchListLayout,
      @NonNull CommonTabLayout tlHotSearch, @NonNull ToolbarProductSrearchBinding toolbar,
      @NonNull TextView tvSearchHisttoryMore) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.historyEmptyFlag = historyEmptyFlag;
    this.hotHideBtn = hotHideBtn;
    this.hotHideHint = hotHideHint;
    this.immediateSearch = immediateSearch;
    this.ivSearchHistoryMore = ivSearchHistoryMore;
    this.layoutHotTag = layoutHotTag;
    this.line1 = line1;
    this.line2 = line2;
    this.llHotSearchTab = llHotSearchTab;
    this.llSearchHistoryMore = llSearchHistoryMore;
    this.normalLayout = normalLayout;
    this.rlvPositionAdvertising = rlvPositionAdvertising;
    this.rvHotSearchList = rvHotSearchList;
    this.searchHistoryOperation = searchHistoryOperation;
    this.searchList = searchList;
    this.searchListLayout = searchListLayout;
    this.tlHotSearch = tlHotSearch;
    this.toolbar = toolbar;
    this.tvSearchHisttoryMore = tvSearchHisttoryMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view, so addView below is the only
    // attach step; a true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_product_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductSearchBinding bind(@NonNull View rootView) {
    String missingId;
    // Leaving this block by break skips the return, and the throw after it reports missingId.
    missingId: {
      missingId = "fakeStatusBar";
      View fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
      if (fakeStatusBar == null) {
        break missingId;
      }

      missingId = "historyEmptyFlag";
      TextView historyEmptyFlag = rootView.findViewById(R.id.history_empty_flag);
      if (historyEmptyFlag == null) {
        break missingId;
      }

      missingId = "hotHideBtn";
      ImageView hotHideBtn = rootView.findViewById(R.id.hot_hide_btn);
      if (hotHideBtn == null) {
        break missingId;
      }

      missingId = "hotHideHint";
      TextView hotHideHint = rootView.findViewById(R.id.hot_hide_hint);
      if (hotHideHint == null) {
        break missingId;
      }

      missingId = "immediateSearch";
      RecyclerView immediateSearch = rootView.findViewById(R.id.immediate_search);
      if (immediateSearch == null) {
        break missingId;
      }

      missingId = "ivSearchHistoryMore";
      ImageView ivSearchHistoryMore = rootView.findViewById(R.id.iv_search_history_more);
      if (ivSearchHistoryMore == null) {
        break missingId;
      }

      missingId = "layoutHotTag";
      LinearLayout layoutHotTag = rootView.findViewById(R.id.layout_hot_tag);
      if (layoutHotTag == null) {
        break missingId;
      }

      missingId = "line1";
      TextView line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      missingId = "line2";
      TextView line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      missingId = "llHotSearchTab";
      RadioGroup llHotSearchTab = rootView.findViewById(R.id.ll_hot_search_tab);
      if (llHotSearchTab == null) {
        break missingId;
      }

      missingId = "llSearchHistoryMore";
      LinearLayout llSearchHistoryMore = rootView.findViewById(R.id.ll_search_history_more);
      if (llSearchHistoryMore == null) {
        break missingId;
      }

      missingId = "normalLayout";
      LinearLayout normalLayout = rootView.findViewById(R.id.normal_layout);
      if (normalLayout == null) {
        break missingId;
      }

      missingId = "rlvPositionAdvertising";
      RecyclerView rlvPositionAdvertising = rootView.findViewById(R.id.rlv_position_advertising);
      if (rlvPositionAdvertising == null) {
        break missingId;
      }

      missingId = "rvHotSearchList";
      RecyclerView rvHotSearchList = rootView.findViewById(R.id.rv_hot_search_list);
      if (rvHotSearchList == null) {
        break missingId;
      }

      missingId = "searchHistoryOperation";
      // Found as a plain View first, so that a missing ID is reported under this field's name
      // before any nested binding is attempted.
      View searchHistoryOperation = rootView.findViewById(R.id.search_history_operation);
      if (searchHistoryOperation == null) {
        break missingId;
      }
      // Runs between the outer lookups, so if ItemSearchHistoryOperationBinding.bind fails, the
      // error comes from that call and the lookups for searchList and later views never run.
      ItemSearchHistoryOperationBinding binding_searchHistoryOperation = ItemSearchHistoryOperationBinding.bind(searchHistoryOperation);

      missingId = "searchList";
      XFlowLayout searchList = rootView.findViewById(R.id.search_list);
      if (searchList == null) {
        break missingId;
      }

      missingId = "searchListLayout";
      LinearLayout searchListLayout = rootView.findViewById(R.id.search_list_layout);
      if (searchListLayout == null) {
        break missingId;
      }

      missingId = "tlHotSearch";
      CommonTabLayout tlHotSearch = rootView.findViewById(R.id.tl_hot_search);
      if (tlHotSearch == null) {
        break missingId;
      }

      missingId = "toolbar";
      // As with searchHistoryOperation, the null check here reports "toolbar" by this binding's
      // field name before the subtree is handed on.
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs after the checks for tlHotSearch and the views before it, so a
      // failure inside it is raised before tvSearchHisttoryMore is checked.
      ToolbarProductSrearchBinding binding_toolbar = ToolbarProductSrearchBinding.bind(toolbar);

      // Example: if all earlier views and both nested bindings succeed but no view has the ID
      // tv_search_histtory_more, the exception message ends with "tvSearchHisttoryMore".
      missingId = "tvSearchHisttoryMore";
      TextView tvSearchHisttoryMore = rootView.findViewById(R.id.tv_search_histtory_more);
      if (tvSearchHisttoryMore == null) {
        break missingId;
      }

      // The two nested binding objects are passed in place of their raw views, and the cast
      // requires the root to be a RelativeLayout or it throws ClassCastException.
      return new ActivityProductSearchBinding((RelativeLayout) rootView, fakeStatusBar,
          historyEmptyFlag, hotHideBtn, hotHideHint, immediateSearch, ivSearchHistoryMore,
          layoutHotTag, line1, line2, llHotSearchTab, llSearchHistoryMore, normalLayout,
          rlvPositionAdvertising, rvHotSearchList, binding_searchHistoryOperation, searchList,
          searchListLayout, tlHotSearch, binding_toolbar, tvSearchHisttoryMore);
    }
    // Covers only the null checks in this method. A failure inside either nested bind propagates
    // out of that call directly and never reaches this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
