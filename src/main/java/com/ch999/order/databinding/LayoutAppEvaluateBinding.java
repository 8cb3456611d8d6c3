/*
 * Binds a layout_app_evaluate layout made of an EditText, two container layouts, a TextView, and
 * an included layout wrapped in its own ItemEvaluateSelectTagBinding. inflate builds the tree and
 * passes it to bind, which finds each view by ID in field order. For fl_pririlix_tag, bind finds
 * the included root as a plain View and hands it to ItemEvaluateSelectTagBinding.bind before
 * continuing. All five must be present, or a NullPointerException names the first missing field.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class LayoutAppEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText RecommendContent;

  /**
   * Holds a nested binding rather than a view, built from the view found at R.id.fl_pririlix_tag.
   * Callers reach the included layout's children through this field.
   */
  @NonNull
  public final ItemEvaluateSelectTagBinding flPririlixTag;

  @NonNull
  public final LinearLayout friendRecommendationLinear;

  @NonNull
  public final RelativeLayout recRecommendationLayout;

  @NonNull
  public final TextView tvRecommendTips;

  private LayoutAppEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText RecommendContent, @NonNull ItemEvaluateSelectTagBinding flPririlixTag,
      @NonNull LinearLayout friendRecommendationLinear,
      @NonNull RelativeLayout recRecommendationLayout, @NonNull TextView tvRecommendTips) {
    this.rootView = rootView;
    this.RecommendContent = RecommendContent;
    this.flPririlixTag = flPririlixTag;
    this.friendRecommendationLinear = friendRecommendationLinear;
    this.recRecommendationLayout = recRecommendationLayout;
    this.tvRecommendTips = tvRecommendTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout parameters during inflation and is attached only when attachToParent
   * is true, in which case it must be non-null.
   */
  @NonNull
  public static LayoutAppEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppEvaluateBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "RecommendContent";
      EditText RecommendContent = rootView.findViewById(R.id.RecommendContent);
      if (RecommendContent == null) {
        break missingId;
      }

      missingId = "flPririlixTag";
      // Looked up as a plain View because only the nested binding needs a concrete type. The null
      // check comes first so the nested bind call never receives null.
      View flPririlixTag = rootView.findViewById(R.id.fl_pririlix_tag);
      if (flPririlixTag == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is already created even when a
      // later view such as tv_recommend_tips turns out to be missing and bind throws.
      ItemEvaluateSelectTagBinding binding_flPririlixTag = ItemEvaluateSelectTagBinding.bind(flPririlixTag);

      missingId = "friendRecommendationLinear";
      LinearLayout friendRecommendationLinear = rootView.findViewById(R.id.friendRecommendationLinear);
      if (friendRecommendationLinear == null) {
        break missingId;
      }

      missingId = "recRecommendationLayout";
      RelativeLayout recRecommendationLayout = rootView.findViewById(R.id.recRecommendationLayout);
      if (recRecommendationLayout == null) {
        break missingId;
      }

      missingId = "tvRecommendTips";
      TextView tvRecommendTips = rootView.findViewById(R.id.tv_recommend_tips);
      if (tvRecommendTips == null) {
        break missingId;
      }

      // The outer root must be a LinearLayout, or this cast throws ClassCastException after all
      // lookups and the nested bind have run.
      return new LayoutAppEvaluateBinding((LinearLayout) rootView, RecommendContent,
          binding_flPririlixTag, friendRecommendationLinear, recRecommendationLayout, tvRecommendTips);
    }
    // For example "Missing required view with ID: flPririlixTag" when the included root is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
