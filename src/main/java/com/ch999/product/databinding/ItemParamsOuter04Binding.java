/*
 * Binds the item_params_outer04 layout to a title text view and a WebView under a LinearLayout
 * root. inflate creates the view tree, which includes constructing the WebView, and passes the
 * root to bind, which finds both children or throws naming the missing one.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemParamsOuter04Binding implements ViewBinding {
  /**
   * The root is kept private and is reachable through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private ItemParamsOuter04Binding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParamsOuter04Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParamsOuter04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated item root, not the parent, is what bind receives;
    // attaching is done separately below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_params_outer04, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParamsOuter04Binding bind(@NonNull View rootView) {
    String missingId;
    // tvTitle is resolved before webView, so if both are absent the message ends in "tvTitle".
    missingId: {
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "webView";
      // This ID is R.id.webView in camel case; a view with that ID that is not a WebView throws
      // ClassCastException at this assignment.
      WebView webView = rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ItemParamsOuter04Binding((LinearLayout) rootView, tvTitle, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
