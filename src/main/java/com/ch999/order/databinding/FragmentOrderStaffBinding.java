/*
 * Gives typed access to the views of the order staff layout, whose root is a RelativeLayout. The
 * inflate overloads build the layout from R.layout.fragment_order_staff and delegate to bind. bind
 * resolves twenty-six children and passes them to the private constructor. Among those children
 * are views from the imported rating bar, circle image and tag group libraries. The instance holds
 * only final references into that one tree and carries no other state.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.order.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.willy.ratingbar.ScaleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import me.gujun.android.taggroup.TagGroup;

public final class FragmentOrderStaffBinding implements ViewBinding {
  /**
   * A RelativeLayout rather than the LinearLayout used by the evaluate layout; bind casts to this
   * type, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dashView;

  @NonNull
  public final LinearLayout dashView2;

  @NonNull
  public final LinearLayout dashView3;

  /**
   * Typed as plain View, so a view of any class with this id passes the lookup, but only View
   * methods are available without a cast.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivTousu;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final LinearLayout llApps;

  @NonNull
  public final LinearLayout llAreaRed;

  @NonNull
  public final LinearLayout llCharts;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llRewardList;

  @NonNull
  public final LinearLayout llTousu;

  @NonNull
  public final LoadingLayout loadingLayout;

  /**
   * The element with id rb_level must be a ScaleRatingBar or a subclass; otherwise the assignment
   * in bind throws ClassCastException before the null check runs.
   */
  @NonNull
  public final ScaleRatingBar rbLevel;

  @NonNull
  public final CircleImageView staffIcon;

  @NonNull
  public final TagGroup tagGroup;

  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final TextView tvCharts;

  @NonNull
  public final TextView tvDstitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayOther;

  @NonNull
  public final TextView tvPayinfoDesc;

  @NonNull
  public final TextView tvRewardCount;

  @NonNull
  public final TextView tvStaffAddr;

  /**
   * Twenty-seven parameters: the root first, then the children in field order; only bind calls it,
   * after every value has been checked for null.
   */
  private FragmentOrderStaffBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dashView, @NonNull LinearLayout dashView2,
      @NonNull LinearLayout dashView3, @NonNull View fakeStatusBar, @NonNull ImageView ivChat,
      @NonNull ImageView ivTousu, @NonNull RelativeLayout layoutName, @NonNull LinearLayout llApps,
      @NonNull LinearLayout llAreaRed, @NonNull LinearLayout llCharts, @NonNull LinearLayout llChat,
      @NonNull LinearLayout llLevel, @NonNull LinearLayout llRewardList,
      @NonNull LinearLayout llTousu, @NonNull LoadingLayout loadingLayout,
      @NonNull ScaleRatingBar rbLevel, @NonNull CircleImageView staffIcon,
      @NonNull TagGroup tagGroup, @NonNull MDToolbar toolbar, @NonNull TextView tvCharts,
      @NonNull TextView tvDstitle, @NonNull TextView tvName, @NonNull TextView tvPayOther,
      @NonNull TextView tvPayinfoDesc, @NonNull TextView tvRewardCount,
      @NonNull TextView tvStaffAddr) {
    this.rootView = rootView;
    this.dashView = dashView;
    this.dashView2 = dashView2;
    this.dashView3 = dashView3;
    this.fakeStatusBar = fakeStatusBar;
    this.ivChat = ivChat;
    this.ivTousu = ivTousu;
    this.layoutName = layoutName;
    this.llApps = llApps;
    this.llAreaRed = llAreaRed;
    this.llCharts = llCharts;
    this.llChat = llChat;
    this.llLevel = llLevel;
    this.llRewardList = llRewardList;
    this.llTousu = llTousu;
    this.loadingLayout = loadingLayout;
    this.rbLevel = rbLevel;
    this.staffIcon = staffIcon;
    this.tagGroup = tagGroup;
    this.toolbar = toolbar;
    this.tvCharts = tvCharts;
    this.tvDstitle = tvDstitle;
    this.tvName = tvName;
    this.tvPayOther = tvPayOther;
    this.tvPayinfoDesc = tvPayinfoDesc;
    this.tvRewardCount = tvRewardCount;
    this.tvStaffAddr = tvStaffAddr;
  }

  /**
   * Returns RelativeLayout, so the narrowed type is available to callers without casting the
   * result.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters and attachment is always false, so the value
    // handed to bind is the new root, never the parent; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_order_staff, parent, false);
    // A true flag with a null parent fails at addView; the single-argument overload always passes
    // false and null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderStaffBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    int id;
    String missingId;
    // A break from any lookup jumps past the return to the throw, with missingId still holding the
    // name set just before that lookup.
    missingId: {
      id = R.id.dash_view;
      missingId = "dashView";
      // findViewById checks rootView itself and its descendants; if the id occurs more than once,
      // whichever match it finds first is bound.
      LinearLayout dashView = rootView.findViewById(id);
      if (dashView == null) {
        break missingId;
      }

      // The ids dash_view, dash_view_2 and dash_view_3 are looked up separately, so all three must
      // exist even though they share a type and name stem.
      id = R.id.dash_view_2;
      missingId = "dashView2";
      LinearLayout dashView2 = rootView.findViewById(id);
      if (dashView2 == null) {
        break missingId;
      }

      id = R.id.dash_view_3;
      missingId = "dashView3";
      LinearLayout dashView3 = rootView.findViewById(id);
      if (dashView3 == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      missingId = "fakeStatusBar";
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      missingId = "ivChat";
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_tousu;
      missingId = "ivTousu";
      ImageView ivTousu = rootView.findViewById(id);
      if (ivTousu == null) {
        break missingId;
      }

      id = R.id.layout_name;
      missingId = "layoutName";
      RelativeLayout layoutName = rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.ll_apps;
      missingId = "llApps";
      LinearLayout llApps = rootView.findViewById(id);
      if (llApps == null) {
        break missingId;
      }

      id = R.id.ll_area_red;
      missingId = "llAreaRed";
      LinearLayout llAreaRed = rootView.findViewById(id);
      if (llAreaRed == null) {
        break missingId;
      }

      id = R.id.ll_charts;
      missingId = "llCharts";
      LinearLayout llCharts = rootView.findViewById(id);
      if (llCharts == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      missingId = "llChat";
      LinearLayout llChat = rootView.findViewById(id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_level;
      missingId = "llLevel";
      LinearLayout llLevel = rootView.findViewById(id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_reward_list;
      missingId = "llRewardList";
      LinearLayout llRewardList = rootView.findViewById(id);
      if (llRewardList == null) {
        break missingId;
      }

      id = R.id.ll_tousu;
      missingId = "llTousu";
      LinearLayout llTousu = rootView.findViewById(id);
      if (llTousu == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      missingId = "loadingLayout";
      LoadingLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rb_level;
      missingId = "rbLevel";
      ScaleRatingBar rbLevel = rootView.findViewById(id);
      if (rbLevel == null) {
        break missingId;
      }

      id = R.id.staff_icon;
      missingId = "staffIcon";
      CircleImageView staffIcon = rootView.findViewById(id);
      if (staffIcon == null) {
        break missingId;
      }

      // The element must be a TagGroup from the imported tag library or a subclass for the cast in
      // this assignment to succeed.
      id = R.id.tag_group;
      missingId = "tagGroup";
      TagGroup tagGroup = rootView.findViewById(id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      missingId = "toolbar";
      MDToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_charts;
      missingId = "tvCharts";
      TextView tvCharts = rootView.findViewById(id);
      if (tvCharts == null) {
        break missingId;
      }

      id = R.id.tv_dstitle;
      missingId = "tvDstitle";
      TextView tvDstitle = rootView.findViewById(id);
      if (tvDstitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // tvPayOther is checked before tvPayinfoDesc, matching field order, so when both are missing
      // the error names tvPayOther.
      id = R.id.tv_pay_other;
      missingId = "tvPayOther";
      TextView tvPayOther = rootView.findViewById(id);
      if (tvPayOther == null) {
        break missingId;
      }

      id = R.id.tv_payinfo_desc;
      missingId = "tvPayinfoDesc";
      TextView tvPayinfoDesc = rootView.findViewById(id);
      if (tvPayinfoDesc == null) {
        break missingId;
      }

      id = R.id.tv_reward_count;
      missingId = "tvRewardCount";
      TextView tvRewardCount = rootView.findViewById(id);
      if (tvRewardCount == null) {
        break missingId;
      }

      id = R.id.tv_staff_addr;
      missingId = "tvStaffAddr";
      TextView tvStaffAddr = rootView.findViewById(id);
      if (tvStaffAddr == null) {
        break missingId;
      }

      // The order must mirror the constructor's parameters; most are LinearLayout or TextView, so
      // a swap compiles silently and binds the wrong views.
      return new FragmentOrderStaffBinding((RelativeLayout) rootView, dashView, dashView2, dashView3,
          fakeStatusBar, ivChat, ivTousu, layoutName, llApps, llAreaRed, llCharts, llChat, llLevel,
          llRewardList, llTousu, loadingLayout, rbLevel, staffIcon, tagGroup, toolbar, tvCharts,
          tvDstitle, tvName, tvPayOther, tvPayinfoDesc, tvRewardCount, tvStaffAddr);
    }
    // E.g. an absent staff_icon view yields "Missing required view with ID: staffIcon", and no
    // lookup after that one runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
