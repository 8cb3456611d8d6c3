/*
 * Binds the activity_appointment_list layout to five typed view fields plus its LinearLayout root.
 * inflate creates the tree and may add it to a parent, then bind fetches each child by ID in a
 * fixed order and throws on the first one that is absent. A successful bind yields an instance
 * whose fields are set once.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.product.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAppointmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout appointmentRefreshLayout;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView rlvAppointmentList;

  @NonNull
  public final MDToolbar toolbar;

  private ActivityAppointmentListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout appointmentRefreshLayout, @NonNull View fakeStatusBar,
      @NonNull LoadingLayout loadingLayout, @NonNull RecyclerView rlvAppointmentList,
      @NonNull MDToolbar toolbar) {
    // Reached only from bind, after all five lookups succeeded.
    this.rootView = rootView;
    this.appointmentRefreshLayout = appointmentRefreshLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.loadingLayout = loadingLayout;
    this.rlvAppointmentList = rlvAppointmentList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_appointment_list, parent, false);
    // The attach is done here rather than by the inflater, so the inflater returns the layout root
    // itself, which bind needs. A true flag with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentListBinding bind(@NonNull View rootView) {
    // A failed lookup records the field name and leaves the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.appointment_refresh_layout;
      // Each local has its declared class, so a view of another class at the ID fails the
      // assignment with ClassCastException rather than reaching the null check. fakeStatusBar is
      // typed plain View, so any view class there is accepted.
      SmartRefreshLayout appointmentRefreshLayout = rootView.findViewById(id);
      if (appointmentRefreshLayout == null) {
        missingId = "appointmentRefreshLayout";
        break missingId;
      }

      id = R.id.fake_status_bar;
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

      id = R.id.rlv_appointment_list;
      RecyclerView rlvAppointmentList = rootView.findViewById(id);
      if (rlvAppointmentList == null) {
        missingId = "rlvAppointmentList";
        break missingId;
      }

      id = R.id.toolbar;
      MDToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      return new ActivityAppointmentListBinding((LinearLayout) rootView, appointmentRefreshLayout,
          fakeStatusBar, loadingLayout, rlvAppointmentList, toolbar);
    }
    // Reached only via a break, when missingId holds the field name of the first absent view, for
    // example "rlvAppointmentList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
