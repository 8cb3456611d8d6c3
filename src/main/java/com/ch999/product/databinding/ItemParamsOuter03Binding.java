/*
 * Binds the item_params_outer03 layout, a LinearLayout root, to ten typed children: three image
 * views, an inner LinearLayout and six text views. inflate builds the tree from the layout
 * resource and hands its root to bind. bind resolves the children one by one in a fixed order and
 * either constructs the instance with all of them or throws a NullPointerException naming the
 * first one absent. Every public field is therefore non-null once an instance exists.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemParamsOuter03Binding implements ViewBinding {
  /**
   * Private root returned through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivLocation;

  /**
   * Looked up by R.id.ll inside the root, so it is a child view distinct from rootView.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceText;

  @NonNull
  public final TextView tvMoreStore;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the same order as the lookups in bind; six of them share the TextView type,
   * so swapping two of those at the call site would still compile and bind the wrong views.
   */
  private ItemParamsOuter03Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivCall,
      @NonNull ImageView ivGo, @NonNull ImageView ivLocation, @NonNull LinearLayout ll,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceText,
      @NonNull TextView tvMoreStore, @NonNull TextView tvPosition, @NonNull TextView tvStoreName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivGo = ivGo;
    this.ivLocation = ivLocation;
    this.ll = ll;
    this.tvDistance = tvDistance;
    this.tvDistanceText = tvDistanceText;
    this.tvMoreStore = tvMoreStore;
    this.tvPosition = tvPosition;
    this.tvStoreName = tvStoreName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParamsOuter03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParamsOuter03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at this step; inflate with attachToRoot true
    // would return the parent, so attachment is done below when attachToParent is true, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_params_outer03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParamsOuter03Binding bind(@NonNull View rootView) {
    String missingId;
    // missingId is reassigned before each of the ten lookups so the single throw reports the exact
    // failing child. For example, if tv_more_store and tv_title are both missing, lookups stop at
    // the seventh check and the message ends in "tvMoreStore".
    missingId: {
      missingId = "ivCall";
      // findViewById searches the whole subtree, and the result is cast to the declared type at
      // this assignment, so a view of another class with this ID throws ClassCastException.
      ImageView ivCall = rootView.findViewById(R.id.iv_call);
      if (ivCall == null) {
        break missingId;
      }

      missingId = "ivGo";
      ImageView ivGo = rootView.findViewById(R.id.iv_go);
      if (ivGo == null) {
        break missingId;
      }

      missingId = "ivLocation";
      // This resource ID is written R.id.ivLocation, in camel case, unlike the snake-case IDs
      // around it; the layout must use that exact name or this lookup returns null.
      ImageView ivLocation = rootView.findViewById(R.id.ivLocation);
      if (ivLocation == null) {
        break missingId;
      }

      missingId = "ll";
      LinearLayout ll = rootView.findViewById(R.id.ll);
      if (ll == null) {
        break missingId;
      }

      missingId = "tvDistance";
      TextView tvDistance = rootView.findViewById(R.id.tv_distance);
      if (tvDistance == null) {
        break missingId;
      }

      missingId = "tvDistanceText";
      TextView tvDistanceText = rootView.findViewById(R.id.tv_distance_text);
      if (tvDistanceText == null) {
        break missingId;
      }

      missingId = "tvMoreStore";
      TextView tvMoreStore = rootView.findViewById(R.id.tv_more_store);
      if (tvMoreStore == null) {
        break missingId;
      }

      missingId = "tvPosition";
      TextView tvPosition = rootView.findViewById(R.id.tv_position);
      if (tvPosition == null) {
        break missingId;
      }

      missingId = "tvStoreName";
      TextView tvStoreName = rootView.findViewById(R.id.tv_store_name);
      if (tvStoreName == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten lookups succeeded, so the arguments here are non-null; the root must itself be a
      // LinearLayout or the cast throws ClassCastException.
      return new ItemParamsOuter03Binding((LinearLayout) rootView, ivCall, ivGo, ivLocation, ll,
          tvDistance, tvDistanceText, tvMoreStore, tvPosition, tvStoreName, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
