/*
 * Wraps the view_recyler layout, whose root is itself a RecyclerView, and exposes a RecyclerView
 * field list found by id. inflate builds the tree, and bind checks for list and constructs the
 * holder.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class ViewRecylerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private ViewRecylerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecylerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecylerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recyler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecylerBinding bind(@NonNull View rootView) {
    // findViewById also tests the view it is called on, so list is the root itself when the root
    // carries the id list, and a descendant otherwise.
    RecyclerView list = rootView.findViewById(R.id.list);
    if (list == null) {
      // With only one required view there is no labeled block; the missing name is written
      // directly into the message.
      throw new NullPointerException("Missing required view with ID: ".concat("list"));
    }

    return new ViewRecylerBinding((RecyclerView) rootView, list);
  }
}
