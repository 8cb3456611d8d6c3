/*
 * Binds the staff score item layout: a LinearLayout with hint texts, a title row, a score info
 * row, a CustomRatingBar and an included tag pager block. bind resolves the children in a fixed
 * order and wraps the fl_tag child in its own ItemEvaluateSelectTagBinding. Callers reach the
 * pager and indicator through flTag rather than directly. Every child is required, and the first
 * absent one stops the bind.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;
import com.ch999.order.view.CustomRatingBar;

public final class ItemEvaluateStaffScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested holder for the fl_tag child, built by ItemEvaluateSelectTagBinding.bind rather than
   * stored as a plain view.
   */
  @NonNull
  public final ItemEvaluateSelectTagBinding flTag;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView hintSecond;

  @NonNull
  public final LinearLayout llHintTitle;

  @NonNull
  public final LinearLayout llScoreInfo;

  @NonNull
  public final CustomRatingBar rbLevel;

  @NonNull
  public final TextView tvHintTitle;

  private ItemEvaluateStaffScoreBinding(@NonNull LinearLayout rootView,
      @NonNull ItemEvaluateSelectTagBinding flTag, @NonNull TextView hint,
      @NonNull TextView hintSecond, @NonNull LinearLayout llHintTitle,
      @NonNull LinearLayout llScoreInfo, @NonNull CustomRatingBar rbLevel,
      @NonNull TextView tvHintTitle) {
    this.rootView = rootView;
    this.flTag = flTag;
    this.hint = hint;
    this.hintSecond = hintSecond;
    this.llHintTitle = llHintTitle;
    this.llScoreInfo = llScoreInfo;
    this.rbLevel = rbLevel;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateStaffScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateStaffScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate unattached so the returned view is this item's root. Attaching with a null parent
    // would fail at addView.
    View root = inflater.inflate(R.layout.item_evaluate_staff_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateStaffScoreBinding bind(@NonNull View rootView) {
    int id;
    String name;
    missingId: {
      id = R.id.fl_tag;
      name = "flTag";
      // Typed as View because it is handed to the nested bind, which casts it to FrameLayout and
      // finds its children itself.
      View flTag = rootView.findViewById(id);
      if (flTag == null) {
        break missingId;
      }
      // This runs before the remaining lookups here. So a broken tag block throws the nested
      // binding's exception, naming indicator or viewPage, even if later views such as hint are
      // also missing.
      ItemEvaluateSelectTagBinding binding_flTag = ItemEvaluateSelectTagBinding.bind(flTag);

      id = R.id.hint;
      name = "hint";
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.hint_second;
      name = "hintSecond";
      TextView hintSecond = rootView.findViewById(id);
      if (hintSecond == null) {
        break missingId;
      }

      id = R.id.ll_hint_title;
      name = "llHintTitle";
      LinearLayout llHintTitle = rootView.findViewById(id);
      if (llHintTitle == null) {
        break missingId;
      }

      id = R.id.ll_score_info;
      name = "llScoreInfo";
      LinearLayout llScoreInfo = rootView.findViewById(id);
      if (llScoreInfo == null) {
        break missingId;
      }

      id = R.id.rb_level;
      name = "rbLevel";
      CustomRatingBar rbLevel = rootView.findViewById(id);
      if (rbLevel == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      name = "tvHintTitle";
      TextView tvHintTitle = rootView.findViewById(id);
      if (tvHintTitle == null) {
        break missingId;
      }

      // binding_flTag is stored in place of the raw fl_tag view, and its getRoot returns that
      // view.
      return new ItemEvaluateStaffScoreBinding((LinearLayout) rootView, binding_flTag, hint,
          hintSecond, llHintTitle, llScoreInfo, rbLevel, tvHintTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
