package com.ch999.product.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.RxTools.location.RxLocation;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ProductNewPackageBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.product.R;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.product.model.ProductDetailModel;
import com.ch999.product.presenter.ProductDetailProductPresenter;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.baseview.IProductView;
import com.ch999.product.widget.video.CustomGSYVideoHelper;
import com.ch999.util.BaseData;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailFragment extends BaseFragment implements IProductView, View.OnClickListener {

    private String from = "";
    private boolean mIsLogin;
    private String sid = "";
    public String qid = "";
    public String qPpid = "";//记录qid被哪个版本使用
    private DetailNoCacheEntity noCacheEntity;
    private SkeletonScreen skeletonScreen;
    private BaseData mBaseInfo;
    private Context mContext;

    LinearLayout llSkeleton1;
    LinearLayout llSkeleton2;
    private LinearLayout mLayoutPriceTag;
    private LinearLayout mExclusive;
    private LinearLayout mLLVipTag;

    private TextView mProductInfo;
    private TextView mOriginalPrice;
    private TextView mRushTagOriginalPrice;
    private ImageView mUpBtn;
    private TextView mTvVipPrice;
    private TextView mTvCurrentPrice;
    private TextView mRushBuyPrice;
    private ConstraintLayout mAppointmentArea;
    private ViewGroup mLayoutRushState;
    private TextView mTvPriceCouponHint;
    TextView deal;
    RelativeLayout dealWait;
    private int cityId = 0;
    private String mAddressId = "";
    private ArrayList<ProvinceData> mProvince;
    private ProCityDetailEntity proCityDetail;
    private BottomSheetDialog mDialog;
    public SparseArray<String> mSelectedGift = new SparseArray<>();
    private ViewFlipper mFlipperBuyRecord;
    private boolean isFlipDataSet = false;
    public String ppid;
    DetailStaticEntity detailStatic;
    ProductDetailProductPresenter mPresenter;


    public void isShwoMoveUpOrDown(boolean isShow) {
        if (!isShow) {
            ViewCompat.animate(mUpBtn).translationY(UITools.dip2px(context, 16.0f) + mUpBtn.getWidth())
                    .setDuration(200L).setInterpolator(new DecelerateInterpolator(1.0f)).start();
            mUpBtn.setVisibility(View.GONE);
        } else {
            ViewCompat.animate(mUpBtn).translationY(-UITools.dip2px(context, 16.0f))
                    .setDuration(200L).setInterpolator(new DecelerateInterpolator(1.0f)).start();
            mUpBtn.setVisibility(View.VISIBLE);
        }
    }

    /*购买记录轮播*/
    private void setFlippData(boolean isFlipDataSet) {
        // Runs at most once per fragment. After the first call sets the field, later calls return
        // even if new records arrive. A true argument also skips it without setting the field.
        if (this.isFlipDataSet || isFlipDataSet) return;
        this.isFlipDataSet = true;
        List<DetailStaticEntity.PurchaseRecord> purchaseRecords = null;
        if (detailStatic != null) {
            if (detailStatic.getPurchaseRecord() != null) {
                purchaseRecords = detailStatic.getPurchaseRecord();
            }
        }
        mFlipperBuyRecord.removeAllViews();
        if (purchaseRecords == null || purchaseRecords.size() <= 0) {
            mFlipperBuyRecord.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < purchaseRecords.size(); i++) {
                DetailStaticEntity.PurchaseRecord record = purchaseRecords.get(i);
                LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_product_buyer_record_banner, mFlipperBuyRecord, false);
                ImageView avatar = (ImageView) layout.findViewById(R.id.iv_buyer_avatar);
                TextView tbuyInfo = (TextView) layout.findViewById(R.id.tv_buy_info);
                AsynImageUtil.display(record.getHeadPortrait(), avatar);
                tbuyInfo.setText(record.getDescription());
                // The Boolean tag marks the last record. showNextFlip reads it to end the
                // rotation, so every child must carry a Boolean tag or that cast fails.
                layout.setTag(i == purchaseRecords.size() - 1);
                mFlipperBuyRecord.addView(layout);
            }

            mFlipperBuyRecord.setVisibility(View.VISIBLE);
            // The current child is hidden and then shown again so the in animation also plays for
            // the first record. ViewFlipper only animates children that showNext brings in.
            mFlipperBuyRecord.getCurrentView().setVisibility(View.GONE);
            mFlipperBuyRecord.getCurrentView().startAnimation(mFlipperBuyRecord.getInAnimation());
            mFlipperBuyRecord.getCurrentView().setVisibility(View.VISIBLE);
            // The first record stays visible for 5 seconds before the first out animation. Each
            // later record takes 10 seconds: 5 after it is hidden, then 5 more after showNext.
            mFlipperBuyRecord.postDelayed(() -> showNextFlip(false), 5000L);
        }
    }

    private void showNextFlip(boolean isTag) {
        mFlipperBuyRecord.getCurrentView().startAnimation(mFlipperBuyRecord.getOutAnimation());
        mFlipperBuyRecord.getCurrentView().setVisibility(View.GONE);
        // The tag set in setFlippData is true only on the last record's view. When not forced,
        // rotation stops there after its out animation, so the records play through once.
        if (!isTag && ((boolean) mFlipperBuyRecord.getCurrentView().getTag())) return;
        mFlipperBuyRecord.postDelayed(() -> {
            mFlipperBuyRecord.showNext();
            mFlipperBuyRecord.postDelayed(() -> showNextFlip(false), 5000);
        }, 5000);
    }

    private List<ProductNewPackageBean> mPackageList = new ArrayList<>();

    @Override
    public void setUp() {
        mDialog = new BottomSheetDialog(mContext);
        mSelectedGift = new SparseArray<>();
        new ProductDetailProductPresenter(context, new ProductDetailModel(getActivity()),this);
        //进行初始化操作
        initTabLayout();
        requestDetail(true);
    }

    @Override
    public void setAllCityData(TextView address, List<ProvinceData> provinceData) {
        this.mProvince = (ArrayList<ProvinceData>) provinceData;
        hideWaitDialog();
        showSelectCityDialog(address);
    }

    @Override
    public void getRushBuyRecordId(boolean success, String bid) {
        hideWaitDialog();
        if (success) {
            new MDRouters.Builder().build("https://m.shop.example/trade/confirm/rush/" + bid).create(context).go();
        } else {
            if (!Tools.isEmpty(bid)) {
                CustomMsgDialog.showToastDilaog(context, bid);
            }
        }
    }

    @Override
    public void addNotifyMe(boolean success, Object result) {
        if (success) {
            UITools.showMsg(context, result.toString());
            isNeedRefreshChosenDialog = true;
            requestDetail(true);
        } else {
            CustomMsgDialog.showToastDilaog(context, result.toString());
        }

    }


    private void requestDetail(boolean isNeedCache) {
        // Any playing or floating video is released before new detail data replaces the page.
        stopVideo();
        if (deal != null) {
            deal.setVisibility(View.GONE);
            dealWait.setVisibility(View.VISIBLE);
        }
        if (isNeedCache) showWaitDialog();

        String useQid = "";
        // qid is only sent while it is unbound or bound to the current ppid. After switching to
        // another version, the requests go out with an empty qid.
        if (Tools.isEmpty(qPpid) || qPpid.equals(ppid)) {
            useQid = qid;
        }
        // The no-cache request is sent even when both ppid and qid are empty. The intro,
        // live-address and static requests below need at least one of them.
        mPresenter.getDetailNotCache(ppid, cityId, mAddressId, useQid, getPosition());
        // Set on every request so stock is fetched again for the new detail.
        needGetShopStock = true;
        if (Tools.isEmpty(ppid) && Tools.isEmpty(qid)) {
            return;
        }

        mPresenter.getDetailIntroduce(ppid, useQid, getPosition());
        mPresenter.getLiveAddress(ppid);
        mPresenter.getDetailStatic(ppid, useQid);
    }

    public String getPosition() {
        // A one-element array lets the lambdas write the result. The permission and location
        // callbacks may finish after this method returns, so a fix from this call often only
        // updates the stored lat/lng. The returned value then falls back to the previously stored
        // coordinates.
        final String[] position = new String[]{""};
        if (RxLocation.checkPermission(context)) {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions.request("android.permission.ACCESS_FINE_LOCATION").subscribe(isGranted -> {
                if (isGranted) {
                    RxLocation.get().locate(getActivity()).subscribe(bdLocationEasyness -> {
                        if (bdLocationEasyness.getState() != -1 && !Tools.isEmpty(bdLocationEasyness.toString())) {
                            // The value is "lon,lat", longitude first, for example "114.3,30.5".
                            position[0] = bdLocationEasyness.getWgLon() + "," + bdLocationEasyness.getWgLat();
                            BaseInfo.getInstance(context).update("lat", bdLocationEasyness.getWgLat() + "");
                            BaseInfo.getInstance(context).update("lng", bdLocationEasyness.getWgLon() + "");
                        }
                    }, throwable -> {

                    });
                }
            });
        }
        if (Tools.isEmpty(position[0])) {
            position[0] = BaseInfo.getInstance(context).getInfo().getLngLatStr();
        }
        return position[0];
    }


    public void requestSendCouponCode(String mobile, String code) {
        mPresenter.requestSendCouponCode(mobile, code);
    }

    private CustomGSYVideoHelper smallVideoHelper;

    private void stopVideo() {
        // -1 means nothing is playing, so there is nothing to release.
        if (smallVideoHelper.getPlayPosition() == -1) return;
        if (smallVideoHelper.isSmall()) {
            smallVideoHelper.getGsyVideoPlayer().hideSmallVideo();
        }
        GSYVideoManager.releaseAllVideos();
        smallVideoHelper.playEnd();
    }


    //预加载
    public void preSetUp() {
        Bundle bundle = getArguments();
        mBaseInfo = BaseInfo.getInstance(getContext()).getInfo();
        ppid = bundle.getString("ppid");
        from = bundle.getString("from");
        sid = bundle.getString("sid");
        qid = bundle.getString("qid");
        // When no ppid is passed, it is taken from the last path segment of product_schema, e.g.
        // ".../product/12345" gives "12345".
        if (Tools.isEmpty(ppid) && TextUtils.isEmpty(ppid)) {
            String url = getArguments().getString("product_schema");
            if (!Tools.isEmpty(url)) {
                ppid = url.split("/")[url.split("/").length - 1];
            }
        }
        String imgUrl = bundle.getString("product_image");
        if (MyUtil.checkNotNull(imgUrl)) {
            ArrayList<String> imgList = new ArrayList<>();
            // This swaps the second-to-last path segment for the 440x440 size. For example,
            // "a/b/800x800/x.jpg" becomes "a/b/440x440/x.jpg". The URL needs at least two '/'
            // characters, or substring gets a negative index.
            String url = imgUrl.substring(0, imgUrl.lastIndexOf("/"));
            imgList.add(url.substring(0, url.lastIndexOf("/")) + "/440x440" + imgUrl.substring(imgUrl.lastIndexOf("/"), imgUrl.length()));
            // Shows the thumbnail passed by the caller while the real detail loads.
            setProductImageAdapter(imgList, null, new ArrayList<>()); //预加载
        }

        String name = bundle.getString("product_name", "");
        if (MyUtil.checkNotNull(name)) {
            setProductName(name);
            // The skeleton variant depends on whether a name was passed. With a name, the title is
            // already filled, so the lighter skeleton2 is used.
            skeletonScreen = Skeleton.bind(llSkeleton2)
                    .load(R.layout.layout_product_detail_skeleton2)
                    .shimmer(false)
                    .show();
        } else {
            skeletonScreen = Skeleton.bind(llSkeleton1)
                    .load(R.layout.layout_product_detail_skeleton1)
                    .shimmer(false)
                    .show();
        }

        String price = bundle.getString("product_price");
        if (MyUtil.checkNotNull(price)) {
            setPrice(PririlixTools.formatPrice(price));
        }

        String tpInfo = bundle.getString("product_info");
        if (MyUtil.checkNotNull(tpInfo)) {
            mProductInfo.setVisibility(View.VISIBLE);
            mProductInfo.setText(Html.fromHtml(tpInfo));
        } else {
            mProductInfo.setVisibility(View.GONE);
        }
    }

    private void setPrice(String price) {
        boolean isDefaultPackage = false;//用于标识默认商品
        SpaciaPriceEntity mySpecialPrice;
        if ( mPackageList != null && !mPackageList.isEmpty()) {
            for (ProductNewPackageBean datum : mPackageList) {
                // A selected package other than -1 for the current ppid overrides the passed
                // price. It uses the package price and its original price, special-price variants
                // when the special price is active.
                if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == datum.getId() && datum.getId() != -1) {
                    mySpecialPrice = noCacheEntity != null && noCacheEntity.getSpecialPrice() != null && noCacheEntity.getSpecialPrice().checkIsSpecialPrice() ? noCacheEntity.getSpecialPrice() : null;
                    price = datum.getPackagePriceTxt(mySpecialPrice != null);
                    String originalPrice = "¥" + datum.getPackageOriginalPrice(mySpecialPrice != null);
                    mOriginalPrice.setText(originalPrice);//设置原价
                    mRushTagOriginalPrice.setText(originalPrice);//设置原价
                    // A chosen package suppresses the VIP/special-price block further down.
                    isDefaultPackage = true;
                    break;
                }
            }
        }

        // Fallback order when no price was given: the static price before no-cache data exists,
        // then the rush-sale price if a rush sale id is set, else the normal price. The first
        // branch needs detailStatic to be non-null.
        if (Tools.isEmpty(price)) {
            if (noCacheEntity == null) {
                price = detailStatic.getPrice();
            } else if (noCacheEntity.getRushSale() != null && noCacheEntity.getRushSale().getId() != 0) {
                price = noCacheEntity.getRushSale().getPrice();
            } else {
                price = noCacheEntity.getPrice();
            }
        }

        // Tags, strikethrough and size are reset first, because setBack_VIP_Price may have changed
        // them on an earlier call.
        mTvVipPrice.setVisibility(View.GONE);
        mLLVipTag.setVisibility(View.GONE);
        mLayoutPriceTag.setVisibility(View.GONE);

        mTvCurrentPrice.getPaint().setFlags(0);
        mTvCurrentPrice.setTextSize(26f);

        // A price background image switches the text to white and inverts the coupon hint colours
        // so they stay readable over the image.
        boolean isBackgroundPrice = proCityDetail != null && proCityDetail.getProductAd() != null &&
                proCityDetail.getProductAd().getPriceBackground() != null
                && !Tools.isEmpty(proCityDetail.getProductAd().getPriceBackground().getImagePath());
        int es_red1 = getResources().getColor(R.color.es_red1);
        if (isBackgroundPrice) {
            mTvCurrentPrice.setTextColor(Color.WHITE);
            mTvPriceCouponHint.setTextColor(es_red1);
            mTvPriceCouponHint.setBackgroundResource(R.drawable.corner_bg_white4);
        } else {
            mTvCurrentPrice.setTextColor(es_red1);
            mTvPriceCouponHint.setTextColor(Color.WHITE);
            mTvPriceCouponHint.setBackgroundResource(R.drawable.bg_gradient_origntored_vertical);
        }

        if (PririlixTools.isNoPrice(price)) {
            mTvCurrentPrice.setText(PririlixUITools.changePriceTextSizeWithPoint("¥" + "待发布", 14));
        } else {
            mTvCurrentPrice.setText(PririlixUITools.changePriceTextSizeWithPoint("¥" + price, 14));//设置价格
            if (noCacheEntity != null) {
                if (!isDefaultPackage)
                    setBack_VIP_Price(isBackgroundPrice);
                setPriceHintTag();
            }
            // An empty price reaches this point only if isNoPrice accepts it; it skips the rush
            // price.
            if (Tools.isEmpty(price)) return;
            mRushBuyPrice.setText(PririlixUITools.changePriceTextSizeWithPoint("¥" + price, 14));
        }
    }


    private void setPriceHintTag() {
        // No tags are added while the appointment area is visible. The tag row stays hidden while
        // the rush-sale state is shown.
        if (noCacheEntity.getHintTags() == null || noCacheEntity.getHintTags().isEmpty() || mAppointmentArea.getVisibility() == View.VISIBLE)
            return;
        mLayoutPriceTag.removeAllViews();
        mLayoutPriceTag.setVisibility(mLayoutRushState.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // The VIP and exclusive views are added back first, so they always come before the hint
        // tags.
        mLayoutPriceTag.addView(mLLVipTag);
        mLayoutPriceTag.addView(mExclusive);
        PririlixUITools.addPriceTag(context,noCacheEntity.getHintTags(), mLayoutPriceTag, LinearLayout.LayoutParams.WRAP_CONTENT, 11, 11, 11, 2, 3, 10, 3, true);//添加商品标签
    }

    private void setBack_VIP_Price(boolean isBackgroundPrice) {
        SpaciaPriceEntity spaciaPriceEntity = noCacheEntity.getSpecialPrice();
        boolean login = PririlixTools.isLogin(context);
        // The special-price block is shown when a special price is set. It is skipped only for a
        // logged-in user whose special price parses to zero or less; that case falls back to the
        // market price.
        if (spaciaPriceEntity != null && spaciaPriceEntity.isIsSetSpecial() && !(login && PririlixTools.parsePriceToDouble(spaciaPriceEntity.getSpecialPrice()) <= 0)) {
            ImageView img = mLLVipTag.findViewById(R.id.img_image_black);
            TextView tvLogin = mLLVipTag.findViewById(R.id.tv_login);
            TextView tvBlackPric = mLLVipTag.findViewById(R.id.tv_black_pric);
            // Clears a listener left from an earlier logged-out render.
            tvBlackPric.setOnClickListener(null);

            String url = spaciaPriceEntity.getImg();
            if (isBackgroundPrice && !Tools.isEmpty(spaciaPriceEntity.getImgForPriceBg())) {
                url = spaciaPriceEntity.getImgForPriceBg();
            }
            AsynImageUtil.display(url, img);
            mLLVipTag.setVisibility(View.VISIBLE);
            mLayoutPriceTag.setVisibility(mLayoutRushState.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mTvVipPrice.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
            tvBlackPric.setVisibility(View.GONE);
            int color = getResources().getColor(R.color.es_red1);
            int white = Color.WHITE;
            if (login) {
                mTvVipPrice.setVisibility(View.VISIBLE);
                mTvVipPrice.setText(PririlixUITools.changePriceTextSize("¥" + spaciaPriceEntity.getSpecialPrice(), 14));
                mExclusive.setVisibility(View.GONE);
                mTvCurrentPrice.setTextSize(10f);
                // Setting the plain string again drops earlier spans, so the strikethrough and
                // 10sp size apply to the whole text.
                mTvCurrentPrice.setText(mTvCurrentPrice.getText().toString());
                mTvCurrentPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTvVipPrice.setTextColor(isBackgroundPrice ? white : color);
                mTvCurrentPrice.setTextColor(isBackgroundPrice ? white : getResources().getColor(R.color.es_gr));
            } else {
                tvBlackPric.setText(spaciaPriceEntity.getDescription());
                tvBlackPric.setVisibility(View.VISIBLE);
                tvBlackPric.setTextColor(isBackgroundPrice ? white : Color.parseColor("#979797"));
                tvLogin.setVisibility(View.VISIBLE);
                tvLogin.setTextColor(isBackgroundPrice ? white : color);
                tvLogin.setOnClickListener(v -> {
                    // Records that login was started from this page.
                    mIsLogin = true;
                    new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context).go();
                });
                tvBlackPric.setOnClickListener(v -> {//登录
                    mIsLogin = true;
                    new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context).go();
                });
            }
        } else {
            showMarketPrice(noCacheEntity.getMarketPrice(), noCacheEntity.getPrice());
        }
    }

    private void showMarketPrice(String marketPrice, String price) {
        if (TextUtils.isEmpty(marketPrice))
            return;
        String marketPriceTemp = PririlixTools.formatPrice(marketPrice);
        String priceTemp = PririlixTools.formatPrice(price);
        // The market price is only shown, struck through, when it is higher than the selling
        // price. formatPrice must return text BigDecimal can parse, or this throws.
        if (new BigDecimal(marketPriceTemp).compareTo(new BigDecimal(priceTemp)) > 0) {
            SpanUtils.with(mTvCurrentPrice)
                    .append("¥").setFontSize(14, true)
                    .append(price + "").setForegroundColor(ColorUtils.getColor(R.color.es_red1))
                    .append("市场价：").setForegroundColor(ColorUtils.getColor(R.color.es_gr)).setFontSize(10, true)
                    .append("¥" + marketPrice).setStrikethrough().setFontSize(10, true)
                    .setForegroundColor(ColorUtils.getColor(R.color.es_gr))
                    .create();
        }
    }

    private boolean isNeedRefreshChosenDialog = false;
    Map<String, Integer> checkedPackage = new HashMap<>();

    private boolean needGetShopStock = true;
}
