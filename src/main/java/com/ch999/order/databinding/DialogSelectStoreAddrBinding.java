/*
 * Binds a layout whose LinearLayout root holds an ImageView, two TextViews, two LinearLayouts and
 * a LoadingLayout. inflate builds the tree from R.layout.dialog_select_store_addr and passes the
 * root to bind. bind finds the six children by ID in a fixed order. It then either calls the
 * private constructor or throws, naming the first child it could not find.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;
import com.example.ricky.loadinglayout.LoadingLayout;

public final class DialogSelectStoreAddrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSwitchLocation;

  @NonNull
  public final LinearLayout llContent;

  /**
   * findViewById also matches the view it is called on. If ll_root is the root's own ID, llRoot is
   * the same object as rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * LoadingLayout is assigned without a cast through generic findViewById, so a different class
   * under loading_layout_store throws ClassCastException in bind.
   */
  @NonNull
  public final LoadingLayout loadingLayoutStore;

  @NonNull
  public final TextView tvChangeCity;

  @NonNull
  public final TextView tvCityName;

  private DialogSelectStoreAddrBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSwitchLocation, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llRoot, @NonNull LoadingLayout loadingLayoutStore,
      @NonNull TextView tvChangeCity, @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.imgSwitchLocation = imgSwitchLocation;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.loadingLayoutStore = loadingLayoutStore;
    this.tvChangeCity = tvChangeCity;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectStoreAddrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectStoreAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root instead of parent, which bind needs.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_store_addr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectStoreAddrBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingView;
    // Lookups run in this order and stop at the first null, so only that one view is reported even
    // if several are absent.
    missingId: {
      missingView = "imgSwitchLocation";
      ImageView imgSwitchLocation = rootView.findViewById(R.id.img_switch_location);
      if (imgSwitchLocation == null) {
        break missingId;
      }

      missingView = "llContent";
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      missingView = "llRoot";
      LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingId;
      }

      missingView = "loadingLayoutStore";
      LoadingLayout loadingLayoutStore = rootView.findViewById(R.id.loading_layout_store);
      if (loadingLayoutStore == null) {
        break missingId;
      }

      missingView = "tvChangeCity";
      TextView tvChangeCity = rootView.findViewById(R.id.tv_change_city);
      if (tvChangeCity == null) {
        break missingId;
      }

      missingView = "tvCityName";
      TextView tvCityName = rootView.findViewById(R.id.tv_city_name);
      if (tvCityName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogSelectStoreAddrBinding((LinearLayout) rootView, imgSwitchLocation, llContent,
          llRoot, loadingLayoutStore, tvChangeCity, tvCityName);
    }
    // Reached only via a break. For example, a layout lacking tv_city_name ends with "Missing
    // required view with ID: tvCityName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
