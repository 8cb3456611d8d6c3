/*
 * Holds the dialog_brands_peairlist layout, with a ConstraintLayout root, a RecyclerView, an
 * RCImageView and an AppCompatTextView. inflate builds the tree and bind checks the three IDs in
 * order before constructing the holder.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

public final class DialogBrandsPeairlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView brandsRecycler;

  @NonNull
  public final RCImageView rcBack;

  @NonNull
  public final AppCompatTextView textBrandsTitle;

  private DialogBrandsPeairlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView brandsRecycler, @NonNull RCImageView rcBack,
      @NonNull AppCompatTextView textBrandsTitle) {
    this.rootView = rootView;
    this.brandsRecycler = brandsRecycler;
    this.rcBack = rcBack;
    this.textBrandsTitle = textBrandsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrandsPeairlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrandsPeairlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. attachToParent true then adds the root by hand,
    // which throws if the parent is null.
    View root = inflater.inflate(R.layout.dialog_brands_peairlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrandsPeairlistBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    int id;
    String missingId;
    // Each null lookup breaks to the throw with missingId naming that view. For example, a missing
    // rc_back is reported as rcBack, because brands_recycler was found first.
    missingId: {
      id = R.id.brands_recycler;
      missingId = "brandsRecycler";
      RecyclerView brandsRecycler = rootView.findViewById(id);
      if (brandsRecycler == null) {
        break missingId;
      }

      id = R.id.rc_back;
      missingId = "rcBack";
      // Typed as RCImageView, so a view of another class under this ID throws ClassCastException.
      RCImageView rcBack = rootView.findViewById(id);
      if (rcBack == null) {
        break missingId;
      }

      id = R.id.text_brands_title;
      missingId = "textBrandsTitle";
      AppCompatTextView textBrandsTitle = rootView.findViewById(id);
      if (textBrandsTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found.
      return new DialogBrandsPeairlistBinding((ConstraintLayout) rootView, brandsRecycler, rcBack,
          textBrandsTitle);
    }
    // Reached only through a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
