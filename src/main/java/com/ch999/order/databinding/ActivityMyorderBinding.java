/*
 * Binds activity_myorder, a LinearLayout-rooted screen, to eleven views: several image views, a
 * title text, a RelativeLayout, a LinearLayout, a loading layout, a SlidingTabLayout and a
 * ViewPager. bind resolves them in field order and builds the instance only when every one is
 * present; inflate inflates the layout and delegates to bind.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ch999.order.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityMyorderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final RelativeLayout baseToolbar;

  public final ImageView chat;

  /**
   * Typed as plain View, so it is found without a cast and cannot fail a type check; only its
   * absence stops bind.
   */
  public final View fakeStatusBar;

  public final ImageView ivDirection;

  public final LinearLayout llCenter;

  public final LoadingLayout loadingLayout;

  public final ImageView search;

  /**
   * Tab strip from the flyco library; bind only stores it, and pairing it with vpFindFragmentPager
   * is left to the caller.
   */
  public final SlidingTabLayout tabFindFragmentTitle;

  public final TextView title;

  public final ViewPager vpFindFragmentPager;

  private ActivityMyorderBinding(LinearLayout rootView, ImageView back,
      RelativeLayout baseToolbar, ImageView chat, View fakeStatusBar, ImageView ivDirection,
      LinearLayout llCenter, LoadingLayout loadingLayout, ImageView search,
      SlidingTabLayout tabFindFragmentTitle, TextView title, ViewPager vpFindFragmentPager) {
    this.rootView = rootView;
    this.back = back;
    this.baseToolbar = baseToolbar;
    this.chat = chat;
    this.fakeStatusBar = fakeStatusBar;
    this.ivDirection = ivDirection;
    this.llCenter = llCenter;
    this.loadingLayout = loadingLayout;
    this.search = search;
    this.tabFindFragmentTitle = tabFindFragmentTitle;
    this.title = title;
    this.vpFindFragmentPager = vpFindFragmentPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMyorderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the view is added with addView after inflation, which appends it
   * as the parent's last child.
   */
  public static ActivityMyorderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated anew on each call; nothing is cached between calls.
    View root = inflater.inflate(R.layout.activity_myorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMyorderBinding bind(View rootView) {
    int id;
    String missingId;
    // Eleven lookups in a fixed order; if baseToolbar is absent, bind stops before checking chat
    // or anything later and reports baseToolbar.
    missingId: {
      id = R.id.back;
      missingId = "back";
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.base_toolbar;
      missingId = "baseToolbar";
      RelativeLayout baseToolbar = (RelativeLayout) rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.chat;
      missingId = "chat";
      ImageView chat = (ImageView) rootView.findViewById(id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      missingId = "fakeStatusBar";
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_direction;
      missingId = "ivDirection";
      ImageView ivDirection = (ImageView) rootView.findViewById(id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.ll_center;
      missingId = "llCenter";
      LinearLayout llCenter = (LinearLayout) rootView.findViewById(id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      missingId = "loadingLayout";
      LoadingLayout loadingLayout = (LoadingLayout) rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.search;
      missingId = "search";
      ImageView search = (ImageView) rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      // The id keeps its mixed case, tab_FindFragment_title, while the field and the error message
      // use tabFindFragmentTitle.
      id = R.id.tab_FindFragment_title;
      missingId = "tabFindFragmentTitle";
      SlidingTabLayout tabFindFragmentTitle = (SlidingTabLayout) rootView.findViewById(id);
      if (tabFindFragmentTitle == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vp_FindFragment_pager;
      missingId = "vpFindFragmentPager";
      ViewPager vpFindFragmentPager = (ViewPager) rootView.findViewById(id);
      if (vpFindFragmentPager == null) {
        break missingId;
      }

      // All eleven references are final, so a binding always points at this one tree; inflating
      // again gives a new, independent binding.
      return new ActivityMyorderBinding((LinearLayout) rootView, back, baseToolbar, chat,
          fakeStatusBar, ivDirection, llCenter, loadingLayout, search, tabFindFragmentTitle, title,
          vpFindFragmentPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
