/*
 * Binds the staff charts layout, which has a LinearLayout root holding a plain View, a TabLayout,
 * the toolbar and a ViewPager. inflate creates the layout and calls bind. bind finds the four
 * children by id in field order and throws on the first one that is absent.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.order.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentOrderStaffChartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final ViewPager viewPage;

  private FragmentOrderStaffChartsBinding(@NonNull LinearLayout rootView,
      @NonNull View fakeStatusBar, @NonNull TabLayout tab, @NonNull MDToolbar toolbar,
      @NonNull ViewPager viewPage) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.tab = tab;
    this.toolbar = toolbar;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderStaffChartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderStaffChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment is done with addView so that bind
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_order_staff_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderStaffChartsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.fake_status_bar;
      missingId = "fakeStatusBar";
      // Declared as View, so any view class carrying fake_status_bar passes this lookup.
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.tab;
      missingId = "tab";
      // TabLayout and ViewPager are only looked up here; nothing in this class connects the tabs
      // to the pager.
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      missingId = "toolbar";
      MDToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_page;
      missingId = "viewPage";
      ViewPager viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      return new FragmentOrderStaffChartsBinding((LinearLayout) rootView, fakeStatusBar, tab,
          toolbar, viewPage);
    }
    // Reached only via a break; e.g. a layout lacking view_page throws "Missing required view with
    // ID: viewPage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
