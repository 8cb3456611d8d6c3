/*
 * Holds typed references to the views of the fragment_product_detail_product_temp layout, so
 * callers can reach them without repeated lookups. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or hand an already inflated root to bind
 * directly. bind looks up every required id under the root in a fixed order and wraps each
 * included sub-layout in its own binding type. It then passes all results to the private
 * constructor. If any id is absent, it throws instead of returning a partial object, and after
 * construction every field is final.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.BubbleView;
import com.ch999.jiujibase.view.FlowLayout;
import com.ch999.product.R;
import com.ch999.product.widget.CustomTabText;
import com.ch999.product.widget.ProductBrandZoneView;

/**
 * Instances come only from bind, because the constructor is private, so every instance has passed
 * the full set of lookups and holds no null field. Nothing here changes a field after
 * construction.
 */
public final class FragmentProductDetailProductTempBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot. bind casts the root it receives to
   * LinearLayout, so a root of any other class fails with ClassCastException before a binding is
   * built.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A field typed as another binding class wraps a sub-layout. bind finds the sub-layout's root by
   * id and passes it to that class's own bind, so the inner views are reached through this
   * object's fields rather than directly from this class.
   */
  @NonNull
  public final StubAppointmentNumberBinding appointment;

  @NonNull
  public final RelativeLayout bannerStubAdvertisementContainer;

  @NonNull
  public final TextView chosen;

  @NonNull
  public final LayoutProductDetailDownpaymentBinding downPayment;

  @NonNull
  public final StubProductDetailAdvertisementBinding firstStubAdvertisement;

  @NonNull
  public final TextView firstTextArea;

  @NonNull
  public final RelativeLayout imagePagerContainer;

  /**
   * imageTextDetail, repairAddress and stubFixAccessories share one binding type. Each is still a
   * separate instance, bound to the view found under its own id.
   */
  @NonNull
  public final ItemProductDetailClickLabelSimpleBinding imageTextDetail;

  @NonNull
  public final ImageView imgImageBlack;

  @NonNull
  public final ImageView ivProductPriceBg;

  @NonNull
  public final ImageView ivSalesListRight;

  @NonNull
  public final ImageView ivSalesListTitle;

  @NonNull
  public final ImageView ivSalesListTrophy;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final FlowLayout layoutPriceTag;

  @NonNull
  public final LinearLayout ll3dView;

  @NonNull
  public final LinearLayout llAppointment;

  @NonNull
  public final LinearLayout llAppointmentStep;

  @NonNull
  public final ItemProductDetailAskeveryoneBinding llAskeveryone;

  @NonNull
  public final ItemProductBuyerPhotosBinding llBuyerPhotos;

  @NonNull
  public final LinearLayout llChosen;

  @NonNull
  public final LinearLayout llExclusive;

  @NonNull
  public final ItemProductRecommandFittingsBinding llRecommendFittings;

  @NonNull
  public final LinearLayout llRushSaleStep;

  @NonNull
  public final LinearLayout llRushStateArea;

  @NonNull
  public final LinearLayout llRushTagInfoArea;

  /**
   * Typed RelativeLayout even though other ll-prefixed fields are LinearLayout. bind assigns the
   * lookup result to this declared type, so the layout must hold a compatible view at this id.
   */
  @NonNull
  public final RelativeLayout llSalesList;

  @NonNull
  public final LinearLayout llSpecifications;

  @NonNull
  public final LinearLayout llUsedProduct;

  @NonNull
  public final LinearLayout llVipBlack;

  @NonNull
  public final ProductBrandZoneView productBrandZone;

  @NonNull
  public final LinearLayout productContentInfoArea;

  @NonNull
  public final LinearLayout productContentSkeleton1;

  @NonNull
  public final LinearLayout productContentSkeleton2;

  @NonNull
  public final CustomTabText productCustomTab;

  /**
   * Only the reference is stored; no adapter is set here, so code that pages through images must
   * attach one itself.
   */
  @NonNull
  public final ViewPager productImagePager;

  @NonNull
  public final TextView productInfo;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ItemProductDetailClickLabelSimpleBinding repairAddress;

  @NonNull
  public final ItemProductCommentBinding rlCommentCentent;

  /**
   * As with the other RecyclerView field, neither an adapter nor a layout manager is set here; the
   * user of this view must supply both before it shows anything.
   */
  @NonNull
  public final RecyclerView rlDepositTags;

  @NonNull
  public final RecyclerView rlSpecifications;

  @NonNull
  public final StubProductDetailRushBuyBinding rushBuy;

  @NonNull
  public final TextView salesList;

  @NonNull
  public final LinearLayout stubCommentTitle;

  @NonNull
  public final ItemProductDetailClickLabelSimpleBinding stubFixAccessories;

  @NonNull
  public final LinearLayout stubUsedProduct;

  @NonNull
  public final LinearLayout tagInfoArea;

  @NonNull
  public final TextView tvAppointmentInfo;

  @NonNull
  public final TextView tvAppointmentReminder;

  @NonNull
  public final BubbleView tvAppointmentStepTips;

  @NonNull
  public final TextView tvAppointmentTag;

  @NonNull
  public final TextView tvBlackPric;

  @NonNull
  public final TextView tvCommentPositiveRate;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEstimatedShipping;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvProductCouponHint;

  @NonNull
  public final TextView tvRushDescription;

  @NonNull
  public final TextView tvRushTag;

  @NonNull
  public final TextView tvRushTagOriginalPrice;

  @NonNull
  public final TextView tvUsedProductTitle;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final TextView warmPrompt;

  /**
   * Only stores its arguments. The parameter order must match the single call in bind exactly:
   * many parameters share a type, such as the dozens of TextViews, so a swapped pair would still
   * compile but would wire the wrong view to a field.
   */
  private FragmentProductDetailProductTempBinding(@NonNull LinearLayout rootView,
      @NonNull StubAppointmentNumberBinding appointment,
      @NonNull RelativeLayout bannerStubAdvertisementContainer, @NonNull TextView chosen,
      @NonNull LayoutProductDetailDownpaymentBinding downPayment,
      @NonNull StubProductDetailAdvertisementBinding firstStubAdvertisement,
      @NonNull TextView firstTextArea, @NonNull RelativeLayout imagePagerContainer,
      @NonNull ItemProductDetailClickLabelSimpleBinding imageTextDetail,
      @NonNull ImageView imgImageBlack, @NonNull ImageView ivProductPriceBg,
      @NonNull ImageView ivSalesListRight, @NonNull ImageView ivSalesListTitle,
      @NonNull ImageView ivSalesListTrophy, @NonNull LinearLayout layoutPrice,
      @NonNull FlowLayout layoutPriceTag, @NonNull LinearLayout ll3dView,
      @NonNull LinearLayout llAppointment, @NonNull LinearLayout llAppointmentStep,
      @NonNull ItemProductDetailAskeveryoneBinding llAskeveryone,
      @NonNull ItemProductBuyerPhotosBinding llBuyerPhotos, @NonNull LinearLayout llChosen,
      @NonNull LinearLayout llExclusive,
      @NonNull ItemProductRecommandFittingsBinding llRecommendFittings,
      @NonNull LinearLayout llRushSaleStep, @NonNull LinearLayout llRushStateArea,
      @NonNull LinearLayout llRushTagInfoArea, @NonNull RelativeLayout llSalesList,
      @NonNull LinearLayout llSpecifications, @NonNull LinearLayout llUsedProduct,
      @NonNull LinearLayout llVipBlack, @NonNull ProductBrandZoneView productBrandZone,
      @NonNull LinearLayout productContentInfoArea, @NonNull LinearLayout productContentSkeleton1,
      @NonNull LinearLayout productContentSkeleton2, @NonNull CustomTabText productCustomTab,
      @NonNull ViewPager productImagePager, @NonNull TextView productInfo,
      @NonNull TextView productName, @NonNull ItemProductDetailClickLabelSimpleBinding repairAddress,
      @NonNull ItemProductCommentBinding rlCommentCentent, @NonNull RecyclerView rlDepositTags,
      @NonNull RecyclerView rlSpecifications, @NonNull StubProductDetailRushBuyBinding rushBuy,
      @NonNull TextView salesList, @NonNull LinearLayout stubCommentTitle,
      @NonNull ItemProductDetailClickLabelSimpleBinding stubFixAccessories,
      @NonNull LinearLayout stubUsedProduct, @NonNull LinearLayout tagInfoArea,
      @NonNull TextView tvAppointmentInfo, @NonNull TextView tvAppointmentReminder,
      @NonNull BubbleView tvAppointmentStepTips, @NonNull TextView tvAppointmentTag,
      @NonNull TextView tvBlackPric, @NonNull TextView tvCommentPositiveRate,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvEndTime,
      @NonNull TextView tvEstimatedShipping, @NonNull TextView tvLogin,
      @NonNull TextView tvProductCouponHint, @NonNull TextView tvRushDescription,
      @NonNull TextView tvRushTag, @NonNull TextView tvRushTagOriginalPrice,
      @NonNull TextView tvUsedProductTitle, @NonNull TextView tvVipPrice,
      @NonNull TextView warmPrompt) {
    // No checks are made here, because bind reaches this constructor only after every lookup has
    // returned a non-null view.
    this.rootView = rootView;
    this.appointment = appointment;
    this.bannerStubAdvertisementContainer = bannerStubAdvertisementContainer;
    this.chosen = chosen;
    this.downPayment = downPayment;
    this.firstStubAdvertisement = firstStubAdvertisement;
    this.firstTextArea = firstTextArea;
    this.imagePagerContainer = imagePagerContainer;
    this.imageTextDetail = imageTextDetail;
    this.imgImageBlack = imgImageBlack;
    this.ivProductPriceBg = ivProductPriceBg;
    this.ivSalesListRight = ivSalesListRight;
    this.ivSalesListTitle = ivSalesListTitle;
    this.ivSalesListTrophy = ivSalesListTrophy;
    this.layoutPrice = layoutPrice;
    this.layoutPriceTag = layoutPriceTag;
    this.ll3dView = ll3dView;
    this.llAppointment = llAppointment;
    this.llAppointmentStep = llAppointmentStep;
    this.llAskeveryone = llAskeveryone;
    this.llBuyerPhotos = llBuyerPhotos;
    this.llChosen = llChosen;
    this.llExclusive = llExclusive;
    this.llRecommendFittings = llRecommendFittings;
    this.llRushSaleStep = llRushSaleStep;
    this.llRushStateArea = llRushStateArea;
    this.llRushTagInfoArea = llRushTagInfoArea;
    this.llSalesList = llSalesList;
    this.llSpecifications = llSpecifications;
    this.llUsedProduct = llUsedProduct;
    this.llVipBlack = llVipBlack;
    this.productBrandZone = productBrandZone;
    this.productContentInfoArea = productContentInfoArea;
    this.productContentSkeleton1 = productContentSkeleton1;
    this.productContentSkeleton2 = productContentSkeleton2;
    this.productCustomTab = productCustomTab;
    this.productImagePager = productImagePager;
    this.productInfo = productInfo;
    this.productName = productName;
    this.repairAddress = repairAddress;
    this.rlCommentCentent = rlCommentCentent;
    this.rlDepositTags = rlDepositTags;
    this.rlSpecifications = rlSpecifications;
    this.rushBuy = rushBuy;
    this.salesList = salesList;
    this.stubCommentTitle = stubCommentTitle;
    this.stubFixAccessories = stubFixAccessories;
    this.stubUsedProduct = stubUsedProduct;
    this.tagInfoArea = tagInfoArea;
    this.tvAppointmentInfo = tvAppointmentInfo;
    this.tvAppointmentReminder = tvAppointmentReminder;
    this.tvAppointmentStepTips = tvAppointmentStepTips;
    this.tvAppointmentTag = tvAppointmentTag;
    this.tvBlackPric = tvBlackPric;
    this.tvCommentPositiveRate = tvCommentPositiveRate;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvEndTime = tvEndTime;
    this.tvEstimatedShipping = tvEstimatedShipping;
    this.tvLogin = tvLogin;
    this.tvProductCouponHint = tvProductCouponHint;
    this.tvRushDescription = tvRushDescription;
    this.tvRushTag = tvRushTag;
    this.tvRushTagOriginalPrice = tvRushTagOriginalPrice;
    this.tvUsedProductTitle = tvUsedProductTitle;
    this.tvVipPrice = tvVipPrice;
    this.warmPrompt = warmPrompt;
  }

  /**
   * Satisfies ViewBinding by returning the same LinearLayout instance that was passed to bind, on
   * every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container. The root's layout parameters from the XML are therefore not
   * resolved against any parent, and the result is left detached; the caller must add getRoot to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentProductDetailProductTempBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, the one combination of the three-argument form
    // that never reaches parent.addView.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static FragmentProductDetailProductTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is wanted. Giving the parent still
    // lets the root's layout parameters be built for that parent type. Attaching by hand makes
    // inflate return the new root rather than the parent, and bind needs the new root.
    View root = inflater.inflate(R.layout.fragment_product_detail_product_temp, parent, false);
    if (attachToParent) {
      // Attaching happens before binding, so if bind then throws, the newly inflated view remains
      // added to parent.
      parent.addView(root);
    }
    // The same lookups run on the new root whether or not it was attached.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the ids below. findViewById returns the view itself
   * if its id matches; otherwise it searches the descendants depth first and takes the first
   * match, so an id repeated inside the tree binds whichever copy is met first. Each result is
   * assigned to a declared type through the generic return of findViewById, so a view of an
   * incompatible class at an id throws ClassCastException there.
   */
  @NonNull
  public static FragmentProductDetailProductTempBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by field name.
    String missingId;
    // The labelled block replaces a chain of nested ifs. A failed lookup breaks out to the throw
    // after the block, while reaching the end returns from inside it, so control reaches the throw
    // only through a break. missingId is reassigned before every lookup, so at any break it names
    // the lookup that just failed.
    missingId: {
      // Example: if the root holds every id except R.id.chosen, the first two lookups succeed,
      // missingId is then set to chosen, that lookup returns null, and the exception message ends
      // with chosen. Later ids are never searched.
      missingId = "appointment";
      View appointment = rootView.findViewById(R.id.appointment);
      if (appointment == null) {
        break missingId;
      }
      // The sub-layout is bound as soon as its root is found. Nothing in this method catches an
      // exception, so anything this nested bind throws propagates to the caller unchanged,
      // bypassing missingId.
      StubAppointmentNumberBinding binding_appointment = StubAppointmentNumberBinding.bind(appointment);

      missingId = "bannerStubAdvertisementContainer";
      // A plain view needs no wrapping; the lookup result is kept as is and passed straight to the
      // constructor.
      RelativeLayout bannerStubAdvertisementContainer = rootView.findViewById(R.id.banner_stub_advertisement_container);
      if (bannerStubAdvertisementContainer == null) {
        break missingId;
      }

      missingId = "chosen";
      TextView chosen = rootView.findViewById(R.id.chosen);
      if (chosen == null) {
        break missingId;
      }

      missingId = "downPayment";
      View downPayment = rootView.findViewById(R.id.down_payment);
      if (downPayment == null) {
        break missingId;
      }
      LayoutProductDetailDownpaymentBinding binding_downPayment = LayoutProductDetailDownpaymentBinding.bind(downPayment);

      missingId = "firstStubAdvertisement";
      View firstStubAdvertisement = rootView.findViewById(R.id.first_stub_advertisement);
      if (firstStubAdvertisement == null) {
        break missingId;
      }
      StubProductDetailAdvertisementBinding binding_firstStubAdvertisement = StubProductDetailAdvertisementBinding.bind(firstStubAdvertisement);

      missingId = "firstTextArea";
      TextView firstTextArea = rootView.findViewById(R.id.first_text_area);
      if (firstTextArea == null) {
        break missingId;
      }

      missingId = "imagePagerContainer";
      RelativeLayout imagePagerContainer = rootView.findViewById(R.id.image_pager_container);
      if (imagePagerContainer == null) {
        break missingId;
      }

      missingId = "imageTextDetail";
      View imageTextDetail = rootView.findViewById(R.id.image_text_detail);
      if (imageTextDetail == null) {
        break missingId;
      }
      ItemProductDetailClickLabelSimpleBinding binding_imageTextDetail = ItemProductDetailClickLabelSimpleBinding.bind(imageTextDetail);

      missingId = "imgImageBlack";
      ImageView imgImageBlack = rootView.findViewById(R.id.img_image_black);
      if (imgImageBlack == null) {
        break missingId;
      }

      missingId = "ivProductPriceBg";
      ImageView ivProductPriceBg = rootView.findViewById(R.id.iv_product_price_bg);
      if (ivProductPriceBg == null) {
        break missingId;
      }

      // The names stored in missingId are camelCase forms of the resource ids, so the id
      // iv_salesList_right is reported as ivSalesListRight. Search the layout for the underscored
      // id, not for this string.
      missingId = "ivSalesListRight";
      ImageView ivSalesListRight = rootView.findViewById(R.id.iv_salesList_right);
      if (ivSalesListRight == null) {
        break missingId;
      }

      missingId = "ivSalesListTitle";
      ImageView ivSalesListTitle = rootView.findViewById(R.id.iv_salesList_title);
      if (ivSalesListTitle == null) {
        break missingId;
      }

      missingId = "ivSalesListTrophy";
      ImageView ivSalesListTrophy = rootView.findViewById(R.id.iv_salesList_trophy);
      if (ivSalesListTrophy == null) {
        break missingId;
      }

      missingId = "layoutPrice";
      LinearLayout layoutPrice = rootView.findViewById(R.id.layout_price);
      if (layoutPrice == null) {
        break missingId;
      }

      missingId = "layoutPriceTag";
      FlowLayout layoutPriceTag = rootView.findViewById(R.id.layout_price_tag);
      if (layoutPriceTag == null) {
        break missingId;
      }

      missingId = "ll3dView";
      LinearLayout ll3dView = rootView.findViewById(R.id.ll_3dView);
      if (ll3dView == null) {
        break missingId;
      }

      missingId = "llAppointment";
      LinearLayout llAppointment = rootView.findViewById(R.id.ll_appointment);
      if (llAppointment == null) {
        break missingId;
      }

      missingId = "llAppointmentStep";
      LinearLayout llAppointmentStep = rootView.findViewById(R.id.ll_appointment_step);
      if (llAppointmentStep == null) {
        break missingId;
      }

      missingId = "llAskeveryone";
      View llAskeveryone = rootView.findViewById(R.id.ll_askeveryone);
      if (llAskeveryone == null) {
        break missingId;
      }
      ItemProductDetailAskeveryoneBinding binding_llAskeveryone = ItemProductDetailAskeveryoneBinding.bind(llAskeveryone);

      missingId = "llBuyerPhotos";
      View llBuyerPhotos = rootView.findViewById(R.id.ll_buyer_photos);
      if (llBuyerPhotos == null) {
        break missingId;
      }
      ItemProductBuyerPhotosBinding binding_llBuyerPhotos = ItemProductBuyerPhotosBinding.bind(llBuyerPhotos);

      missingId = "llChosen";
      // This id is already camelCase in the layout, so the reported name and the id read the same.
      // The same holds for productBrandZone and salesList below.
      LinearLayout llChosen = rootView.findViewById(R.id.llChosen);
      if (llChosen == null) {
        break missingId;
      }

      missingId = "llExclusive";
      LinearLayout llExclusive = rootView.findViewById(R.id.ll_exclusive);
      if (llExclusive == null) {
        break missingId;
      }

      missingId = "llRecommendFittings";
      View llRecommendFittings = rootView.findViewById(R.id.ll_recommend_fittings);
      if (llRecommendFittings == null) {
        break missingId;
      }
      ItemProductRecommandFittingsBinding binding_llRecommendFittings = ItemProductRecommandFittingsBinding.bind(llRecommendFittings);

      missingId = "llRushSaleStep";
      LinearLayout llRushSaleStep = rootView.findViewById(R.id.ll_RushSale_step);
      if (llRushSaleStep == null) {
        break missingId;
      }

      missingId = "llRushStateArea";
      LinearLayout llRushStateArea = rootView.findViewById(R.id.ll_rush_state_area);
      if (llRushStateArea == null) {
        break missingId;
      }

      missingId = "llRushTagInfoArea";
      LinearLayout llRushTagInfoArea = rootView.findViewById(R.id.ll_rush_tag_info_area);
      if (llRushTagInfoArea == null) {
        break missingId;
      }

      missingId = "llSalesList";
      RelativeLayout llSalesList = rootView.findViewById(R.id.ll_salesList);
      if (llSalesList == null) {
        break missingId;
      }

      missingId = "llSpecifications";
      LinearLayout llSpecifications = rootView.findViewById(R.id.ll_specifications);
      if (llSpecifications == null) {
        break missingId;
      }

      missingId = "llUsedProduct";
      LinearLayout llUsedProduct = rootView.findViewById(R.id.ll_used_product);
      if (llUsedProduct == null) {
        break missingId;
      }

      missingId = "llVipBlack";
      LinearLayout llVipBlack = rootView.findViewById(R.id.ll_vip_black);
      if (llVipBlack == null) {
        break missingId;
      }

      missingId = "productBrandZone";
      ProductBrandZoneView productBrandZone = rootView.findViewById(R.id.productBrandZone);
      if (productBrandZone == null) {
        break missingId;
      }

      missingId = "productContentInfoArea";
      LinearLayout productContentInfoArea = rootView.findViewById(R.id.product_content_info_area);
      if (productContentInfoArea == null) {
        break missingId;
      }

      missingId = "productContentSkeleton1";
      LinearLayout productContentSkeleton1 = rootView.findViewById(R.id.product_content_skeleton1);
      if (productContentSkeleton1 == null) {
        break missingId;
      }

      missingId = "productContentSkeleton2";
      LinearLayout productContentSkeleton2 = rootView.findViewById(R.id.product_content_skeleton2);
      if (productContentSkeleton2 == null) {
        break missingId;
      }

      missingId = "productCustomTab";
      CustomTabText productCustomTab = rootView.findViewById(R.id.product_custom_tab);
      if (productCustomTab == null) {
        break missingId;
      }

      missingId = "productImagePager";
      ViewPager productImagePager = rootView.findViewById(R.id.product_image_pager);
      if (productImagePager == null) {
        break missingId;
      }

      missingId = "productInfo";
      TextView productInfo = rootView.findViewById(R.id.product_info);
      if (productInfo == null) {
        break missingId;
      }

      missingId = "productName";
      TextView productName = rootView.findViewById(R.id.product_name);
      if (productName == null) {
        break missingId;
      }

      missingId = "repairAddress";
      View repairAddress = rootView.findViewById(R.id.repair_address);
      if (repairAddress == null) {
        break missingId;
      }
      // A second instance of the same binding type as imageTextDetail, bound to a different
      // subtree found under repair_address.
      ItemProductDetailClickLabelSimpleBinding binding_repairAddress = ItemProductDetailClickLabelSimpleBinding.bind(repairAddress);

      missingId = "rlCommentCentent";
      View rlCommentCentent = rootView.findViewById(R.id.rl_comment_centent);
      if (rlCommentCentent == null) {
        break missingId;
      }
      ItemProductCommentBinding binding_rlCommentCentent = ItemProductCommentBinding.bind(rlCommentCentent);

      missingId = "rlDepositTags";
      RecyclerView rlDepositTags = rootView.findViewById(R.id.rl_deposit_tags);
      if (rlDepositTags == null) {
        break missingId;
      }

      missingId = "rlSpecifications";
      RecyclerView rlSpecifications = rootView.findViewById(R.id.rl_specifications);
      if (rlSpecifications == null) {
        break missingId;
      }

      missingId = "rushBuy";
      View rushBuy = rootView.findViewById(R.id.rush_buy);
      if (rushBuy == null) {
        break missingId;
      }
      StubProductDetailRushBuyBinding binding_rushBuy = StubProductDetailRushBuyBinding.bind(rushBuy);

      missingId = "salesList";
      TextView salesList = rootView.findViewById(R.id.salesList);
      if (salesList == null) {
        break missingId;
      }

      missingId = "stubCommentTitle";
      LinearLayout stubCommentTitle = rootView.findViewById(R.id.stub_comment_title);
      if (stubCommentTitle == null) {
        break missingId;
      }

      missingId = "stubFixAccessories";
      View stubFixAccessories = rootView.findViewById(R.id.stub_fix_accessories);
      if (stubFixAccessories == null) {
        break missingId;
      }
      // The third use of that shared binding type, bound to the stub_fix_accessories subtree; the
      // three instances are independent objects.
      ItemProductDetailClickLabelSimpleBinding binding_stubFixAccessories = ItemProductDetailClickLabelSimpleBinding.bind(stubFixAccessories);

      missingId = "stubUsedProduct";
      LinearLayout stubUsedProduct = rootView.findViewById(R.id.stub_used_product);
      if (stubUsedProduct == null) {
        break missingId;
      }

      missingId = "tagInfoArea";
      LinearLayout tagInfoArea = rootView.findViewById(R.id.tag_info_area);
      if (tagInfoArea == null) {
        break missingId;
      }

      missingId = "tvAppointmentInfo";
      TextView tvAppointmentInfo = rootView.findViewById(R.id.tv_appointment_info);
      if (tvAppointmentInfo == null) {
        break missingId;
      }

      missingId = "tvAppointmentReminder";
      TextView tvAppointmentReminder = rootView.findViewById(R.id.tv_appointment_Reminder);
      if (tvAppointmentReminder == null) {
        break missingId;
      }

      missingId = "tvAppointmentStepTips";
      BubbleView tvAppointmentStepTips = rootView.findViewById(R.id.tv_appointment_step_tips);
      if (tvAppointmentStepTips == null) {
        break missingId;
      }

      missingId = "tvAppointmentTag";
      TextView tvAppointmentTag = rootView.findViewById(R.id.tv_appointment_tag);
      if (tvAppointmentTag == null) {
        break missingId;
      }

      missingId = "tvBlackPric";
      TextView tvBlackPric = rootView.findViewById(R.id.tv_black_pric);
      if (tvBlackPric == null) {
        break missingId;
      }

      missingId = "tvCommentPositiveRate";
      TextView tvCommentPositiveRate = rootView.findViewById(R.id.tv_comment_positive_rate);
      if (tvCommentPositiveRate == null) {
        break missingId;
      }

      missingId = "tvCurrentPrice";
      TextView tvCurrentPrice = rootView.findViewById(R.id.tv_current_price);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      missingId = "tvEndTime";
      TextView tvEndTime = rootView.findViewById(R.id.tv_end_time);
      if (tvEndTime == null) {
        break missingId;
      }

      missingId = "tvEstimatedShipping";
      TextView tvEstimatedShipping = rootView.findViewById(R.id.tv_estimated_shipping);
      if (tvEstimatedShipping == null) {
        break missingId;
      }

      missingId = "tvLogin";
      TextView tvLogin = rootView.findViewById(R.id.tv_login);
      if (tvLogin == null) {
        break missingId;
      }

      missingId = "tvProductCouponHint";
      TextView tvProductCouponHint = rootView.findViewById(R.id.tv_product_coupon_hint);
      if (tvProductCouponHint == null) {
        break missingId;
      }

      missingId = "tvRushDescription";
      TextView tvRushDescription = rootView.findViewById(R.id.tv_rush_description);
      if (tvRushDescription == null) {
        break missingId;
      }

      missingId = "tvRushTag";
      TextView tvRushTag = rootView.findViewById(R.id.tv_rush_tag);
      if (tvRushTag == null) {
        break missingId;
      }

      missingId = "tvRushTagOriginalPrice";
      TextView tvRushTagOriginalPrice = rootView.findViewById(R.id.tv_rush_tag_original_price);
      if (tvRushTagOriginalPrice == null) {
        break missingId;
      }

      missingId = "tvUsedProductTitle";
      TextView tvUsedProductTitle = rootView.findViewById(R.id.tv_used_product_title);
      if (tvUsedProductTitle == null) {
        break missingId;
      }

      missingId = "tvVipPrice";
      TextView tvVipPrice = rootView.findViewById(R.id.tv_vip_price);
      if (tvVipPrice == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means every id in the block was found under the root.
      missingId = "warmPrompt";
      TextView warmPrompt = rootView.findViewById(R.id.warm_prompt);
      if (warmPrompt == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name.
      // Included layouts pass their binding_ objects, not the raw views found above. The root is
      // cast only here, after all lookups, so a root of the wrong class is reported only when
      // every id is present; otherwise the missing-id exception comes first.
      return new FragmentProductDetailProductTempBinding((LinearLayout) rootView,
          binding_appointment, bannerStubAdvertisementContainer, chosen, binding_downPayment,
          binding_firstStubAdvertisement, firstTextArea, imagePagerContainer,
          binding_imageTextDetail, imgImageBlack, ivProductPriceBg, ivSalesListRight,
          ivSalesListTitle, ivSalesListTrophy, layoutPrice, layoutPriceTag, ll3dView,
          llAppointment, llAppointmentStep, binding_llAskeveryone, binding_llBuyerPhotos, llChosen,
          llExclusive, binding_llRecommendFittings, llRushSaleStep, llRushStateArea,
          llRushTagInfoArea, llSalesList, llSpecifications, llUsedProduct, llVipBlack,
          productBrandZone, productContentInfoArea, productContentSkeleton1, productContentSkeleton2,
          productCustomTab, productImagePager, productInfo, productName, binding_repairAddress,
          binding_rlCommentCentent, rlDepositTags, rlSpecifications, binding_rushBuy, salesList,
          stubCommentTitle, binding_stubFixAccessories, stubUsedProduct, tagInfoArea,
          tvAppointmentInfo, tvAppointmentReminder, tvAppointmentStepTips, tvAppointmentTag,
          tvBlackPric, tvCommentPositiveRate, tvCurrentPrice, tvEndTime, tvEstimatedShipping,
          tvLogin, tvProductCouponHint, tvRushDescription, tvRushTag, tvRushTagOriginalPrice,
          tvUsedProductTitle, tvVipPrice, warmPrompt);
    }
    // Reached only through a break. missingId is then one of the names assigned above and never
    // null, because a fresh assignment precedes each lookup. The unchecked NullPointerException
    // makes a layout that lacks an id fail when bind is called, rather than later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
