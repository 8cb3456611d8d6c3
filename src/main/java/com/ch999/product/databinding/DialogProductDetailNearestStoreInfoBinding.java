/*
 * Binds the dialog_product_detail_nearest_store_info layout to thirteen typed child views under a
 * LinearLayout root. The inflate overloads create the layout and call bind. bind resolves each
 * child by resource ID in a fixed order and either builds the instance or throws for the first
 * child it cannot find. The fields are set once by the private constructor and never change.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class DialogProductDetailNearestStoreInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout call;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llNearestStoreActivities;

  @NonNull
  public final LinearLayout llOperations;

  @NonNull
  public final RelativeLayout map;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout park;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuty;

  @NonNull
  public final ImageView tvPark;

  /**
   * Reachable only through bind, which calls it once every lookup has returned non-null. Each
   * public field therefore refers to a view inside the tree under rootView.
   */
  private DialogProductDetailNearestStoreInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout call, @NonNull TextView info, @NonNull ImageView ivClose,
      @NonNull LinearLayout llNearestStoreActivities, @NonNull LinearLayout llOperations,
      @NonNull RelativeLayout map, @NonNull TextView name, @NonNull RelativeLayout park,
      @NonNull TextView time, @NonNull TextView title, @NonNull TextView tvDistance,
      @NonNull TextView tvDuty, @NonNull ImageView tvPark) {
    this.rootView = rootView;
    this.call = call;
    this.info = info;
    this.ivClose = ivClose;
    this.llNearestStoreActivities = llNearestStoreActivities;
    this.llOperations = llOperations;
    this.map = map;
    this.name = name;
    this.park = park;
    this.time = time;
    this.title = title;
    this.tvDistance = tvDistance;
    this.tvDuty = tvDuty;
    this.tvPark = tvPark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductDetailNearestStoreInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params for the root unless attachToParent is true. In that case
   * the root is added with addView, which needs a non-null parent.
   */
  @NonNull
  public static DialogProductDetailNearestStoreInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout root itself. With true it would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_product_detail_nearest_store_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree of rootView. A child is therefore found at any depth,
   * but only inside this tree.
   */
  @NonNull
  public static DialogProductDetailNearestStoreInfoBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // A break from this block skips the remaining lookups and the constructor call and goes
    // straight to the throw. The normal exit is the return at the end of the block.
    missingId: {
      id = R.id.call;
      missingId = "call";
      RelativeLayout call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.info;
      missingId = "info";
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.iv_close;
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_nearest_store_activities;
      missingId = "llNearestStoreActivities";
      LinearLayout llNearestStoreActivities = rootView.findViewById(id);
      if (llNearestStoreActivities == null) {
        break missingId;
      }

      id = R.id.ll_operations;
      missingId = "llOperations";
      LinearLayout llOperations = rootView.findViewById(id);
      if (llOperations == null) {
        break missingId;
      }

      id = R.id.map;
      missingId = "map";
      RelativeLayout map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.name;
      missingId = "name";
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.park;
      missingId = "park";
      RelativeLayout park = rootView.findViewById(id);
      if (park == null) {
        break missingId;
      }

      id = R.id.time;
      missingId = "time";
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      missingId = "tvDistance";
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      // The resource ID is written tvDuty, so here the reported name and the resource name are the
      // same.
      id = R.id.tvDuty;
      missingId = "tvDuty";
      TextView tvDuty = rootView.findViewById(id);
      if (tvDuty == null) {
        break missingId;
      }

      id = R.id.tv_park;
      missingId = "tvPark";
      ImageView tvPark = rootView.findViewById(id);
      if (tvPark == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all thirteen lookups. A root of another type passes
      // them all and then fails here with ClassCastException.
      return new DialogProductDetailNearestStoreInfoBinding((LinearLayout) rootView, call, info,
          ivClose, llNearestStoreActivities, llOperations, map, name, park, time, title,
          tvDistance, tvDuty, tvPark);
    }
    // Example: a layout missing only tv_distance stops at that lookup and throws "Missing required
    // view with ID: tvDistance".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
