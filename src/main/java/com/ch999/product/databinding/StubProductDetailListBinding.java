/*
 * Gives typed access to the stub_product_detail_list layout, whose root is a RecyclerView, and
 * exposes the view found under the list ID. The inflate overloads feed the inflated root into
 * bind, which either wraps both views or throws naming the absent one.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class StubProductDetailListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private StubProductDetailListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubProductDetailListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubProductDetailListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_product_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubProductDetailListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its field name set.
    String missingId;
    missingId: {
      // findViewById checks the view it is called on before its children, so if the root itself
      // carries the list ID, list and rootView are the same RecyclerView.
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        missingId = "list";
        break missingId;
      }
      // The cast assumes the layout root is a RecyclerView.
      return new StubProductDetailListBinding((RecyclerView) rootView, list);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
