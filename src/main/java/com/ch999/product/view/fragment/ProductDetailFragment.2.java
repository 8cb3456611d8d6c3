package com.ch999.product.view.fragment;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.product.R;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.baseview.IProductView;
import com.ch999.product.widget.CustomTabText;
import com.ch999.product.widget.ProductBrandZoneView;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.gardevex.mylib.Tools.Logs;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import me.relex.circleindicator.CircleIndicator;

/**
 * This fragment binds the product detail header views and drives scroll-linked effects: banner
 * parallax, the back-to-top button, the floating video window, toolbar fading and tab selection.
 * interactionListener must be set before any scroll happens, because onScroll calls it without a
 * null check.
 */
public class ProductDetailFragment extends BaseFragment implements IProductView, View.OnClickListener {
    private ViewFlipper mFlipperBuyRecord;
    private ViewPager mProductImagePager;
    private TextView mProductName;
    private TextView mProductInfo;
    private LinearLayout mAppointmentLayout;
    private LinearLayout mllProductCountDownArea;
    private LinearLayout mPromotionLayout;
    private LinearLayout mPromotionList;
    private LinearLayout mUsedProductLayout;
    private TextView mTvUsedProTitle;
    private TextView mCountDownHour;
    private TextView mCountDownMinute;
    private TextView mCountDownSecond;
    private TextView mEndTime;
    private TextView mEstimatedShipping;
    private ConstraintLayout mRushBuyArea;
    private TextView mRushBuyPrice;
    private LinearLayout mRushPriceTag;
    private TextView mRushTag;
    private TextView mOriginalPrice;
    private TextView mRushCountDownDay;
    private TextView mRushCountDownHour;
    private TextView mRushCountDownMinute;
    private TextView mRushCountDownSecond;
    private LinearLayout mDownPaymentArea;
    private TextView mDownPaymentOriginPriceLable;
    private TextView mDownPaymentOriginPrice;
    private TextView mDownPaymentPeopleNumber;
    private LinearLayout mFinalPayArea;
    private TextView mDownPaymentFinalPay;
    private TextView mAppointmentTag;
    private TextView mAppointmentInfo;
    private LinearLayout mAppointmentStep;
    private TextView mTvAppointmemtStepTips;
    private RecyclerView mDepositTags;
    private LinearLayout mLayoutPriceTag;
    private ViewGroup mPriceArea;
    private ImageView mBgPriceArea;
    private TextView mTvCurrentPrice;
    private TextView mTvPriceCouponHint;
    private TextView mTvVipPrice;
    private RecyclerView mSpecificationsLayout/*products style table*/;
    private LinearLayout mSpecificationsContent;
    private int mToolbarHeight;

    private LinearLayout mLLVipTag;
    private LinearLayout mExclusive;
    private LinearLayout mLLUsedProduct;
    private RelativeLayout mLLNearShop;
    private TextView mTvNearShop;
    private TextView mTvNearShopDistance;
    private ImageView mIvRealMachine;
    private ImageView mUpBtn;
    private TextView mWhiteBill;
    private TextView mWhiteBillTag;
    private LinearLayout mDeliverLayout;
    private TextView mChosen;
    private View mIvChosenStock;
    private TextView mTvChosenStock;
    private RelativeLayout mBannerAdvContainer;
    private ImageView mFirstAdvertisement;
    private LinearLayout mAppointmentTagLayout;
    private TextView mAppointmentReminder;
    private LinearLayout mRushSaleLayout;
    private LinearLayout mBuyerPhotoLayout;
    private LinearLayout mBuyerLayoutTitle;
    private RecyclerView mBuyerPhotoList;
    private LinearLayout ll_white_bill;
    private RelativeLayout ll_salesList;
    private LinearLayout ll_askeveryone;
    private CustomTabText customTab;
    private ImageView mComboProductImg;
    private TextView mComboProductNameText;
    private TextView mComboProductPriceText;
    private TextView mComboProductOriginPriceText;
    private RecyclerView mComboProductView;
    private TextView mComboTotalText;
    private TextView mComboOriginTotalText;
    private TextView mComboDiscount;
    private LinearLayout mComboLayout;
    private TextView mBuyComboText;
    private TextView mBtnMoreCombProduct;
    private ConstraintLayout mAppointmentArea;
    private TextView mTvActivityName;
    private ViewGroup mLayoutRushState;
    private LinearLayout mRushTagInfoArea;
    private TextView mRushTagOriginalPrice;
    private TextView mRushTagText;
    private TextView mRushDescriptionText;
    private ViewPager mFittingsList;
    private CircleIndicator mFittingsIndicator;
    private LinearLayout mRecommendFittings;
    private LinearLayout mRecommendFittingsTitle;
    private TextView mOldForNewDesc;
    private TextView mOldForNewTitle;
    private LinearLayout mOldForNewLayout;
    private TextView mOldForNewLocal;
    private TextView mTvRecommandTitle;
    private LinearLayout mLLRecommandPros;
    private ImageView mBtnRecommandClose;
    private LinearLayout mLLRecommandPop;
    private LinearLayout mCommentTitleLayout;
    private ProductBrandZoneView mGoodsBrandZoneV;
    private ViewGroup mLayoutProductActivity;
    private LinearLayout ll_trend;
    private ImageView iv_trend;
    private ImageView iv_priceNotic;
    private ImageView iv_open;
    private LinearLayout ll_priceNotic;
    private LinearLayout ll_3dView;
    private LinearLayout ll_open;
    private LinearLayout ll_contrast;
    private RelativeLayout llLiving;
    private ImageView ivLivingImg;
    private ImageView ivLivingClose;

    IDetailFragmentInteractionListener interactionListener;
    LinearLayout llSkeleton1;
    LinearLayout llSkeleton2;

    /**
     * This looks up every header view from inflateView and wires the click and scroll listeners.
     * It must run after inflateView exists and before any scroll event, because the listener reads
     * the fields assigned here.
     */
    @Override
    public void findView() {
        ptrframeLayout = (RefreshLayout) inflateView
                .findViewById(R.id.ptrframeLayout);

        tabLayout = (SlidingTabLayout) inflateView.findViewById(R.id.tlDetail);
        viewPager = (ViewPager) inflateView.findViewById(R.id.vpDetail);
        mFlipperBuyRecord = inflateView.findViewById(R.id.viewflipper_buy_record);
        scrollableLayout = (ScrollableLayout) inflateView.findViewById(R.id.scrollableLayout);
        mProductImagePager = inflateView.findViewById(R.id.product_image_pager);
        productImgLayout = inflateView.findViewById(R.id.image_pager_container);
        customTab = inflateView.findViewById(R.id.product_custom_tab);
        mProductName = inflateView.findViewById(R.id.product_name);
        mProductInfo = inflateView.findViewById(R.id.product_info);

        mAppointmentLayout = inflateView.findViewById(R.id.ll_appointment);
        mllProductCountDownArea = inflateView.findViewById(R.id.ll_product_count_down_area);
        mCountDownHour = inflateView.findViewById(R.id.tv_count_down_hour);
        mCountDownMinute = inflateView.findViewById(R.id.tv_count_down_minute);
        mCountDownSecond = inflateView.findViewById(R.id.tv_count_down_second);
        mEndTime = inflateView.findViewById(R.id.tv_end_time);
        mEstimatedShipping = inflateView.findViewById(R.id.tv_estimated_shipping);
        // A null listener still marks this area clickable, so taps on it are consumed here and do
        // not reach views underneath.
        inflateView.findViewById(R.id.product_content_info_area).setOnClickListener(null);
        mRushBuyArea = inflateView.findViewById(R.id.rush_buy);
        mRushBuyPrice = inflateView.findViewById(R.id.rush_buy_price);
        mRushPriceTag = inflateView.findViewById(R.id.layout_rush_price_tag);
        mRushTag = inflateView.findViewById(R.id.rush_img_tag);
        mOriginalPrice = inflateView.findViewById(R.id.tv_original_price);
        // setFlags replaces all the paint's flags with the strike-through flag, which clears any
        // others such as anti-aliasing.
        mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mRushCountDownDay = inflateView.findViewById(R.id.tv_rush_count_down_day);
        mRushCountDownHour = inflateView.findViewById(R.id.tv_rush_count_down_hour);
        mRushCountDownMinute = inflateView.findViewById(R.id.tv_rush_count_down_minute);
        mRushCountDownSecond = inflateView.findViewById(R.id.tv_rush_count_down_second);
        mLayoutRushState = inflateView.findViewById(R.id.ll_rush_state_area);
        mRushTagInfoArea = inflateView.findViewById(R.id.ll_rush_tag_info_area);
        mRushTagOriginalPrice = inflateView.findViewById(R.id.tv_rush_tag_original_price);
        mRushTagText = inflateView.findViewById(R.id.tv_rush_tag);
        mRushDescriptionText = inflateView.findViewById(R.id.tv_rush_description);
        // The rush tag starts hidden. Its text is the short company name followed by "抢购".
        mRushTag.setVisibility(View.GONE);
        mRushTag.setText(getString(R.string.comp_pririlix_short_name) + "抢购");

        mDownPaymentArea = inflateView.findViewById(R.id.down_payment);
        mDownPaymentOriginPriceLable = inflateView.findViewById(R.id.tv_downpayment_origin_lable);
        mDownPaymentOriginPrice = inflateView.findViewById(R.id.tv_downpayment_origin_price);
        mDownPaymentPeopleNumber = inflateView.findViewById(R.id.tv_downpayment_people_number);
        mFinalPayArea = inflateView.findViewById(R.id.ll_final_pay);
        mDownPaymentFinalPay = inflateView.findViewById(R.id.tv_downpayment_final_pay);
        // The label is the short company name followed by "价".
        mDownPaymentOriginPriceLable.setText(getString(R.string.comp_pririlix_short_name) + "价");

        mAppointmentTag = inflateView.findViewById(R.id.tv_appointment_tag);
        mAppointmentInfo = inflateView.findViewById(R.id.tv_appointment_info);
        mAppointmentStep = inflateView.findViewById(R.id.ll_appointment_step);
        mTvAppointmemtStepTips = inflateView.findViewById(R.id.tv_appointment_step_tips);

        mDepositTags = inflateView.findViewById(R.id.rl_deposit_tags);

        mLayoutPriceTag = inflateView.findViewById(R.id.layout_price_tag);
        mPriceArea = inflateView.findViewById(R.id.layout_price);
        mBgPriceArea = inflateView.findViewById(R.id.iv_product_price_bg);
        mTvCurrentPrice = inflateView.findViewById(R.id.tv_current_price);
        mTvVipPrice = inflateView.findViewById(R.id.tv_vip_price);
        mTvPriceCouponHint = inflateView.findViewById(R.id.tv_product_coupon_hint);
        mLLVipTag = inflateView.findViewById(R.id.ll_vip_black);
        mExclusive = inflateView.findViewById(R.id.ll_exclusive);
        mLLUsedProduct = inflateView.findViewById(R.id.ll_used_product);
        mTvUsedProTitle = inflateView.findViewById(R.id.tv_used_product_title);
        mUsedProductLayout = inflateView.findViewById(R.id.stub_used_product);
        mPromotionLayout = inflateView.findViewById(R.id.ll_promotion);
        mPromotionList = inflateView.findViewById(R.id.promotion);

        mCommentTitleLayout = inflateView.findViewById(R.id.stub_comment_title);

        mGoodsBrandZoneV = inflateView.findViewById(R.id.productBrandZone);

        mRecommendFittings = inflateView.findViewById(R.id.ll_recommend_fittings);
        mRecommendFittingsTitle = inflateView.findViewById(R.id.recommend_fittings_title);
         mFittingsList = inflateView.findViewById(R.id.list_recommend_fittings);
        mFittingsIndicator = inflateView.findViewById(R.id.indicator_recommend_fittings);
        ll_white_bill = inflateView.findViewById(R.id.ll_white_bill);
        white_bill_title = inflateView.findViewById(R.id.white_bill_title);
        mWhiteBill = inflateView.findViewById(R.id.white_bill);
        mWhiteBillTag = inflateView.findViewById(R.id.white_bill_tag);
        mChosen = inflateView.findViewById(R.id.chosen);
        mDeliverLayout = inflateView.findViewById(R.id.deliver);

        mIvChosenStock = inflateView.findViewById(R.id.iv_product_stock);
        mTvChosenStock = inflateView.findViewById(R.id.tv_product_chosen_stock);
        mLLNearShop = inflateView.findViewById(R.id.nearShop);
        mTvNearShop = inflateView.findViewById(R.id.tv_product_chosen_shop);
        mTvNearShopDistance = inflateView.findViewById(R.id.tv_product_chosen_shop_distance);
        mIvRealMachine = inflateView.findViewById(R.id.iv_product_chosen_realMachine);
        ll_trend = inflateView.findViewById(R.id.ll_trend);
        iv_trend = inflateView.findViewById(R.id.iv_trend);
        iv_priceNotic = inflateView.findViewById(R.id.iv_priceNotic);
        iv_open = inflateView.findViewById(R.id.iv_open);
        tv_trend = inflateView.findViewById(R.id.tv_trend);
        tv_priceNotic = inflateView.findViewById(R.id.tv_priceNotic);
        tv_open = inflateView.findViewById(R.id.tv_open);
        ll_priceNotic = inflateView.findViewById(R.id.ll_priceNotic);
        ll_3dView = inflateView.findViewById(R.id.ll_3dView);
        ll_open = inflateView.findViewById(R.id.ll_open);
        ll_contrast = inflateView.findViewById(R.id.ll_contrast);

        mBannerAdvContainer = inflateView.findViewById(R.id.banner_stub_advertisement_container);
        mFirstAdvertisement = inflateView.findViewById(R.id.first_stub_advertisement);
        mAppointmentArea = inflateView.findViewById(R.id.appointment);
        mAppointmentTagLayout = inflateView.findViewById(R.id.layout_appointment_tag);
        warm_prompt = inflateView.findViewById(R.id.warm_prompt);
        mAppointmentReminder = inflateView.findViewById(R.id.tv_appointment_Reminder);

        mRushSaleLayout = inflateView.findViewById(R.id.ll_RushSale_step);
        mBuyerPhotoLayout = inflateView.findViewById(R.id.ll_buyer_photos);
        mBuyerLayoutTitle = inflateView.findViewById(R.id.buyer_photos_title);
        mBuyerPhotoList = inflateView.findViewById(R.id.list_buyer_photos);
        ll_salesList = inflateView.findViewById(R.id.ll_salesList);
        salesList = inflateView.findViewById(R.id.salesList);
        ll_askeveryone = inflateView.findViewById(R.id.ll_askeveryone);
        mSpecificationsContent = inflateView.findViewById(R.id.ll_specifications);
        mSpecificationsLayout = inflateView.findViewById(R.id.rl_specifications);

        mComboLayout = inflateView.findViewById(R.id.ll_product_combo);
        mComboProductImg = inflateView.findViewById(R.id.ivPic);

        mComboProductNameText = inflateView.findViewById(R.id.tv_product_name);
        mComboProductPriceText = inflateView.findViewById(R.id.tv_product_price);
        mComboProductOriginPriceText = inflateView.findViewById(R.id.tv_product_origin_price);
        mComboProductView = inflateView.findViewById(R.id.rv_combo_list);
        // A vertical list with nested scrolling disabled lets the surrounding ScrollableLayout
        // handle all scrolling, so the combo list does not intercept flings.
        mComboProductView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mComboProductView.setNestedScrollingEnabled(false);
        mComboTotalText = inflateView.findViewById(R.id.tv_combo_total);
        mComboOriginTotalText = inflateView.findViewById(R.id.tv_combo_origin_total);
        mComboDiscount = inflateView.findViewById(R.id.tv_combo_discount);
        mBuyComboText = inflateView.findViewById(R.id.tv_buy_combo);

        mBtnMoreCombProduct = inflateView.findViewById(R.id.btn_more_combo_product);
        // The arrow is sized to 14 through PririlixUITools before being set as the right compound
        // drawable.
        mBtnMoreCombProduct.setCompoundDrawables(null, null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_right, 14), null);

        mUpBtn = inflateView.findViewById(R.id.btn_up);
        mLayoutProductActivity = inflateView.findViewById(R.id.layout_product_activity);
        mTvActivityName = inflateView.findViewById(R.id.tv_product_activity);
        mOldForNewLayout = inflateView.findViewById(R.id.ll_old_for_new);
        mOldForNewTitle = inflateView.findViewById(R.id.tv_old_for_new_title);
        mOldForNewDesc = inflateView.findViewById(R.id.tv_old_for_new_desc);
        mOldForNewLocal = inflateView.findViewById(R.id.tv_old_for_new_local);
        llLiving = inflateView.findViewById(R.id.ll_living);
        ivLivingImg = inflateView.findViewById(R.id.iv_living_img);
        tvLivingContent = inflateView.findViewById(R.id.tv_living_content);
        ivLivingClose = inflateView.findViewById(R.id.iv_living_close);
        rvLivingProducts = inflateView.findViewById(R.id.rv_living_products);

        mLLRecommandPop = inflateView.findViewById(R.id.ll_product_recommand);
        mBtnRecommandClose = inflateView.findViewById(R.id.btn_recommand_close);
        mLLRecommandPros = inflateView.findViewById(R.id.ll_product_recommand_content);
        mTvRecommandTitle = inflateView.findViewById(R.id.tv_product_recommand_title);
        llSkeleton1 = inflateView.findViewById(R.id.product_content_skeleton1);
        llSkeleton2 = inflateView.findViewById(R.id.product_content_skeleton2);
        // Closing the recommendation popup only hides it, so its views stay in place and can be
        // shown again.
        mBtnRecommandClose.setOnClickListener(v -> mLLRecommandPop.setVisibility(View.GONE));
        ll_trend.setOnClickListener(this);
        ll_priceNotic.setOnClickListener(this);
        ll_3dView.setOnClickListener(this);
        ll_contrast.setOnClickListener(this);
        ll_open.setOnClickListener(this);
        mUpBtn.setOnClickListener(this);
        mOldForNewLayout.setOnClickListener(this);
        // The "more" icon is set through setCompoundDrawables, which uses the drawable's own
        // bounds, so the size set by getDrawablebySize is what appears.
        mChosen.setCompoundDrawables(null, null,
                PririlixUITools.getDrawablebySize(context, R.mipmap.ic_product_more, 14), null);
        final int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        final int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // The banner container is measured with UNSPECIFIED specs so its measured height is
        // available to the scroll listener before layout has finished.
        productImgLayout.measure(w, h);
        // This is the scroll offset that separates the hidden and shown states of the back-to-top
        // button.
        double HIDE_THRESHOLD = PririlixUITools.getBackTopImageShowHeight(getContext());
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            // This threshold is the screen width plus 10. Scrolling past it switches a playing
            // video into the floating small window.
            int bannerHeight = MyUtil.getScreenWidth(activity) + 10;

            @Override
            public void onScroll(int currentY, int maxY) {
                if (currentY <= productImgLayout.getMeasuredHeight()) {
                    // This is parallax: the banner moves at two thirds of the scroll speed. For
                    // example, currentY = 300 gives a translation of 200. Translation stops being
                    // updated once the offset passes the banner's measured height, so the last
                    // value applied stays in place.
                    productImgLayout.setTranslationY((float) (currentY / 1.5));//图片视差滚动
                }
                /**回到顶部按钮显隐*/
                if (currentY < HIDE_THRESHOLD && mUpBtn.getVisibility() == View.VISIBLE) {
                    // The visibility checks make each toggle fire only on a state change, not on
                    // every scroll event. When the offset equals the threshold exactly, neither
                    // branch runs.
                    isShwoMoveUpOrDown(false);
                } else if (currentY > HIDE_THRESHOLD && mUpBtn.getVisibility() == View.GONE) {
                    isShwoMoveUpOrDown(true);
                }
                // Video handling applies only when an adapter exists and holds a video. Negative
                // offsets from overscroll are ignored so the player state does not flip.
                if (productImagePagerAdapter != null && productImagePagerAdapter.hasVideo() && currentY >= 0) {
                    if (currentY > bannerHeight) {
                        // The change is posted to the player's view queue so it runs after the
                        // current scroll frame.
                        smallVideoHelper.getGsyVideoPlayer().post(new Runnable() {
                            @Override
                            public void run() {
                                // The small window is shown only when the player is neither
                                // already small nor fullscreen. This stops repeated scroll events
                                // from stacking windows and keeps fullscreen from being
                                // interrupted.
                                if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                    // The floating window is 150 by 100 dp, converted to pixels
                                    // for the current density.
                                    int width = UITools.dip2px(context, 150);
                                    int height = UITools.dip2px(context, 100);
                                    smallVideoHelper.showSmallVideo(new Point(width, height), true, true);
                                }
                            }
                        });

                    } else {
                        smallVideoHelper.getGsyVideoPlayer().post(new Runnable() {
                            @Override
                            public void run() {
                                // The video returns to normal size only if it is currently small,
                                // so scrolling within the banner does nothing in other states.
                                if (smallVideoHelper.isSmall()) {
                                    smallVideoHelper.smallVideoToNormal();
                                }
                            }
                        });
                    }
                }

                /**顶部渐变 NavigationBar*/
                scrollY[0] = 0;
                // The second boundary is the comment title's Y plus the banner height, less the
                // toolbar height, so the tab switches once that title reaches the bottom of the
                // toolbar. The boundaries are recomputed on every scroll event because view
                // positions can change after layout.
                scrollY[1] = (int) mCommentTitleLayout.getY() + productImgLayout.getHeight() - mToolbarHeight;
                scrollY[2] = (int) tabLayout.getY();
                //title底色
                if (currentY <= 0) {
                    //设置标题的背景颜色
                    Logs.Debug("test:currentY <= minHeight");
                    // Any offset of 0 or less, including overscroll, pins the toolbar to its
                    // initial state 0.
                    interactionListener.changeToolBarStats(0);
                } else if (currentY >= mToolbarHeight * 2) {
                    //滑动到banner下面设置普通颜色
                    Logs.Debug("test:currentY >= maxHeight");
                    // At or beyond twice the toolbar height, the state is fixed at 1.
                    interactionListener.changeToolBarStats(1);
                } else {
                    Logs.Debug("test:currentY >= other");
                    // Between 0 and twice the toolbar height, the toolbar state fades linearly.
                    // For example, with mToolbarHeight = 100 and currentY = 50, the value passed
                    // is 50 / 200 = 0.25. The float cast keeps the division from truncating to 0.
                    interactionListener.changeToolBarStats((float)currentY / (mToolbarHeight * 2));
                }
                //滑动过程中切换title选中项
                Logs.Debug("test:currentY ->" + currentY);
                // The tab index is chosen by comparing currentY against the boundaries just
                // computed. Below scrollY[1] it is 0, below scrollY[2] minus the toolbar height it
                // is 1, and otherwise it is 2. Index 2 is also the fallback when the bounds are
                // out of order, for example when scrollY[1] exceeds scrollY[2] minus the toolbar
                // height.
                if (currentY >= scrollY[0] && currentY < scrollY[1]) {
                    //第一个页面
                    interactionListener.changeTitleIndex(0);
                } else if (currentY >= scrollY[1] && currentY < (scrollY[2] - mToolbarHeight)) {
                    //第二个页面
                    interactionListener.changeTitleIndex(1);
                } else {
                    //第三个页面
                    interactionListener.changeTitleIndex(2);
                }
            }

        });
    }

}
