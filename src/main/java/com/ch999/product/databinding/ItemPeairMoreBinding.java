/*
 * Binds the item_peair_more layout, whose root is a ConstraintLayout, to eight typed children: two
 * plain View lines, two TextImageView instances and four AppCompatTextView instances. The inflate
 * overloads build the tree from that layout and hand its root to bind. bind checks each child in a
 * fixed order and constructs the instance only when all eight are found; otherwise it throws a
 * NullPointerException naming the first missing one. Unlike the other item bindings, getRoot
 * returns a ConstraintLayout.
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

import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;

public final class ItemPeairMoreBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under R.id.endLine satisfies the lookup; the same holds
   * for titleLine.
   */
  @NonNull
  public final View endLine;

  @NonNull
  public final TextImageView textCallPhone;

  @NonNull
  public final AppCompatTextView textCheckMorePeair;

  @NonNull
  public final TextImageView textNaviteAddress;

  @NonNull
  public final AppCompatTextView textPeairAddress;

  @NonNull
  public final AppCompatTextView textPeairName;

  @NonNull
  public final AppCompatTextView textPeairTitle;

  @NonNull
  public final View titleLine;

  /**
   * Parameters follow the same order as the lookups in bind. Four share the AppCompatTextView type
   * and two share TextImageView, so swapping two of the same type at the call site compiles and
   * binds the wrong views.
   */
  private ItemPeairMoreBinding(@NonNull ConstraintLayout rootView, @NonNull View endLine,
      @NonNull TextImageView textCallPhone, @NonNull AppCompatTextView textCheckMorePeair,
      @NonNull TextImageView textNaviteAddress, @NonNull AppCompatTextView textPeairAddress,
      @NonNull AppCompatTextView textPeairName, @NonNull AppCompatTextView textPeairTitle,
      @NonNull View titleLine) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.textCallPhone = textCallPhone;
    this.textCheckMorePeair = textCheckMorePeair;
    this.textNaviteAddress = textNaviteAddress;
    this.textPeairAddress = textPeairAddress;
    this.textPeairName = textPeairName;
    this.textPeairTitle = textPeairTitle;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeairMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeairMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters at this step; inflate with
    // attachToRoot true would return the parent instead of the item, so addView below attaches it
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_peair_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeairMoreBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its field name in missingId, so a break leaves the name of the
    // failing child. For example, if textPeairName and titleLine are both missing, checking stops
    // at the sixth lookup and the message ends in "textPeairName".
    missingId: {
      missingId = "endLine";
      View endLine = rootView.findViewById(R.id.endLine);
      if (endLine == null) {
        break missingId;
      }

      missingId = "textCallPhone";
      // The generic findViewById result is cast to TextImageView at this assignment, so a view of
      // another class carrying this ID throws ClassCastException instead of reaching the null
      // check.
      TextImageView textCallPhone = rootView.findViewById(R.id.textCallPhone);
      if (textCallPhone == null) {
        break missingId;
      }

      missingId = "textCheckMorePeair";
      AppCompatTextView textCheckMorePeair = rootView.findViewById(R.id.textCheckMorePeair);
      if (textCheckMorePeair == null) {
        break missingId;
      }

      missingId = "textNaviteAddress";
      TextImageView textNaviteAddress = rootView.findViewById(R.id.textNaviteAddress);
      if (textNaviteAddress == null) {
        break missingId;
      }

      missingId = "textPeairAddress";
      AppCompatTextView textPeairAddress = rootView.findViewById(R.id.textPeairAddress);
      if (textPeairAddress == null) {
        break missingId;
      }

      missingId = "textPeairName";
      AppCompatTextView textPeairName = rootView.findViewById(R.id.textPeairName);
      if (textPeairName == null) {
        break missingId;
      }

      missingId = "textPeairTitle";
      AppCompatTextView textPeairTitle = rootView.findViewById(R.id.textPeairTitle);
      if (textPeairTitle == null) {
        break missingId;
      }

      missingId = "titleLine";
      View titleLine = rootView.findViewById(R.id.titleLine);
      if (titleLine == null) {
        break missingId;
      }

      // All eight children were found, so the fields are non-null; the root must itself be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new ItemPeairMoreBinding((ConstraintLayout) rootView, endLine, textCallPhone,
          textCheckMorePeair, textNaviteAddress, textPeairAddress, textPeairName, textPeairTitle,
          titleLine);
    }
    // Reached only through a break, so missingId always holds the name of a child whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
