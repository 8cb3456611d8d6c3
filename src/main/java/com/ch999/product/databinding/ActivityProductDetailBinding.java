/*
 * Binds the views of the activity_product_detail layout to typed, non-null final fields, so
 * callers never have to call findViewById themselves. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each ID in a fixed order. If every view is found, it
 * builds an immutable holder; if not, it throws and names the first view it could not find.
 * Callers keep the returned instance, install getRoot as the screen's content, and reach child
 * views through the public fields.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.ch999.product.customize.NoScrollViewPager;

public final class ActivityProductDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies ViewBinding with the layout's
   * root FrameLayout rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addToCart;

  @NonNull
  public final ImageView animView;

  @NonNull
  public final View btline;

  @NonNull
  public final TextView buyNow;

  @NonNull
  public final LinearLayout cart;

  @NonNull
  public final View cartBadgeHookView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout customerFav;

  @NonNull
  public final LinearLayout customerService;

  /**
   * Holds the ViewStub itself. ViewStub removes itself from the hierarchy when it is inflated, so
   * this field still points at the detached stub afterwards, and the inflated view has to be taken
   * from the stub's inflate() result.
   */
  @NonNull
  public final ViewStub electronicCigarettesVStub;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final LinearLayout llCartBadge;

  @NonNull
  public final FrameLayout mainBackground;

  @NonNull
  public final RelativeLayout rlCart;

  @NonNull
  public final View tbline;

  @NonNull
  public final Toolbar toolbar1;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final View toolbarview;

  @NonNull
  public final TextView tvBadgeview;

  @NonNull
  public final TextView tvCart;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final NoScrollViewPager vp;

  private ActivityProductDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView addToCart,
      @NonNull ImageView animView, @NonNull View btline, @NonNull TextView buyNow,
      @NonNull LinearLayout cart, @NonNull View cartBadgeHookView, @NonNull FrameLayout content,
      @NonNull LinearLayout customerFav, @NonNull LinearLayout customerService,
      @NonNull ViewStub electronicCigarettesVStub, @NonNull View fakeStatusBar,
      @NonNull LinearLayout footer, @NonNull ImageView ivCart, @NonNull ImageView ivCollection,
      @NonNull ImageView ivCustomerService, @NonNull LinearLayout llCartBadge,
      @NonNull FrameLayout mainBackground, @NonNull RelativeLayout rlCart, @NonNull View tbline,
      @NonNull Toolbar toolbar1, @NonNull Toolbar toolbar2, @NonNull View toolbarview,
      @NonNull TextView tvBadgeview, @NonNull TextView tvCart, @NonNull TextView tvCollect,
      @NonNull TextView tvCustomerService, @NonNull TextView tvStatus,
      @NonNull NoScrollViewPager vp) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.animView = animView;
    this.btline = btline;
    this.buyNow = buyNow;
    this.cart = cart;
    this.cartBadgeHookView = cartBadgeHookView;
    this.content = content;
    this.customerFav = customerFav;
    this.customerService = customerService;
    this.electronicCigarettesVStub = electronicCigarettesVStub;
    this.fakeStatusBar = fakeStatusBar;
    this.footer = footer;
    this.ivCart = ivCart;
    this.ivCollection = ivCollection;
    this.ivCustomerService = ivCustomerService;
    this.llCartBadge = llCartBadge;
    this.mainBackground = mainBackground;
    this.rlCart = rlCart;
    this.tbline = tbline;
    this.toolbar1 = toolbar1;
    this.toolbar2 = toolbar2;
    this.toolbarview = toolbarview;
    this.tvBadgeview = tvBadgeview;
    this.tvCart = tvCart;
    this.tvCollect = tvCollect;
    this.tvCustomerService = tvCustomerService;
    this.tvStatus = tvStatus;
    this.vp = vp;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the root's real type
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add or set the root itself.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent is used only to build layout params;
    // attaching is done by the explicit addView below, and either way the value passed to bind is
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // Names the view whose lookup failed. The labeled block below sets it before each lookup, so
    // when the block is left by break it still holds that view's name.
    String missingId;
    // Each lookup that returns null breaks out of this block and falls through to the throw after
    // it; only a complete run reaches the return inside.
    missingId: {
      // Lookups run in field order and stop at the first null, so when several views are absent
      // only the earliest one is reported.
      missingId = "addToCart";
      TextView addToCart = rootView.findViewById(R.id.add_to_cart);
      if (addToCart == null) {
        break missingId;
      }

      missingId = "animView";
      ImageView animView = rootView.findViewById(R.id.anim_view);
      if (animView == null) {
        break missingId;
      }

      missingId = "btline";
      View btline = rootView.findViewById(R.id.btline);
      if (btline == null) {
        break missingId;
      }

      missingId = "buyNow";
      TextView buyNow = rootView.findViewById(R.id.buy_now);
      if (buyNow == null) {
        break missingId;
      }

      missingId = "cart";
      LinearLayout cart = rootView.findViewById(R.id.cart);
      if (cart == null) {
        break missingId;
      }

      missingId = "cartBadgeHookView";
      View cartBadgeHookView = rootView.findViewById(R.id.cart_badge_hook_view);
      if (cartBadgeHookView == null) {
        break missingId;
      }

      missingId = "content";
      FrameLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "customerFav";
      LinearLayout customerFav = rootView.findViewById(R.id.customer_fav);
      if (customerFav == null) {
        break missingId;
      }

      missingId = "customerService";
      LinearLayout customerService = rootView.findViewById(R.id.customer_service);
      if (customerService == null) {
        break missingId;
      }

      missingId = "electronicCigarettesVStub";
      // The stub has to be found here, before it is inflated; once inflated it is no longer in the
      // tree and this lookup would return null.
      ViewStub electronicCigarettesVStub = rootView.findViewById(R.id.electronic_cigarettes_vStub);
      if (electronicCigarettesVStub == null) {
        break missingId;
      }

      missingId = "fakeStatusBar";
      View fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
      if (fakeStatusBar == null) {
        break missingId;
      }

      missingId = "footer";
      LinearLayout footer = rootView.findViewById(R.id.footer);
      if (footer == null) {
        break missingId;
      }

      missingId = "ivCart";
      ImageView ivCart = rootView.findViewById(R.id.iv_cart);
      if (ivCart == null) {
        break missingId;
      }

      missingId = "ivCollection";
      ImageView ivCollection = rootView.findViewById(R.id.iv_collection);
      if (ivCollection == null) {
        break missingId;
      }

      missingId = "ivCustomerService";
      ImageView ivCustomerService = rootView.findViewById(R.id.iv_customer_service);
      if (ivCustomerService == null) {
        break missingId;
      }

      missingId = "llCartBadge";
      LinearLayout llCartBadge = rootView.findViewById(R.id.ll_cart_badge);
      if (llCartBadge == null) {
        break missingId;
      }

      missingId = "mainBackground";
      FrameLayout mainBackground = rootView.findViewById(R.id.main_background);
      if (mainBackground == null) {
        break missingId;
      }

      missingId = "rlCart";
      RelativeLayout rlCart = rootView.findViewById(R.id.rl_cart);
      if (rlCart == null) {
        break missingId;
      }

      missingId = "tbline";
      View tbline = rootView.findViewById(R.id.tbline);
      if (tbline == null) {
        break missingId;
      }

      missingId = "toolbar1";
      Toolbar toolbar1 = rootView.findViewById(R.id.toolbar1);
      if (toolbar1 == null) {
        break missingId;
      }

      missingId = "toolbar2";
      Toolbar toolbar2 = rootView.findViewById(R.id.toolbar2);
      if (toolbar2 == null) {
        break missingId;
      }

      missingId = "toolbarview";
      View toolbarview = rootView.findViewById(R.id.toolbarview);
      if (toolbarview == null) {
        break missingId;
      }

      missingId = "tvBadgeview";
      TextView tvBadgeview = rootView.findViewById(R.id.tv_badgeview);
      if (tvBadgeview == null) {
        break missingId;
      }

      // Example: if every view up to tvBadgeview is found but no view has the ID tv_cart,
      // missingId is "tvCart" at the break, and the exception reads "Missing required view with
      // ID: tvCart".
      missingId = "tvCart";
      TextView tvCart = rootView.findViewById(R.id.tv_cart);
      if (tvCart == null) {
        break missingId;
      }

      missingId = "tvCollect";
      TextView tvCollect = rootView.findViewById(R.id.tv_collect);
      if (tvCollect == null) {
        break missingId;
      }

      missingId = "tvCustomerService";
      TextView tvCustomerService = rootView.findViewById(R.id.tv_customer_service);
      if (tvCustomerService == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "vp";
      NoScrollViewPager vp = rootView.findViewById(R.id.vp);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other root type fails here with
      // ClassCastException rather than the NullPointerException below.
      return new ActivityProductDetailBinding((FrameLayout) rootView, addToCart, animView, btline,
          buyNow, cart, cartBadgeHookView, content, customerFav, customerService,
          electronicCigarettesVStub, fakeStatusBar, footer, ivCart, ivCollection,
          ivCustomerService, llCartBadge, mainBackground, rlCart, tbline, toolbar1, toolbar2,
          toolbarview, tvBadgeview, tvCart, tvCollect, tvCustomerService, tvStatus, vp);
    }
    // Reached only through a break, so missingId always holds the name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
