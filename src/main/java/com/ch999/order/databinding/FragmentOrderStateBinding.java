/*
 * Holds typed references to the views of the fragment_order_state layout, so callers reach each
 * view through a field instead of by ID. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up every required view by ID in a fixed order, then either returns
 * a fully populated instance or throws naming the first view it could not find. Instances never
 * change: the private constructor is called only from bind, and each field is assigned once there.
 * The layout's root must be a LinearLayout, because bind casts it and getRoot returns it with that
 * type.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps2d.MapView;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ticketview.TicketView;
import com.ch999.order.R;
import com.example.ricky.loadinglayout.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentOrderStateBinding implements ViewBinding {
  /**
   * The view passed to bind, kept so getRoot can hand it back. It is cast to LinearLayout only
   * after every child lookup has succeeded, so a root of another type fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountCounting;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout deliverCompanyArea;

  @NonNull
  public final TextView deliverCompanyName;

  @NonNull
  public final TextView deliverCompanyNameText;

  @NonNull
  public final TextView deliverCompanyPhone;

  @NonNull
  public final TextView deliverCompanyPhoneText;

  @NonNull
  public final TextView deliverId;

  @NonNull
  public final TextView deliverIdText;

  @NonNull
  public final RecyclerView deliverMessageLinks;

  /**
   * Declared as plain View, so any widget class carrying the fake_status_bar ID passes this
   * lookup. The other fields need a view whose class is assignable to their declared type.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final TextView pririlixTag;

  @NonNull
  public final LinearLayout llInsideArea;

  @NonNull
  public final LinearLayout llTitleArea;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final MapView mpvOrderstate;

  @NonNull
  public final ImageView msgBtn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView phoneCallBtn;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final TextView productId;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView secondSharpeLine;

  @NonNull
  public final LinearLayout serviceArea;

  @NonNull
  public final TextView serviceEvaluate;

  @NonNull
  public final CircleImageView serviceHeader;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView serviceStatus;

  @NonNull
  public final TextView serviceTitle;

  @NonNull
  public final LinearLayout swipeTarget;

  @NonNull
  public final TicketView ticketView;

  @NonNull
  public final TextView timeCounting;

  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final LinearLayout topArea;

  @NonNull
  public final TextView tvCopyId;

  /**
   * Private, so an instance can only come from bind, which has already checked that no argument is
   * null. The parameter order must match the argument order in bind's return statement. Many
   * neighbours share the type TextView, so a swapped pair would still compile but wire the wrong
   * view.
   */
  private FragmentOrderStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountCounting, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RelativeLayout deliverCompanyArea, @NonNull TextView deliverCompanyName,
      @NonNull TextView deliverCompanyNameText, @NonNull TextView deliverCompanyPhone,
      @NonNull TextView deliverCompanyPhoneText, @NonNull TextView deliverId,
      @NonNull TextView deliverIdText, @NonNull RecyclerView deliverMessageLinks,
      @NonNull View fakeStatusBar, @NonNull TextView pririlixTag, @NonNull LinearLayout llInsideArea,
      @NonNull LinearLayout llTitleArea, @NonNull LoadingLayout loadingLayout,
      @NonNull MapView mpvOrderstate, @NonNull ImageView msgBtn,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView phoneCallBtn,
      @NonNull RecyclerView photoList, @NonNull TextView productId,
      @NonNull RecyclerView recyclerView, @NonNull TextView secondSharpeLine,
      @NonNull LinearLayout serviceArea, @NonNull TextView serviceEvaluate,
      @NonNull CircleImageView serviceHeader, @NonNull TextView serviceName,
      @NonNull TextView serviceStatus, @NonNull TextView serviceTitle,
      @NonNull LinearLayout swipeTarget, @NonNull TicketView ticketView,
      @NonNull TextView timeCounting, @NonNull MDToolbar toolbar, @NonNull LinearLayout topArea,
      @NonNull TextView tvCopyId) {
    this.rootView = rootView;
    this.amountCounting = amountCounting;
    this.coordinatorLayout = coordinatorLayout;
    this.deliverCompanyArea = deliverCompanyArea;
    this.deliverCompanyName = deliverCompanyName;
    this.deliverCompanyNameText = deliverCompanyNameText;
    this.deliverCompanyPhone = deliverCompanyPhone;
    this.deliverCompanyPhoneText = deliverCompanyPhoneText;
    this.deliverId = deliverId;
    this.deliverIdText = deliverIdText;
    this.deliverMessageLinks = deliverMessageLinks;
    this.fakeStatusBar = fakeStatusBar;
    this.pririlixTag = pririlixTag;
    this.llInsideArea = llInsideArea;
    this.llTitleArea = llTitleArea;
    this.loadingLayout = loadingLayout;
    this.mpvOrderstate = mpvOrderstate;
    this.msgBtn = msgBtn;
    this.nestedScrollView = nestedScrollView;
    this.phoneCallBtn = phoneCallBtn;
    this.photoList = photoList;
    this.productId = productId;
    this.recyclerView = recyclerView;
    this.secondSharpeLine = secondSharpeLine;
    this.serviceArea = serviceArea;
    this.serviceEvaluate = serviceEvaluate;
    this.serviceHeader = serviceHeader;
    this.serviceName = serviceName;
    this.serviceStatus = serviceStatus;
    this.serviceTitle = serviceTitle;
    this.swipeTarget = swipeTarget;
    this.ticketView = ticketView;
    this.timeCounting = timeCounting;
    this.toolbar = toolbar;
    this.topArea = topArea;
    this.tvCopyId = tvCopyId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not turned into LayoutParams.
    // The result is detached and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent only supplies the
    // root's LayoutParams. If the inflater attached the view, it would return the parent, and bind
    // would then search and cast the wrong root.
    View root = inflater.inflate(R.layout.fragment_order_state, parent, false);
    // A true attachToParent needs a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The add happens before bind, so if bind throws, the new root stays attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root carries these IDs, not only one from inflate. findViewById
   * checks rootView itself and then its descendants, and returns the first match if an ID occurs
   * more than once.
   */
  @NonNull
  public static FragmentOrderStateBinding bind(@NonNull View rootView) {
    int id;
    // Every break sets missingId first and the normal path returns, so Java's definite-assignment
    // rule holds at the throw below.
    String missingId;
    // Leaves the block with the field name of the first view that is not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first absent ID. Example: if the layout
      // lacks only deliver_id and time_counting, the first seven lookups succeed and deliverId is
      // the first null. The message then reads "Missing required view with ID: deliverId", and
      // time_counting is never searched.
      id = R.id.amount_counting;
      // findViewById is generic, so the declared local type is what gets checked. A view with this
      // ID but of an unrelated class throws ClassCastException here instead of counting as
      // missing.
      TextView amountCounting = rootView.findViewById(id);
      if (amountCounting == null) {
        // missingId always holds the Java field name, not the resource name, for example
        // amountCounting rather than amount_counting.
        missingId = "amountCounting";
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        missingId = "coordinatorLayout";
        break missingId;
      }

      id = R.id.deliver_company_area;
      RelativeLayout deliverCompanyArea = rootView.findViewById(id);
      if (deliverCompanyArea == null) {
        missingId = "deliverCompanyArea";
        break missingId;
      }

      id = R.id.deliver_company_name;
      TextView deliverCompanyName = rootView.findViewById(id);
      if (deliverCompanyName == null) {
        missingId = "deliverCompanyName";
        break missingId;
      }

      id = R.id.deliver_company_name_text;
      TextView deliverCompanyNameText = rootView.findViewById(id);
      if (deliverCompanyNameText == null) {
        missingId = "deliverCompanyNameText";
        break missingId;
      }

      id = R.id.deliver_company_phone;
      TextView deliverCompanyPhone = rootView.findViewById(id);
      if (deliverCompanyPhone == null) {
        missingId = "deliverCompanyPhone";
        break missingId;
      }

      id = R.id.deliver_company_phone_text;
      TextView deliverCompanyPhoneText = rootView.findViewById(id);
      if (deliverCompanyPhoneText == null) {
        missingId = "deliverCompanyPhoneText";
        break missingId;
      }

      id = R.id.deliver_id;
      TextView deliverId = rootView.findViewById(id);
      if (deliverId == null) {
        missingId = "deliverId";
        break missingId;
      }

      id = R.id.deliver_id_text;
      TextView deliverIdText = rootView.findViewById(id);
      if (deliverIdText == null) {
        missingId = "deliverIdText";
        break missingId;
      }

      id = R.id.deliver_message_links;
      RecyclerView deliverMessageLinks = rootView.findViewById(id);
      if (deliverMessageLinks == null) {
        missingId = "deliverMessageLinks";
        break missingId;
      }

      id = R.id.fake_status_bar;
      // A null here ends binding just like a missing TextView would, even though any View type is
      // accepted.
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        missingId = "fakeStatusBar";
        break missingId;
      }

      id = R.id.pririlix_tag;
      TextView pririlixTag = rootView.findViewById(id);
      if (pririlixTag == null) {
        missingId = "pririlixTag";
        break missingId;
      }

      id = R.id.ll_inside_area;
      LinearLayout llInsideArea = rootView.findViewById(id);
      if (llInsideArea == null) {
        missingId = "llInsideArea";
        break missingId;
      }

      id = R.id.ll_title_area;
      LinearLayout llTitleArea = rootView.findViewById(id);
      if (llTitleArea == null) {
        missingId = "llTitleArea";
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        missingId = "loadingLayout";
        break missingId;
      }

      id = R.id.mpv_orderstate;
      // Only presence and class are checked; nothing here configures the map.
      MapView mpvOrderstate = rootView.findViewById(id);
      if (mpvOrderstate == null) {
        missingId = "mpvOrderstate";
        break missingId;
      }

      id = R.id.msg_btn;
      ImageView msgBtn = rootView.findViewById(id);
      if (msgBtn == null) {
        missingId = "msgBtn";
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        missingId = "nestedScrollView";
        break missingId;
      }

      id = R.id.phone_call_btn;
      ImageView phoneCallBtn = rootView.findViewById(id);
      if (phoneCallBtn == null) {
        missingId = "phoneCallBtn";
        break missingId;
      }

      id = R.id.photo_list;
      RecyclerView photoList = rootView.findViewById(id);
      if (photoList == null) {
        missingId = "photoList";
        break missingId;
      }

      id = R.id.product_id;
      TextView productId = rootView.findViewById(id);
      if (productId == null) {
        missingId = "productId";
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      id = R.id.second_sharpe_line;
      TextView secondSharpeLine = rootView.findViewById(id);
      if (secondSharpeLine == null) {
        missingId = "secondSharpeLine";
        break missingId;
      }

      id = R.id.service_area;
      LinearLayout serviceArea = rootView.findViewById(id);
      if (serviceArea == null) {
        missingId = "serviceArea";
        break missingId;
      }

      id = R.id.service_evaluate;
      TextView serviceEvaluate = rootView.findViewById(id);
      if (serviceEvaluate == null) {
        missingId = "serviceEvaluate";
        break missingId;
      }

      id = R.id.service_header;
      CircleImageView serviceHeader = rootView.findViewById(id);
      if (serviceHeader == null) {
        missingId = "serviceHeader";
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = rootView.findViewById(id);
      if (serviceName == null) {
        missingId = "serviceName";
        break missingId;
      }

      id = R.id.service_status;
      TextView serviceStatus = rootView.findViewById(id);
      if (serviceStatus == null) {
        missingId = "serviceStatus";
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = rootView.findViewById(id);
      if (serviceTitle == null) {
        missingId = "serviceTitle";
        break missingId;
      }

      id = R.id.swipe_target;
      LinearLayout swipeTarget = rootView.findViewById(id);
      if (swipeTarget == null) {
        missingId = "swipeTarget";
        break missingId;
      }

      id = R.id.ticket_view;
      TicketView ticketView = rootView.findViewById(id);
      if (ticketView == null) {
        missingId = "ticketView";
        break missingId;
      }

      id = R.id.time_counting;
      TextView timeCounting = rootView.findViewById(id);
      if (timeCounting == null) {
        missingId = "timeCounting";
        break missingId;
      }

      // The ID is the same word as the field, so the error message and resource name coincide for
      // this view only by spelling.
      id = R.id.toolbar;
      MDToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      id = R.id.top_area;
      LinearLayout topArea = rootView.findViewById(id);
      if (topArea == null) {
        missingId = "topArea";
        break missingId;
      }

      id = R.id.tv_copy_id;
      TextView tvCopyId = rootView.findViewById(id);
      if (tvCopyId == null) {
        missingId = "tvCopyId";
        break missingId;
      }

      // Reached only when all 35 lookups above returned non-null. The root cast happens last,
      // here.
      return new FragmentOrderStateBinding((LinearLayout) rootView, amountCounting,
          coordinatorLayout, deliverCompanyArea, deliverCompanyName, deliverCompanyNameText,
          deliverCompanyPhone, deliverCompanyPhoneText, deliverId, deliverIdText,
          deliverMessageLinks, fakeStatusBar, pririlixTag, llInsideArea, llTitleArea, loadingLayout,
          mpvOrderstate, msgBtn, nestedScrollView, phoneCallBtn, photoList, productId, recyclerView,
          secondSharpeLine, serviceArea, serviceEvaluate, serviceHeader, serviceName, serviceStatus,
          serviceTitle, swipeTarget, ticketView, timeCounting, toolbar, topArea, tvCopyId);
    }
    // Reached only by a break, so missingId is always set. Throwing instead of returning null
    // means a caller never holds a binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
