package com.ch999.product.view.fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.ProductNewPackageBean;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.product.R;
import com.ch999.product.adapter.NearbyStoreAdapter;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.presenter.ProductDetailProductPresenter;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.baseview.IProductView;
import com.ch999.util.CenterAlignImageSpan;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailFragment extends BaseFragment implements IProductView, View.OnClickListener {
    public String couponCode = "";//优惠券ID
    public String qid = "";
    public String qPpid = "";

    TextView deal;
    RelativeLayout dealWait;

    private ArrayList<ProvinceData> mProvince;

    private View mBottomSheetRootView;
    private BottomSheetDialog mDialog;
    private int mChosenMode;

    private DetailNoCacheEntity mShopStockList;

    public String ppid;
    private DetailNoCacheEntity noCacheEntity;
    private ProductSpecEntity specEntity;//属性信息
    private ProCityDetailEntity proCityDetail;

    private TextView mTvChosenStock;
    private TextView mTvNearShop;
    private TextView mTvNearShopDistance;
    private TextView mTvPriceCouponHint;
    private RelativeLayout mLLNearShop;
    private ImageView mIvRealMachine;
    private NearbyStoreAdapter mNearByStoreAdapter;

    private int cityId = 0;
    private String mAddressId = "";

    //数据返回后是否需要刷新选择弹窗
    private boolean isNeedRefreshChosenDialog = false;

    private ViewGroup mLayoutRushState;

    private List<ProductNewPackageBean> mPackageList = new ArrayList<>();

    ProductDetailProductPresenter mPresenter;
    private SkeletonScreen skeletonScreen;
    private boolean needGetShopStock = true;

    public String mBuyNowText = "立即购买";//立即购买/领券购买

    public int mCouponsStatus = 1;//0=优惠券可领取，1=可立即购买，2=弹出购买层

    private int MODE_DEFAULT = 0;
    private int MODE_BY_NOW = 1;
    private int mCurrentDealMode = MODE_DEFAULT;//当前购买按钮状态
    private LinearLayout mOldForNewLayout;
    private ViewGroup mPriceArea;
    private TextView mOldForNewTitle;
    private TextView mOldForNewDesc;
    private TextView mOldForNewLocal;

    IDetailFragmentInteractionListener interactionListener;

    Map<String,Integer> checkedPackage = new HashMap<>();

    public void closeChoseDialog() {
        // Only a dialog that is currently showing is dismissed, and the dismissal goes through the
        // safe handler.
        if (mDialog!=null && mDialog.isShowing()){
            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
        }
    }


    private void requestSelectCityDialog(TextView mTvPlace) {
        // The province list is loaded once. While it loads, a wait dialog shows and the presenter
        // is asked to open the picker.
        if (mProvince == null) {
            showWaitDialog();
            mPresenter.getShopAreaList(mTvPlace);
        } else {
            showSelectCityDialog(mTvPlace);
        }
    }

    @Override
    public void getDetailNotCacheSuccess(DetailNoCacheEntity noCacheEntity, Boolean isOnPause) {
        // Results can arrive after the fragment is gone, and the views must not be touched then.
        if (!isAlive())
            return;
        this.noCacheEntity = noCacheEntity;
        if (skeletonScreen != null)
            skeletonScreen.hide();
        interactionListener.onGetDeliverInfo(this.noCacheEntity);
        DetailNoCacheEntity.RushSaleBean rushSale = null;
        if (this.noCacheEntity != null){
            rushSale = this.noCacheEntity.getRushSale();
        }
        // When only a rush-sale id is known, the ppid comes from the rush sale and is passed back
        // to the host.
        if (!Tools.isEmpty(qid) && Tools.isEmpty(ppid) && rushSale != null) {
            qPpid = String.valueOf(rushSale.getPpid());
            ppid = String.valueOf(rushSale.getPpid());
            interactionListener.backQPpid(qPpid);
        }
        mLayoutRushState.setVisibility(View.GONE);
        mPriceArea.setVisibility(View.VISIBLE);
        initAppointmentNum();

        // Rush-sale display needs a qid, rush-sale data and an original price. Otherwise the
        // limited-buy display is used.
        if (!Tools.isEmpty(qid) && rushSale != null && !Tools.isEmpty(rushSale.getOriginalPrice())) {
            setRushSale();
        } else {
            initLimitBuy();
        }
        setDeliverData();
        setPromotionData();
        setPrice(null);
        setProfileData();
        setTradeInData();
        setUsedProduct();
        // The buy button is shown and its waiting state is hidden only when the button exists.
        if (deal != null) {
            deal.setVisibility(View.VISIBLE);
            dealWait.setVisibility(View.GONE);
        }
        // Mode 1 (add to cart) is kept as it is. Any other mode becomes 4 when a rush sale with a
        // non-zero id applies to the qPpid, and 2 otherwise.
        if (isNeedRefreshChosenDialog) {
            if (mChosenMode != 1) {
                if (!Tools.isEmpty(qPpid) && rushSale != null && rushSale.getId() != 0) {
                    mChosenMode = 4;
                } else {
                    mChosenMode = 2;
                }
            }
            // The label follows the coupon state worked out earlier, while changeSpecSuccess
            // always uses "立即购买".
            createChosenDialog(mBottomSheetRootView, mChosenMode == 1 ? "加入购物车" : mBuyNowText, mChosenMode, false);
            hideWaitDialog();
        }
        setOfferHintData();
        setRecommendCombo();
        setProductType(this.noCacheEntity);
        if (this.proCityDetail != null) {
            initAdvertisement(this.proCityDetail.getProductAd());
        }
    }

    private void setOfferHintData() {
        //已选中非标配的惊喜包时，不展示优惠提示
        boolean needDefaultHint = mPackageList == null || mPackageList.size() <= 0;
        if (!needDefaultHint) {
            // The result depends on the last compared package. It stays false only when the stored
            // choice for this ppid matches a package whose id is not -1.
            for (ProductNewPackageBean packageBean : mPackageList) {
                if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == packageBean.getId() && packageBean.getId() != -1) {
                    needDefaultHint = false;
                    break;
                } else {
                    needDefaultHint = true;
                }
            }
        }
        DetailNoCacheEntity.DiscountAfterPriceBean mDiscountAfterPriceBean = noCacheEntity!=null?noCacheEntity.getDiscountAfterPrice():null;
        if (mDiscountAfterPriceBean != null && needDefaultHint) {
            // A coupon code together with the promotions-layer action switches the buy button to
            // "领券购买". Every other action resets it to "立即购买".
            if (!TextUtils.isEmpty(mDiscountAfterPriceBean.getCouponCode()) && "showPromotionsLayer".equals(mDiscountAfterPriceBean.getAction())) {
                mBuyNowText = "领券购买";
                couponCode = mDiscountAfterPriceBean.getCouponCode();
                mCouponsStatus = 0;
            } else {
                // 1 means buy directly, and 2 means the buy layer is opened instead.
                mCouponsStatus = 1;
                if ("showBuyLayer".equals(mDiscountAfterPriceBean.getAction())) {
                    mCouponsStatus = 2;
                }
                mBuyNowText = "立即购买";
            }
            if (!Tools.isEmpty(mDiscountAfterPriceBean.getTag())) {
                mTvPriceCouponHint.setVisibility(View.VISIBLE);
                mTvPriceCouponHint.setText(mDiscountAfterPriceBean.getTag());
                DetailNoCacheEntity.DiscountAfterPriceBean finalMDiscountAfterPriceBean = mDiscountAfterPriceBean;
                // The click action picks the promotions dialog first, then the link, and then the
                // bean's dialog as the last resort.
                mTvPriceCouponHint.setOnClickListener(view -> {
                    if ("showPromotionsLayer".equals(finalMDiscountAfterPriceBean.getAction())) {
                        createPromotionDialog(2333);
                    } else if (!Tools.isEmpty(finalMDiscountAfterPriceBean.getLabelLink())){
                        new MDRouters.Builder().build(finalMDiscountAfterPriceBean.getLabelLink())
                                .create(context).go();
                    }else {
                        PririlixUITools.showDialogBeanMsgDefault(context, finalMDiscountAfterPriceBean.getDialog());
                    }
                });
            } else {
                mTvPriceCouponHint.setVisibility(View.GONE);
            }
            // The text after the buy button is read again from noCacheEntity, which is known to be
            // non-null here.
            if (!Tools.isEmpty(noCacheEntity.getDiscountAfterPrice().getTextAfterBuyNow())) {
                //show tag
                interactionListener.buyNowBtnAddText(noCacheEntity.getDiscountAfterPrice().getTextAfterBuyNow());
            } else {
                //hide tag
                interactionListener.buyNowBtnRemoveText();
            }
        } else {
            mTvPriceCouponHint.setVisibility(View.GONE);
            //hide tag
            interactionListener.buyNowBtnRemoveText();
        }

    }

    private void setTradeInData() {
        // noCacheEntity must be non-null before this is called.
        DetailNoCacheEntity.TradeInBean tradeIn = noCacheEntity.getTradeIn();
        // Trade-in is shown only when a link exists. Otherwise the whole block and the activity
        // area are hidden.
        if (tradeIn!=null && !Tools.isEmpty(tradeIn.getLink())) {
            setProductActivityVisibility(true);
            mOldForNewLayout.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (tradeIn.getTitleArray()!=null && !tradeIn.getTitleArray().isEmpty()) {
                for (DetailNoCacheEntity.TradeInBean.TittleArray array : tradeIn.getTitleArray()) {
                    // Each title piece is styled only over its own range, from the builder length
                    // before the append to the length after it.
                    final int start = builder.length();
                    if (Tools.isEmpty(array.getImage())) {
                        builder.append(array.getText());
                        // The colour string must be one that Color.parseColor accepts, or the call
                        // throws.
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor(array.getColor())),
                                start,
                                builder.length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        continue;
                    } else {
                        builder.append("image ");
                        // The span covers "image" but not the trailing space, so the space keeps
                        // the image apart from the text that follows it.
                        final int end = builder.length() - 1;
                        //图片加载完成后替换占位文字
                        AsynImageUtil.getDrawable(array.getImage(), new AsynImageUtil.SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                int width = resource.getIntrinsicWidth();
                                int height = resource.getIntrinsicHeight();
                                int destH = UITools.dip2px(context, 14);
                                // Scales the image to a fixed height of 14dp and keeps its aspect
                                // ratio. For example, with a 60x20 image and destH of 42px, the
                                // width is 42*60/20 = 126px. A zero intrinsic height gives zero
                                // width, which avoids dividing by zero.
                                resource.setBounds(0, 0, height > 0 ? destH * width / height : 0, destH);
                                CenterAlignImageSpan span = new CenterAlignImageSpan(resource);
                                builder.setSpan(span, start, end, 1);
                                mOldForNewTitle.setText(builder);
                            }
                        });
                    }
                }
            }

            mOldForNewTitle.setText(builder);
            DetailNoCacheEntity.TradeInBean.LocalBean local = tradeIn.getLocal();
            mOldForNewDesc.setText(tradeIn.getDesc());
            mOldForNewDesc.setVisibility(Tools.isEmpty(tradeIn.getDesc()) ? View.GONE : View.VISIBLE);
            if (local!=null &&!Tools.isEmpty(local.getName())) {
                mOldForNewLocal.setVisibility(View.VISIBLE);
                // A local entry forces the description visible even when the description is empty.
                mOldForNewDesc.setVisibility(View.VISIBLE);
                String str = local.getTitle()+local.getName()+local.getText();
                SpannableString spannableName = new SpannableString(str);
                // Only the name in the middle is bold. The range runs from the end of the title to
                // the start of the trailing text, so title and text must both be non-null.
                spannableName.setSpan(new StyleSpan(Typeface.BOLD), local.getTitle().length(), str.length() - local.getText().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mOldForNewLocal.setText(spannableName);
            } else {
                mOldForNewLocal.setVisibility(View.GONE);
            }
        } else {
            mOldForNewLayout.setVisibility(View.GONE);
            setProductActivityVisibility(false);
        }
    }

    @Override
    public void changeSpecSuccess(ProductSpecEntity specEntity) {
        if (!isAlive())
            return;
        if (specEntity != null) {
            this.specEntity = specEntity;
            ProductNewPackageBean packageBean = null;
            // Looks up the package bean for the option chosen under this ppid, where -1 means the
            // standard pack.
            if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) != -1) {
                for (ProductNewPackageBean tmpBean : mPackageList) {
                    if (checkedPackage.get(ppid) == tmpBean.getId()) {
                        packageBean = tmpBean;
                    }
                }
            }
            List<ProductNewPackageBean> tmp = ProductNewPackageBean.getPackageListBean(packageBean,specEntity.getNewPackagesList(), specEntity.getPackagesList());
            // The list is rebuilt on every spec result, so entries from an earlier spec do not
            // remain.
            mPackageList.clear();
            // The standard-pack entry with id -1 is placed first, but only when there are real
            // packages to choose from.
            if (tmp != null && !tmp.isEmpty()) {
                ProductNewPackageBean bean = new ProductNewPackageBean();
                bean.setName("官方标配");
                bean.setId(-1);
                mPackageList.add(bean);
                // A ppid with no choice yet defaults to the standard pack, and an existing
                // non-standard choice is kept.
                if (!checkedPackage.containsKey(ppid) || (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == -1)) {
                    checkedPackage.put(ppid, -1);
                }
                mPackageList.addAll(tmp);
                setProductName("");
            }
            interactionListener.onGetSpecInfo(specEntity);
            if (isNeedRefreshChosenDialog) {
                if (mChosenMode != 1) {
                    // noCacheEntity must already be set here, or reading the rush sale throws.
                    if (!Tools.isEmpty(qPpid) && noCacheEntity.getRushSale() != null && noCacheEntity.getRushSale().getId() != 0) {
                        mChosenMode = 4;
                    } else {
                        mChosenMode = 2;
                    }
                }
                createChosenDialog(mBottomSheetRootView, mChosenMode == 1 ? "加入购物车" : "立即购买", mChosenMode, true);
                hideWaitDialog();
            }
            initChosen();
        }
    }

    @Override
    public void sendCouponCodeResult(boolean isSuccess, String msg, String code) {
        // The dialog field must be non-null when this result arrives.
        dialog.dismiss();
        mPresenter.getProductPromotionCoupon(msg);
        PririlixUITools.showDialogWhenSucess(context, code);
    }

    private void initStock() {
        DetailNoCacheEntity.ShopStockBean shopStock = noCacheEntity.getShopStock();
        // The stock line is shown only when the shop stock, its shop list and the city stock are
        // all present.
        if (!MyUtil.checkNotNull(shopStock) || !MyUtil.checkNotNull(shopStock.getShopList()) || !MyUtil.checkNotNull(noCacheEntity.getCityStock())) {
            mTvChosenStock.setVisibility(View.GONE);
        } else {
            mTvChosenStock.setVisibility(View.VISIBLE);
            mTvChosenStock.setCompoundDrawables(null,null, PririlixUITools.getDrawablebySize(context,R.mipmap.ic_product_more,14),null);
            String text = "查询库存：" + noCacheEntity.getCityStock().getCountyName() + " " + shopStock.getStatusText() + " ";
            // Colours everything from the first space to the end, which is the county name and the
            // status.
            mTvChosenStock.setText(MyUtil.changeTextColor(text,context.getResources().getColor(R.color.es_red1),text.indexOf(" "),text.length()));
            mTvChosenStock.setOnClickListener(v -> showStockDialog());
        }
    }

    private void showStockDialog() {
        // An empty store list is treated as a failed location.
        if (noCacheEntity.getShopStock() == null || noCacheEntity.getShopStock().getShopList().size() < 1) {
            CustomMsgDialog.showToastDilaog(getContext(), "定位失败");
            return;
        }
        // Only one bottom dialog is open at a time, so any open chosen dialog is closed first.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        View mLayout = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_product_detail_nearby_store, (ViewGroup) mBottomSheetRootView, false);
        TextView dialogTitle = mLayout.findViewById(R.id.tv_dialog_title);
        CheckBox available = mLayout.findViewById(R.id.cb_store_available);
        CheckBox realMachine = mLayout.findViewById(R.id.cb_store_real_machine);
        dialogTitle.setText("门店库存");
        available.setCompoundDrawables(PririlixUITools.getDrawablebySize(context, R.drawable.check_box, 14), null, null,null);
        realMachine.setCompoundDrawables(PririlixUITools.getDrawablebySize(context, R.drawable.check_box, 14), null, null,null);
        mLayout.findViewById(R.id.iv_close).setOnClickListener(this);
        RecyclerView list = mLayout.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mNearByStoreAdapter == null) {
            mNearByStoreAdapter = new NearbyStoreAdapter(context);
        }
        list.setAdapter(mNearByStoreAdapter);
        boolean needRequest = false;
        // A request is needed on the first open, or when no store list has been stored yet. Until
        // it returns, the list from the no-cache entity is shown.
        if (needGetShopStock || mShopStockList == null || mShopStockList.getShopStock() == null) {
            needRequest = true;
        }
        if (!needRequest) {
            mNearByStoreAdapter.setData((ArrayList) mShopStockList.getShopStock().getShopList());
        } else {
            mNearByStoreAdapter.setData((ArrayList) noCacheEntity.getShopStock().getShopList());
        }
        available.setOnCheckedChangeListener((buttonView, isChecked) -> mNearByStoreAdapter.setAvailable(isChecked));
        realMachine.setOnCheckedChangeListener((buttonView, isChecked) -> mNearByStoreAdapter.setRealMachine(isChecked));
        createMDDialog(PririlixUITools.getCommonDialogHeight(context), context.getResources().getDisplayMetrics().widthPixels, mLayout, "nearby");
        showMDDialog(true);
        // Without a request, the dialog already shows the stored list.
        if (!needRequest) {
            return;
        }
        String qid = this.qid;
        if (!Tools.isEmpty(qPpid)) {
            // The rush-sale qid is sent only when the rush-sale ppid is the current ppid. On any
            // other spec, an empty qid is sent.
            qid = qPpid.equals(ppid) ? qid : "";
        }
        // Cleared before the request, so reopening the dialog uses the stored list instead of
        // requesting again.
        needGetShopStock = false;
        mPresenter.getShopStock(ppid, cityId, mAddressId, qid, getPosition());
    }

    private void initNearShop() {
        // The shop stock must be non-null. Only the near shop inside it is checked.
        DetailNoCacheEntity.ShopStockBean.NearShopBean nearShop = noCacheEntity.getShopStock().getNearShop();
        if (!MyUtil.checkNotNull(nearShop) || Tools.isEmpty(nearShop.getName())) {
            mLLNearShop.setVisibility(View.GONE);
        } else {
            mTvNearShop.setEnabled(true);
            mLLNearShop.setVisibility(View.VISIBLE);
            String txt = "最近门店：" + nearShop.getName() + " " + nearShop.getStatusText();
            mTvNearShop.setTextColor(context.getResources().getColor(R.color.es_b));
            // The +1 starts the colour after the space, so only the store name and status are
            // coloured and the label is not.
            mTvNearShop.setText(MyUtil.changeTextColor(txt, context.getResources().getColor(R.color.es_r), txt.indexOf(" ") + 1, txt.length()));
            String distance = "距您 " + nearShop.getDistance();
            // Only the distance value after "距您 " takes the dark colour.
            mTvNearShopDistance.setText(MyUtil.changeTextColor(distance, context.getResources().getColor(R.color.dark), distance.indexOf(" ") + 1, distance.length()));

            mTvNearShopDistance.setCompoundDrawables(PririlixUITools.getDrawablebySize(context, R.mipmap.icon_location_red, 14), null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_right, 14),null);
            mIvRealMachine.setVisibility(Tools.isEmpty(nearShop.getRealMachineImg()) ? View.GONE : View.VISIBLE);
            mLLNearShop.setOnClickListener(v -> seeNearStop(nearShop));
        }
    }

    public TextView getDeal() {
        return deal;
    }

    public void setDealText(String text) {
        if (deal != null) {
            deal.setText(text);
        }
        // Only the two buy labels put the button in buy-now mode. Every other label sets the
        // default mode.
        if (TextUtils.equals(text, "立即购买") || TextUtils.equals(text, "领券购买")) {
            mCurrentDealMode = MODE_BY_NOW;
        } else mCurrentDealMode = MODE_DEFAULT;
    }
}
