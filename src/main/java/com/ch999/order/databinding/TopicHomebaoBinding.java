/*
 * Gives typed access to the six child views of the topic_homebao layout under a FrameLayout root.
 * Both inflate overloads end in bind, as does wrapping an already inflated tree directly. bind
 * looks up every child by id and passes them to the private constructor. Once built, the binding
 * only holds final references, so its public fields point into the one view tree it was made from.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

public final class TopicHomebaoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGet;

  @NonNull
  public final ImageView fakeStatusBar;

  @NonNull
  public final ImageView ivHongbao;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvHongbao;

  private TopicHomebaoBinding(@NonNull FrameLayout rootView, @NonNull Button btnGet,
      @NonNull ImageView fakeStatusBar, @NonNull ImageView ivHongbao, @NonNull TextView tvDesc,
      @NonNull TextView tvDesc2, @NonNull TextView tvHongbao) {
    this.rootView = rootView;
    this.btnGet = btnGet;
    this.fakeStatusBar = fakeStatusBar;
    this.ivHongbao = ivHongbao;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.tvHongbao = tvHongbao;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicHomebaoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicHomebaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters resolve, but attaching is done by hand below, so
    // parent must not be null when attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.topic_homebao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicHomebaoBinding bind(@NonNull View rootView) {
    // Holds the field name reported when a required view is missing.
    String missingId;
    // Lookups run in field order and stop at the first null. For example, if tv_desc_2 is absent,
    // btnGet through tvDesc succeed, missingId becomes "tvDesc2", and the message ends with that
    // field name rather than the resource id.
    missingId: {
      missingId = "btnGet";
      Button btnGet = rootView.findViewById(R.id.btn_get);
      if (btnGet == null) {
        break missingId;
      }

      missingId = "fakeStatusBar";
      ImageView fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
      if (fakeStatusBar == null) {
        break missingId;
      }

      missingId = "ivHongbao";
      ImageView ivHongbao = rootView.findViewById(R.id.iv_hongbao);
      if (ivHongbao == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvDesc2";
      TextView tvDesc2 = rootView.findViewById(R.id.tv_desc_2);
      if (tvDesc2 == null) {
        break missingId;
      }

      missingId = "tvHongbao";
      TextView tvHongbao = rootView.findViewById(R.id.tv_hongbao);
      if (tvHongbao == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other type throws ClassCastException
      // here rather than a null-pointer error.
      return new TopicHomebaoBinding((FrameLayout) rootView, btnGet, fakeStatusBar, ivHongbao,
          tvDesc, tvDesc2, tvHongbao);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
