/*
 * Holds the mask, staff icon and name views of the layout_view_details layout under its
 * RelativeLayout root. It uses the same view IDs and types as LayoutOrderViewDetailBinding but
 * inflates a different layout resource. Creation always runs inflate, then bind, then the private
 * constructor, and bind is the only caller of that constructor.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutViewDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View mask;

  @NonNull
  public final CircleImageView staffIcon;

  @NonNull
  public final TextView tvName;

  private LayoutViewDetailsBinding(@NonNull RelativeLayout rootView, @NonNull View mask,
      @NonNull CircleImageView staffIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.mask = mask;
    this.staffIcon = staffIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view that bind received, so adding it to a hierarchy shows the views these
    // fields refer to.
    return rootView;
  }

  @NonNull
  public static LayoutViewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_view_details, parent, false);
    // Adding after inflation keeps the returned root equal to the layout's root. Passing true to
    // the inflater would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewDetailsBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing from the layout.
    String missingId;
    missingId: {
      missingId = "mask";
      View mask = rootView.findViewById(R.id.mask);
      if (mask == null) {
        break missingId;
      }

      missingId = "staffIcon";
      CircleImageView staffIcon = rootView.findViewById(R.id.staff_icon);
      if (staffIcon == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when mask, staffIcon and tvName were all found. A missing tv_name instead
      // ends with the message "Missing required view with ID: tvName".
      return new LayoutViewDetailsBinding((RelativeLayout) rootView, mask, staffIcon, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
