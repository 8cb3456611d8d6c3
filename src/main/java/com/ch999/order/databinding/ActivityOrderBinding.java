/*
 * Binds activity_order, a LinearLayout root holding a TabLayout, a toolbar and a ViewPager, to
 * three final fields; inflate delegates to bind, which looks up all three ids and throws
 * NullPointerException naming the first absent one.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.order.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityOrderBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Material TabLayout; bind does not link it to vpOrder, so any setupWithViewPager call belongs
   * to the caller.
   */
  public final TabLayout tabOrder;

  public final MDToolbar toolbar;

  public final ViewPager vpOrder;

  private ActivityOrderBinding(LinearLayout rootView, TabLayout tabOrder, MDToolbar toolbar,
      ViewPager vpOrder) {
    this.rootView = rootView;
    this.tabOrder = tabOrder;
    this.toolbar = toolbar;
    this.vpOrder = vpOrder;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a root lacking tab_order the message is "Missing required view with ID: tabOrder", and
   * toolbar and vp_order are never looked up.
   */
  public static ActivityOrderBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.tab_order;
      missingId = "tabOrder";
      TabLayout tabOrder = (TabLayout) rootView.findViewById(id);
      if (tabOrder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      missingId = "toolbar";
      MDToolbar toolbar = (MDToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_order;
      missingId = "vpOrder";
      ViewPager vpOrder = (ViewPager) rootView.findViewById(id);
      if (vpOrder == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, the type getRoot returns.
      return new ActivityOrderBinding((LinearLayout) rootView, tabOrder, toolbar, vpOrder);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
