/*
 * Wraps the 3-hour arrival layout, a LinearLayout root with an icon, a nested LinearLayout and a
 * description text, in a binding whose three child fields are fixed at construction. The inflate
 * overloads create the root from layout_3hour_arrive and call bind. bind looks up the icon, then
 * the inner layout, then the description, and throws naming the first one absent.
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

public final class Layout3hourArriveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon3hourArrive;

  @NonNull
  public final LinearLayout ll3hourArrive;

  @NonNull
  public final TextView tv3hourArriveDescription;

  private Layout3hourArriveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon3hourArrive, @NonNull LinearLayout ll3hourArrive,
      @NonNull TextView tv3hourArriveDescription) {
    this.rootView = rootView;
    this.icon3hourArrive = icon3hourArrive;
    this.ll3hourArrive = ll3hourArrive;
    this.tv3hourArriveDescription = tv3hourArriveDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout3hourArriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout3hourArriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.layout_3hour_arrive, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout3hourArriveBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.icon_3hour_arrive;
      missingName = "icon3hourArrive";
      ImageView icon3hourArrive = rootView.findViewById(id);
      if (icon3hourArrive == null) {
        break missingId;
      }

      id = R.id.ll_3hour_arrive;
      missingName = "ll3hourArrive";
      // The inner ll_3hour_arrive is a separate child under the root; both it and the root must be
      // LinearLayouts, each checked by its own cast.
      LinearLayout ll3hourArrive = rootView.findViewById(id);
      if (ll3hourArrive == null) {
        break missingId;
      }

      id = R.id.tv_3hour_arrive_description;
      missingName = "tv3hourArriveDescription";
      TextView tv3hourArriveDescription = rootView.findViewById(id);
      if (tv3hourArriveDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails even after all three lookups succeed.
      return new Layout3hourArriveBinding((LinearLayout) rootView, icon3hourArrive, ll3hourArrive,
          tv3hourArriveDescription);
    }
    // For example, a root that has icon_3hour_arrive but no ll_3hour_arrive ends here with
    // "Missing required view with ID: ll3hourArrive".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
