/*
 * Shows one store's detail page: it reads a shop id from the host activity's intent, gets the
 * device location when it can, and asks ShopPositionPresenter to load the store; the presenter
 * answers through the ShopPositionConnector callbacks onSucc, onFail and sendCouponCodeSucc. The
 * order is fixed: onCreateView inflates the layout, onActivityCreated runs findView and then
 * setUp, and setUp ends in a location request that triggers the load. Until onSucc stores
 * mShopDetailData, the content is hidden and most click handlers return early. onSucc then fills
 * the banner, basic info, services, coupons, comments, buyer album, history and advertising
 * sections.
 */
package com.ch999.topic.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.RxTools.location.LocationSubscriber;
import com.ch999.jiujibase.RxTools.location.RxLocation;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.view.MyRecyclerView;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.jiujibase.view.SlideToLoadMoreFooter;
import com.ch999.topic.ParkingGuidanceActivity;
import com.ch999.topic.R;
import com.ch999.topic.adapter.PhotoAlbumAdapter;
import com.ch999.topic.adapter.ShopDetailHistoryAdapter;
import com.ch999.topic.adapter.ShopEvaluateAdapter;
import com.ch999.topic.adapter.StoreServiceAdapter;
import com.ch999.topic.adapter.TopicCouponsAdapter;
import com.ch999.topic.adapter.TopicStoreBannerAdapter;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.persenter.ShopPositionPresenter;
import com.ch999.topic.request.ShopPositionConnector;
import com.ch999.topic.utils.RecyclerViewPageChangeListenerHelper;
import com.ch999.topic.view.page.MapStoresActivity;
import com.ch999.topic.view.page.ShopPicCommensActivity;
import com.ch999.topic.view.page.ShowShopDetailPicActivity;
import com.ch999.util.CenterAlignImageSpan;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.gardevex.mylib.utils.Gps;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the host screen, the toolbar listener (back and share) and the presenter's view callback
 * all at once, so every network result lands back in this fragment.
 */
public class NewShopPositionFragment extends BaseFragment implements View.OnClickListener,
        MDToolbar.OnMenuClickListener,
        ShopPositionConnector {
    /**
     * Set in onActivityCreated; it is used for starting activities and building adapters after the
     * view exists.
     */
    private Context mContext;
    /**
     * Shown by setUp before loading starts and dismissed by onSucc or onFail.
     */
    private MDProgressDialog mProgressDialog;
    private MDToolbar mdToolbar;

    private TextView mTvWorkTimeHint;

    //门店轮播
    private RecyclerView mStoreBannerRecycle;
    private TextView mStoreBannerPicNum;


    //门店基本信息
    private LinearLayout mLayoutContent;
    private TextView mShopNameTxt, mDistanceTxt, mShoppingRecord, mOpenTime, mStorePhoneNumber, mShopAddressTxt;
    private RatingBar mRatingLayout;
    private TextView mStoreScore, mStoreOpenTime;
    private ImageView mBtnCallStore;

    //门店服务
    private LinearLayout mStoreServiceTipContainer;
    private ImageView mServiceIcon;
    private TextView mServiceTitle;
    private MyRecyclerView mServiceItemRecycle;
    //广告位
    private LinearLayout advertisingLayout;
    private LinearLayout mLayoutParkGuide;

    //优惠券
    private LinearLayout mCouponLayout;
    private MyRecyclerView mCouponsView;
    private TextView mCouponRightText;
    private LinearLayout mCouponTitle;


    //最新评论
    private LinearLayout mEvaluateLayout;
    private MyRecyclerView mEvaluatesView;
    private RelativeLayout mEvaluateTitleLayout;
    private TextView mEvaluateRightText;

    //买家相册
    private LinearLayout mAlbumLayout, mAlbumTitleLayout;
    private HorizontalSmoothRefreshLayout mAlbumRefreshLayout;
    private RecyclerView mAlbumsView;
    private TextView mAlbumRightText;


    //历史记录
    private LinearLayout mShopHistoryLayout;
    private MyRecyclerView mShopHistoryView;

    private ShopPositionPresenter mPresenter;
    /**
     * Stays 0 until setUp resolves it from the intent extras; it is sent to the presenter and put
     * into every detail, album and parking intent.
     */
    private int mShopId = 0; //dpid
    /**
     * Counts retries after location failures; onLocation stops retrying once it reaches 3.
     */
    int tryCount = 0;
    /**
     * Stay empty strings unless a location fix succeeds; onLocation then fills them with the WGS
     * latitude and longitude.
     */
    private String mLat = "", mLng = "";
    /**
     * Null until the first onSucc; the click, share and load-more handlers check it before using
     * it.
     */
    private ShopdetailData mShopDetailData;
    /**
     * Only set when the intent carries a "storeData" extra; otherwise the id comes from a string
     * extra.
     */
    private StoreData2 mStoreData;
    /**
     * Each adapter is created on the first onSucc and refreshed in place afterwards, so a reload
     * keeps the same RecyclerView adapter.
     */
    private TopicCouponsAdapter mTopicCouponsAdapter;

    private TopicStoreBannerAdapter mStoreBannerAdapter;
    private StoreServiceAdapter mStoreServiceAdapter;
    private boolean hasLocationPermission;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in inflateView, which findView reads for every lookup.
        inflateView = inflater.inflate(R.layout.fragment_shop_position_new, null);
        return inflateView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        mProgressDialog = new MDProgressDialog(getContext());

        // findView must run first, because setUp uses mdToolbar and the presenter callbacks use
        // the views bound there.
        findView();
        setUp();
    }


    @Override
    public void findView() {
        mdToolbar = inflateView.findViewById(R.id.toolbar);
        mTvWorkTimeHint = inflateView.findViewById(R.id.tv_work_time_hint);
        mStoreBannerRecycle = inflateView.findViewById(R.id.store_banner_recycle);
        mStoreBannerPicNum = inflateView.findViewById(R.id.store_banner_img_num);
        mLayoutContent = inflateView.findViewById(R.id.layout_content);
        mShopNameTxt = (TextView) inflateView.findViewById(R.id.tv_store_name);
        mRatingLayout = inflateView.findViewById(R.id.tv_store_rating);
        mStoreScore = inflateView.findViewById(R.id.tv_store_score);
        mStoreOpenTime = inflateView.findViewById(R.id.tv_store_open_time);
        mStoreServiceTipContainer = (LinearLayout) inflateView.findViewById(R.id.store_service_tip_container);
        mServiceIcon = (ImageView) inflateView.findViewById(R.id.store_service_icon);
        mServiceTitle = (TextView) inflateView.findViewById(R.id.store_service_title);
        mServiceItemRecycle = (MyRecyclerView) inflateView.findViewById(R.id.store_service_recycle);
        mOpenTime = (TextView) inflateView.findViewById(R.id.store_open_time);
        mDistanceTxt = (TextView) inflateView.findViewById(R.id.store_location_distance);
        mShopAddressTxt = inflateView.findViewById(R.id.store_addr);
        advertisingLayout = inflateView.findViewById(R.id.layout_advertising);
        mShoppingRecord = (TextView) inflateView.findViewById(R.id.tv_shopping_record);
        mBtnCallStore = (ImageView) inflateView.findViewById(R.id.iv_call_store);
        mStorePhoneNumber = (TextView) inflateView.findViewById(R.id.store_service_phone_num);
        mLayoutParkGuide = inflateView.findViewById(R.id.layout_park_guide);
        mCouponLayout = inflateView.findViewById(R.id.layout_coupon);
        mCouponTitle = (LinearLayout) inflateView.findViewById(R.id.ll_coupon_title);
        mCouponRightText = (TextView) inflateView.findViewById(R.id.tv_coupon_hint);
        mCouponsView = (MyRecyclerView) inflateView.findViewById(R.id.rv_shop_coupons);
        mEvaluateLayout = (LinearLayout) inflateView.findViewById(R.id.ll_shop_evaluate);
        mEvaluateTitleLayout = (RelativeLayout) inflateView.findViewById(R.id.ll_evaluate_title);
        mEvaluateRightText = inflateView.findViewById(R.id.second_text_area);
        mEvaluatesView = (MyRecyclerView) inflateView.findViewById(R.id.rv_shop_evaluate);
        mAlbumLayout = (LinearLayout) inflateView.findViewById(R.id.ll_shop_album);
        mAlbumTitleLayout = (LinearLayout) inflateView.findViewById(R.id.ll_album_title);
        mAlbumRightText = (TextView) inflateView.findViewById(R.id.tv_album_count);
        mAlbumRefreshLayout = inflateView.findViewById(R.id.horizontal_refresh);
        mAlbumsView = inflateView.findViewById(R.id.swipe_target);
        mShopHistoryLayout = (LinearLayout) inflateView.findViewById(R.id.ll_shop_history);
        mShopHistoryView = (MyRecyclerView) inflateView.findViewById(R.id.rv_shop_history);
        // Hidden until onSucc has data to show, so a failed load leaves only the toolbar and the
        // error toast.
        mLayoutContent.setVisibility(View.GONE);
        // Each "see all" label gets a 14-sized right arrow drawable as its trailing icon.
        mEvaluateRightText.setCompoundDrawables(null, null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_right, 14), null);
        mCouponRightText.setCompoundDrawables(null, null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_right, 14), null);
        mAlbumRightText.setCompoundDrawables(null, null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_right, 14), null);
        // Must come after the album refresh layout is bound above, since initRefresh configures
        // it.
        initRefresh();
        //点击事件
        mStoreServiceTipContainer.setOnClickListener(this);
        mShoppingRecord.setOnClickListener(this);
        mShopAddressTxt.setOnClickListener(this);
        mEvaluateTitleLayout.setOnClickListener(this);
        mAlbumTitleLayout.setOnClickListener(this);
        mBtnCallStore.setOnClickListener(this);
        mStorePhoneNumber.setOnClickListener(this);
        mLayoutParkGuide.setOnClickListener(this);
    }

    /**
     * Turns the horizontal album strip's load-more drag into a "see all photos" gesture: dragging
     * past the end opens ShopPicCommensActivity instead of loading more items.
     */
    private void initRefresh() {
        SlideToLoadMoreFooter footer = new SlideToLoadMoreFooter(getActivity());
        footer.setPadding(0, 0, 0, UITools.dip2px(context, 15));
        mAlbumRefreshLayout.setFooterView(footer);
        // 开启上拉加载
        mAlbumRefreshLayout.setDisableLoadMore(false);
        // 不是自动上拉加载
        mAlbumRefreshLayout.setEnableAutoLoadMore(false);
        // 不固定内容
        mAlbumRefreshLayout.setEnablePinContentView(false);
        // 禁掉下拉刷新
        mAlbumRefreshLayout.setEnablePullToRefresh(false);
        mAlbumRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Pull-to-refresh is disabled, so this only closes the header if it is ever
                // triggered.
                mAlbumRefreshLayout.refreshComplete();
            }

            @Override
            public void onLoadingMore() {
                // Without loaded data there is nothing to open, so the drag does nothing.
                if (mShopDetailData == null) {
                    return;
                }
                Intent qaIntent = new Intent(context, ShopPicCommensActivity.class);
                qaIntent.putExtra("shopId", "" + mShopId);
                mContext.startActivity(qaIntent);
                // Completing right after starting the activity lets the footer spring back, so the
                // strip looks normal when the user returns.
                mAlbumRefreshLayout.refreshComplete();
            }

        });
        // The footer takes 800 ms to slide closed after refreshComplete.
        mAlbumRefreshLayout.setDurationToClose(800);
        // setEnableNextPtrAtOnce(true): the served SmoothRefreshLayout 1.7 has no such setting.
    }

    @Override
    public void setUp() {
        // Enlarges the toolbar's own title view to 16sp before the other toolbar styling is set.
        TextView title =((TextView)mdToolbar.findViewById(R.id.title));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        int iconsize = UITools.dip2px(context, 18);
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        // A single space shows no back text while still setting a back title.
        mdToolbar.setBackTitle(" ");
        mdToolbar.setBackTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setMainTitle("门店详情");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setRightIcon(R.mipmap.icon_share_black, iconsize, iconsize);
        mdToolbar.setOnMenuClickListener(this);
        mdToolbar.setToolbarBackgroud(getResources().getColor(R.color.es_gr3));
        // Shop id lookup order is: a serialized StoreData2 under "storeData", then a string "id",
        // then a string "shopId". The string extras must hold a decimal integer; if the value is
        // not numeric, or none of the three is present, Integer.valueOf throws
        // NumberFormatException.
        if (getActivity().getIntent().hasExtra("storeData")) {
            mStoreData = (StoreData2) getActivity().getIntent().getSerializableExtra("storeData");
            mShopId = mStoreData.getId();
        } else if (getActivity().getIntent().hasExtra("id")) {
            mShopId = Integer.valueOf(getActivity().getIntent().getStringExtra("id"));
        } else {
            mShopId = Integer.valueOf(getActivity().getIntent().getStringExtra("shopId"));
        }
        // The presenter receives this fragment as its ShopPositionConnector, so its results come
        // back to onSucc, onFail and sendCouponCodeSucc.
        mPresenter = new ShopPositionPresenter(this);
        SafeDialogHandler.INSTANCE.safeShowDailog(mProgressDialog);

        // The location lookup runs whether or not the permission is granted, so the store always
        // loads; a denial additionally shows the service dialog.
        if (!RxLocation.checkPermission(mContext)) {
            new RxPermissions(getActivity())
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe((aBoolean) -> {
                        onLocation();
                        if (!aBoolean) {
                            UITools.showServiceDialog(mContext, 16789507);
                        }
                    });
        } else {
            onLocation();
        }
    }

    @Override
    public void onClick(View v) {
        // Every view registered in findView lands here, and the branch is chosen by view id.
        int id = v.getId();
        // The call dialog only opens when a phone number has loaded.
        if (id == R.id.iv_call_store || id == R.id.store_service_phone_num) {
            if (mShopDetailData != null && !Tools.isEmpty(mShopDetailData.getPhone())) {
                UITools.showCallDialog(getActivity(), "温馨提示", mShopDetailData.getPhone(), "确定", "取消");
            }
        } else if (id == R.id.store_addr) {
            MapStoresActivity.startActivity(context, mShopDetailData);
        } else if (id == R.id.ll_evaluate_title) {
            // The evaluation list needs both the loaded data and a non-empty area code, and the
            // whole detail object is passed to it.
            if (mShopDetailData != null && !Tools.isEmpty(mShopDetailData.getAreaCode())) {
                Intent evaluateIntent = new Intent(getContext(), ShopEvaluateActivity.class);
                evaluateIntent.putExtra("shopdetailData", mShopDetailData);
                mContext.startActivity(evaluateIntent);
            }
        } else if (id == R.id.ll_album_title) {
            if (mShopDetailData == null) {
                return;
            }
            // Opens the same photo screen as the album load-more drag, keyed by the shop id as a
            // string.
            Intent picCommentIntent = new Intent(context, ShopPicCommensActivity.class);
            picCommentIntent.putExtra("shopId", "" + mShopId);
            mContext.startActivity(picCommentIntent);
        } else if (id == R.id.layout_park_guide) {
            if (mShopDetailData == null) {
                return;
            }
            // The parking screen receives the shop id plus the store's address and name as its
            // title texts.
            Intent i = new Intent(context, ParkingGuidanceActivity.class);
            i.putExtra("shopId", "" + mShopId);
            i.putExtra("parkingTitle", mShopDetailData.getAreaAddress());
            i.putExtra("shopName", mShopDetailData.getAreaName());
            mContext.startActivity(i);
        } else if (id == R.id.store_service_tip_container) {
            if (mShopDetailData == null) {
                return;
            }
            // Routes only when the detail data contains a service link; an empty link makes the
            // tap do nothing.
            if (!TextUtils.isEmpty(mShopDetailData.getAboutServiceLink())) {
                new MDRouters.Builder().build(mShopDetailData.getAboutServiceLink()).create(mContext).go();
            }
        }


    }

    @Override
    public void onBackClick() {
        // Closing the toolbar's back button finishes the whole host activity, not just this
        // fragment.
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {
        // Sharing needs the loaded name, city, address and image, so it waits until onSucc has
        // run.
        if (mShopDetailData == null) {
            return;
        }
        Intent intent = new Intent(context, MyShareActivity.class);
        // The share screen is started with FLAG_ACTIVITY_NEW_TASK and a bottom-to-top entry
        // animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        ShareData shareData = new ShareData(mShopDetailData.getAreaName(), 3);
        // The title joins the app short name, city and area with a "·", for example city C and
        // area A give "分享好店→" + name + "C·A".
        shareData.setTitle("分享好店→" + getString(R.string.comp_pririlix_short_name) + mShopDetailData.getCityName() + "·" + mShopDetailData.getAreaName());
        shareData.setUrl("https://m.shop.example/stores/" + mShopId);
        shareData.setImagerUrl(mShopDetailData.getShareWechatImg());
        shareData.setDescription("买手机到" + getString(R.string.comp_pririlix_short_name) + "，正品低价售后好。坐标：" + mShopDetailData.getAreaAddress());
        bundle.putSerializable("data", shareData);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_bottom2top, 0);
    }

    @Override
    public void onSucc(Object netData) {
        // A response can arrive after the fragment is gone; isAlive stops it from touching
        // detached views.
        if (!isAlive()) {
            return;
        }
        mShopDetailData = (ShopdetailData) netData;
        // Stores the shop id on the data object, because that object is passed on to the map,
        // evaluation and picture screens.
        mShopDetailData.setDpid(mShopId);
        SafeDialogHandler.INSTANCE.safeDismissDialog(mProgressDialog);
        mLayoutContent.setVisibility(View.VISIBLE);
        // The special-message banner is shown only when the server sends text, and hidden
        // otherwise.
        if (Tools.isEmpty(mShopDetailData.getSpecialMsg())) {
            mTvWorkTimeHint.setVisibility(View.GONE);
        } else {
            mTvWorkTimeHint.setVisibility(View.VISIBLE);
            mTvWorkTimeHint.setText(mShopDetailData.getSpecialMsg());
        }

        setBannerData(mShopDetailData);
        // The counter starts at "1/N" and is then kept current by onPageSelected in setBannerData.
        // A missing image list counts as zero pictures.
        mStoreBannerPicNum.setText("1/" + (mShopDetailData.getMainImg() == null ? 0 : mShopDetailData.getMainImg().size()));
        // Shows name and code joined by a bullet, e.g. "A" and "B" become "A•B".
        mShopNameTxt.setText(mShopDetailData.getAreaName() + "\u2022" + mShopDetailData.getAreaCode());

        mStoreOpenTime.setText(mShopDetailData.getStartTimeStr());
        mStoreScore.setText(mShopDetailData.getShopScore());
        // The score text is shown as-is, but the rating bar is only set when it is non-empty;
        // Float.parseFloat throws NumberFormatException on text that is not a number.
        if (!Tools.isEmpty(mShopDetailData.getShopScore())) {
            float score = Float.parseFloat(mShopDetailData.getShopScore());
            mRatingLayout.setRating(score);
        }
        // A 4-column grid of service items; working time is only written when the service list is
        // present.
        if (mShopDetailData.getShopServices() != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            mServiceItemRecycle.setLayoutManager(gridLayoutManager);
            if (mStoreServiceAdapter == null) {
                mStoreServiceAdapter = new StoreServiceAdapter(mContext, mShopDetailData.getShopServices());
                mServiceItemRecycle.setAdapter(mStoreServiceAdapter);
            } else {
                mStoreServiceAdapter.updateList(mShopDetailData.getShopServices());
            }
            mOpenTime.setText(mShopDetailData.getWorkingTime());
        }

        String distance = mShopDetailData.getDistance();
        // With no distance, for example when the location failed and an empty position was sent,
        // the distance line is hidden.
        if (Tools.isEmpty(distance)) {
            mDistanceTxt.setVisibility(View.GONE);
        } else {
            mDistanceTxt.setVisibility(View.VISIBLE);
            mDistanceTxt.setText("距离您当前位置" + distance);
        }
        mStorePhoneNumber.setText(mShopDetailData.getPhone());
        // 前5个字符"image"替换为定位图标
        String addr = "image" + mShopDetailData.getAreaAddress();
        // Address "X Road" becomes "imageX Road", and the span over indices 0 to 5 draws the 14dp
        // location icon in place of "image".
        SpannableString addrss = new SpannableString(addr);
        Drawable drawable = getResources().getDrawable(R.mipmap.store_address_location_icon);
        drawable.setBounds(0, 0, UITools.dip2px(context, 14), UITools.dip2px(context, 14));
        addrss.setSpan(new CenterAlignImageSpan(drawable), 0, 5, 1);
        mShopAddressTxt.setText(addrss);
        if (!Tools.isEmpty(mShopDetailData.getConsumeInfo())) {
            mShoppingRecord.setVisibility(View.VISIBLE);
            mShoppingRecord.setText(mShopDetailData.getConsumeInfo());
        } else {
            mShoppingRecord.setVisibility(View.GONE);
        }
        // Joins each getService() entry followed by two spaces into a local string, e.g. [A, B]
        // gives "A  B  ".
        setShopMessage();
        //优惠券
        if (mShopDetailData.getCoupons() != null && mShopDetailData.getCoupons().size() > 0) {
            mCouponLayout.setVisibility(View.VISIBLE);
            // The coupon block's first child is hidden when the shopping-record line is visible
            // and shown when it is not.
            mCouponLayout.getChildAt(0).setVisibility(mShoppingRecord.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (mTopicCouponsAdapter == null) {
                mTopicCouponsAdapter = new TopicCouponsAdapter(context, mShopDetailData.getCoupons());
                mCouponsView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                mCouponsView.setNestedScrollingEnabled(false);
                mCouponsView.setAdapter(mTopicCouponsAdapter);
            } else {
                mTopicCouponsAdapter.refreshData(mShopDetailData.getCoupons());
            }
            // Set again on each onSucc. A tap first checks login, and only a logged-in user
            // requests the code of the tapped coupon; the presenter reports the result through
            // sendCouponCodeSucc.
            mTopicCouponsAdapter.setOnItemClickListener(position -> {
                BaseInfo.getInstance(context).checkLogin().subscribe((aBoolean -> {
                    if (aBoolean) {
                        mPresenter.getYouHuiMa(context, mShopDetailData.getCoupons().get(position).getCode());
                    }
                }));
            });
            mCouponRightText.setOnClickListener((a) -> {
                new MDRouters.Builder().build("https://m.shop.example/event/636.html").create(mContext).go();
            });
        } else {
            mCouponLayout.setVisibility(View.GONE);
        }

        // The total count label is set even when no comments came back and the section is hidden.
        mEvaluateRightText.setText("全部评价(" + mShopDetailData.getTotalComment() + ")");
        if (mShopDetailData.getComment() != null && mShopDetailData.getComment().size() > 0) {
            mEvaluateLayout.setVisibility(View.VISIBLE);
            mEvaluatesView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mEvaluatesView.setNestedScrollingEnabled(false);
            // The comment and history lists get a new adapter on every onSucc instead of a
            // refreshed one.
            mEvaluatesView.setAdapter(new ShopEvaluateAdapter(getContext(), mShopDetailData.getComment()));

        } else {
            mEvaluateLayout.setVisibility(View.GONE);
        }

        // Album visibility and tile sizing are decided in setBuyerAlbum.
        setBuyerAlbum();

        if (mShopDetailData.getHistory() != null && mShopDetailData.getHistory().size() > 0) {
            mShopHistoryLayout.setVisibility(View.VISIBLE);
            mShopHistoryView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mShopHistoryView.setNestedScrollingEnabled(false);
            mShopHistoryView.setAdapter(new ShopDetailHistoryAdapter(getContext(), mShopDetailData.getHistory()));
        } else {
            mShopHistoryLayout.setVisibility(View.GONE);
        }
        //广告位
        setAdvertisingLayout();
    }

    /**
     * Sets up the swipeable picture banner with snap-to-page paging, a page counter and a tap that
     * opens the full-screen viewer. A null argument leaves the banner untouched.
     */
    private void setBannerData(ShopdetailData shopdetailData) {
        if(shopdetailData==null){
            return;
        }
        //门店轮播
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mStoreBannerRecycle.setLayoutManager(linearLayoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mStoreBannerRecycle);
        mStoreBannerRecycle.addOnScrollListener(
                new RecyclerViewPageChangeListenerHelper(pagerSnapHelper, new RecyclerViewPageChangeListenerHelper.OnPageChangeListener() {

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int state) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Converts the 0-based page to the counter text, e.g. the third of five
                        // pictures shows "3/5"; it reads the field mShopDetailData, not the
                        // parameter.
                        mStoreBannerPicNum.setText(position + 1 + "/" + mShopDetailData.getMainImg().size());
                    }
                }));
        if (mStoreBannerAdapter == null) {
            mStoreBannerAdapter = new TopicStoreBannerAdapter(context, shopdetailData.getMainImg());
            mStoreBannerRecycle.setAdapter(mStoreBannerAdapter);
        } else {
            mStoreBannerAdapter.refreshData(shopdetailData.getMainImg());
        }
        // The listener captures this call's data object, so the viewer gets the images as of this
        // load, along with the tapped position.
        mStoreBannerAdapter.setOnItemClickListener(position -> {
            if (shopdetailData.getMainImg() != null && shopdetailData.getMainImg().size() > 0) {
                Intent intent = new Intent(context, ShowShopDetailPicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SHOP_DETAIL_DATA", shopdetailData);
                bundle.putInt("SHOP_ID", mShopId);
                bundle.putInt("SHOP_POSITION", position);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds the advertising rows from scratch on each call, with one inflated row per activity
     * entry; removeAllViews stops rows from piling up when onSucc runs more than once.
     */
    private void setAdvertisingLayout() {
        advertisingLayout.removeAllViews();
        if (mShopDetailData == null
                || mShopDetailData.getActivities() == null
                || mShopDetailData.getActivities().isEmpty()) {
            advertisingLayout.setVisibility(View.GONE);
        } else {
            advertisingLayout.setVisibility(View.VISIBLE);
            for (StoreData2.ActivitiesBean bean : mShopDetailData.getActivities()) {
                View view = LayoutInflater.from(context).inflate(R.layout.store_detail_advertising, advertisingLayout, false);
                ImageView iv_advertising_icon = view.findViewById(R.id.iv_advertising_icon);
                TextView tv_advertising_detail_str = view.findViewById(R.id.tv_advertising_detail_str);
                // The detail text is capped at two lines and ends with an ellipsis, in 12-size
                // gray text.
                tv_advertising_detail_str.setMaxLines(2);
                tv_advertising_detail_str.setEllipsize(TextUtils.TruncateAt.END);
                tv_advertising_detail_str.setTextColor(getResources().getColor(R.color.es_gr));
                tv_advertising_detail_str.setTextSize(12);
                AsynImageUtil.display(bean.getTag(), iv_advertising_icon);
                tv_advertising_detail_str.setText(bean.getInfo());
                // Rows without a link ignore taps; otherwise the link is opened through MDRouters.
                view.setOnClickListener(v -> {
                    if (Tools.isEmpty(bean.getLink())) {
                        return;
                    }
                    new MDRouters.Builder().build(bean.getLink()).create(context).go();
                });
                advertisingLayout.addView(view);
            }
        }
    }

    @Override
    public void onFail(String errorMsg) {
        // On failure the dialog closes and the error is shown, while the content layout stays
        // hidden from findView.
        SafeDialogHandler.INSTANCE.safeDismissDialog(mProgressDialog);
        CustomMsgDialog.showToastWithDilaog(mContext, errorMsg);
    }

    @Override
    public void sendCouponCodeSucc(Object netData) {
        // The server's reply is shown as text through its toString.
        showCouponDialog(netData.toString());
    }


    @Override
    public void refreshView() {

    }

    /**
     * Shows the reply in the shared success dialog.
     */
    private void showCouponDialog(String hint) {
        PririlixUITools.showDialogWhenSucess(context, hint);
    }


    private void setShopMessage() {
        String service = "";
        if (mShopDetailData.getService() != null && mShopDetailData.getService().size() > 0) {
            for (String item : mShopDetailData.getService()) {
                service = service + item + "  ";
            }
        }
    }

    /**
     * Shows the buyer-photo strip only when getPicComment1 has at least one picture comment. The
     * files of every comment are merged into one flat list, and the adapter gets both that list
     * and the comments.
     */
    private void setBuyerAlbum() {
        if (mShopDetailData.getPicComment1() == null || mShopDetailData.getPicComment1().getPicComments() == null || mShopDetailData.getPicComment1().getPicComments().size() <= 0) {
            mAlbumLayout.setVisibility(View.GONE);
        } else {
            mAlbumLayout.setVisibility(View.VISIBLE);
            mAlbumRightText.setText("全部实拍(" + mShopDetailData.getPicComment1().getTotal() + ")");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mAlbumsView.setLayoutManager(linearLayoutManager);


            List<FilesBean> photoAlbumData = new ArrayList<>();
            for (CommentDataListBean item : mShopDetailData.getPicComment1().getPicComments()) {
                photoAlbumData.addAll(item.getFiles());
            }

            PhotoAlbumAdapter shopPicAdapter = new PhotoAlbumAdapter(getContext(), photoAlbumData, mShopDetailData.getPicComment1().getPicComments());
            int spaceWidth = UITools.dip2px(mContext, 5);
            //买家相册
            int layoutWidth = mContext.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(mContext, 10) - spaceWidth * 2;
            float picWidth = layoutWidth / 2.5f;
            float height = 91 * picWidth / 139;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) picWidth, (int) height);
            // Each tile has a 5dp right gap, which is the gap subtracted above.
            layoutParams.rightMargin = spaceWidth;
            shopPicAdapter.setItemLayoutParams(layoutParams);
            mAlbumsView.setAdapter(shopPicAdapter);
        }

    }


    /**
     * Starts a location lookup and always ends in a shop-detail request, with a position string if
     * a fix came through and without one otherwise.
     */
    private void onLocation() {
        RxLocation.get().locate(getActivity())
                .subscribe(new LocationSubscriber() {
                    @Override
                    public void onLocatedSucc(Gps gps) {
                        String currentLocation = "";
                        // A fix counts only when its state is not -1 and its text form is
                        // non-empty. The position is sent as "lng,lat", e.g. latitude 22.5 and
                        // longitude 113.9 give "113.9,22.5".
                        if (gps.getState() != -1 && !Tools.isEmpty(gps.toString())) {
                            mLat = String.valueOf(gps.getWgLat());
                            mLng = String.valueOf(gps.getWgLon());
                            currentLocation = mLng + "," + mLat;
                        }
                        mPresenter.getShopDetailData(context, mShopId, currentLocation);
                    }

                    @Override
                    public void onLocatedFail(Throwable e) {
                        // Allows up to 3 retries, so onLocation locates at most four times in all.
                        if (tryCount < 3) {
                            Observer<Long> subscriber = new Observer<Long>() {
                                @Override
                                public void onCompleted() {
                                    // The retry starts only after the timer completes, not on each
                                    // tick.
                                    onLocation(); //重新尝试定位
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onNext(Long s) {
                                    // Logs once per timer tick; the two ticks carry the values 1
                                    // and then 0.
                                    Logs.Error("TEST");
                                }
                            };
                            // Ticks at 0s and 1s and completes after the second tick, which delays
                            // the next attempt by about one second.
                            Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .take(2)
                                    .map(aLong -> 1 - aLong)
                                    .doOnSubscribe(() -> {
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(subscriber);
                            // Incremented right after the timer is set up, before the retry fires,
                            // so the count is already raised when onLocation runs again.
                            tryCount++;
                        } else {
                            // After the retries run out, the user is pointed to the settings
                            // screen and the store loads with an empty position, so the distance
                            // line stays hidden.
                            UITools.turnSets(mContext);
                            mPresenter.getShopDetailData(context, mShopId, "");
                        }
                    }
                });
    }
}
