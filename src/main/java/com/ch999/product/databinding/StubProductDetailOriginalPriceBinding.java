/*
 * Gives typed access to the stub_product_detail_original_price layout, a single TextView, through
 * originalPrice. Inflation passes through bind, which requires a view with the original_price ID
 * before it builds the binding.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class StubProductDetailOriginalPriceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView originalPrice;

  private StubProductDetailOriginalPriceBinding(@NonNull TextView rootView,
      @NonNull TextView originalPrice) {
    this.rootView = rootView;
    this.originalPrice = originalPrice;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubProductDetailOriginalPriceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubProductDetailOriginalPriceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_product_detail_original_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubProductDetailOriginalPriceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its field name set.
    String missingId;
    missingId: {
      // When the root is the expected TextView it has no children, so this lookup can only match
      // the root itself: binding succeeds only if the root carries the original_price ID, and then
      // originalPrice and rootView are one object.
      TextView originalPrice = rootView.findViewById(R.id.original_price);
      if (originalPrice == null) {
        missingId = "originalPrice";
        break missingId;
      }
      return new StubProductDetailOriginalPriceBinding((TextView) rootView, originalPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
