/*
 * Binds the brands header layout, a ConstraintLayout root, to two RCImageViews, a nested
 * ConstraintLayout, three AppCompatTextViews and a child binding for an included
 * item-brands-position layout. The inflate overloads create the root and pass it to bind. bind
 * resolves the children in field order, and when it reaches the included layout it hands that view
 * to ItemBrandsPositionBinding.bind before going on. The result is built only when every lookup,
 * including the nested bind, has succeeded, and its fields are then fixed.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

public final class LayoutBrandsHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView imageBrandsAdvertising;

  @NonNull
  public final ConstraintLayout layoutBrands;

  /**
   * Holds a binding object rather than a view; its own root is the view found under
   * R.id.layout_brands_header.
   */
  @NonNull
  public final ItemBrandsPositionBinding layoutBrandsHeader;

  @NonNull
  public final RCImageView rcBack;

  @NonNull
  public final AppCompatTextView textFulllengthOne;

  @NonNull
  public final AppCompatTextView textIntroduce;

  @NonNull
  public final AppCompatTextView textNumberFollower;

  private LayoutBrandsHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView imageBrandsAdvertising, @NonNull ConstraintLayout layoutBrands,
      @NonNull ItemBrandsPositionBinding layoutBrandsHeader, @NonNull RCImageView rcBack,
      @NonNull AppCompatTextView textFulllengthOne, @NonNull AppCompatTextView textIntroduce,
      @NonNull AppCompatTextView textNumberFollower) {
    this.rootView = rootView;
    this.imageBrandsAdvertising = imageBrandsAdvertising;
    this.layoutBrands = layoutBrands;
    this.layoutBrandsHeader = layoutBrandsHeader;
    this.rcBack = rcBack;
    this.textFulllengthOne = textFulllengthOne;
    this.textIntroduce = textIntroduce;
    this.textNumberFollower = textNumberFollower;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrandsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrandsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the root is attached below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_brands_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrandsHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.image_brands_advertising;
      missingName = "imageBrandsAdvertising";
      RCImageView imageBrandsAdvertising = rootView.findViewById(id);
      if (imageBrandsAdvertising == null) {
        break missingId;
      }

      id = R.id.layout_brands;
      missingName = "layoutBrands";
      ConstraintLayout layoutBrands = rootView.findViewById(id);
      if (layoutBrands == null) {
        break missingId;
      }

      id = R.id.layout_brands_header;
      missingName = "layoutBrandsHeader";
      // Found as a plain View because it is only the root handed to the nested bind below, not a
      // field of this class.
      View layoutBrandsHeader = rootView.findViewById(id);
      if (layoutBrandsHeader == null) {
        break missingId;
      }
      // This runs before rc_back is checked, so any exception thrown by the nested bind propagates
      // from here, and the missing-view exception at the end of this method is never reached for
      // the remaining children.
      ItemBrandsPositionBinding binding_layoutBrandsHeader = ItemBrandsPositionBinding.bind(layoutBrandsHeader);

      id = R.id.rc_back;
      missingName = "rcBack";
      // RCImageView is a third-party image view; the cast is checked on assignment, so a view of
      // another class under rc_back throws ClassCastException.
      RCImageView rcBack = rootView.findViewById(id);
      if (rcBack == null) {
        break missingId;
      }

      id = R.id.text_fulllength_one;
      missingName = "textFulllengthOne";
      AppCompatTextView textFulllengthOne = rootView.findViewById(id);
      if (textFulllengthOne == null) {
        break missingId;
      }

      id = R.id.text_introduce;
      missingName = "textIntroduce";
      AppCompatTextView textIntroduce = rootView.findViewById(id);
      if (textIntroduce == null) {
        break missingId;
      }

      id = R.id.text_number_follower;
      missingName = "textNumberFollower";
      AppCompatTextView textNumberFollower = rootView.findViewById(id);
      if (textNumberFollower == null) {
        break missingId;
      }

      // The nested binding is passed where the found header view would go, so callers reach the
      // header's children through layoutBrandsHeader.
      return new LayoutBrandsHeadBinding((ConstraintLayout) rootView, imageBrandsAdvertising,
          layoutBrands, binding_layoutBrandsHeader, rcBack, textFulllengthOne, textIntroduce,
          textNumberFollower);
    }
    // Only the seven lookups in this block lead here; for example, a root missing text_introduce
    // but having the views checked before it reports "textIntroduce".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
