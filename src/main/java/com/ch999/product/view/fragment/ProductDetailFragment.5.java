package com.ch999.product.view.fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.ProductNewPackageBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.product.R;
import com.ch999.product.adapter.SpecificationsAdapter;
import com.ch999.product.customize.ProductDetailSubHandLayout;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductDetailDetailEntity;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.presenter.ProductDetailProductPresenter;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.ch999.product.view.baseview.IProductView;
import com.ch999.product.view.baseview.ScrollAbleFragment;
import com.ch999.product.widget.ProductBrandZoneView;
import com.ethanhua.skeleton.SkeletonScreen;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product detail page body. Static data, city-dependent data and introduction data arrive through
 * separate presenter callbacks. Each callback stores its entity and redraws the parts that depend
 * on it, so the callbacks may arrive in any order.
 */
public class ProductDetailFragment extends BaseFragment implements IProductView, View.OnClickListener {
    ProductDetailProductPresenter mPresenter;
    private ViewPager viewPager;
    IDetailFragmentInteractionListener interactionListener;
    private RefreshLayout ptrframeLayout;
    private Context mContext;
    DetailStaticEntity detailStatic;
    private LinearLayout mSpecificationsContent;
    private RecyclerView mSpecificationsLayout;
    private SpecificationsAdapter mSpecificationsAdapter;
    private ConstraintLayout mAppointmentArea;
    private TextView mProductInfo;
    private LinearLayout ll_3dView, ll_open;
    private ImageView iv_open;
    private TextView tv_open;
    private ProductBrandZoneView mGoodsBrandZoneV;
    private List<ScrollAbleFragment> mDetailIntroductFragments;
    private LinearLayout mUsedProductLayout,mLLUsedProduct;
    private TextView mTvUsedProTitle;
    private LinearLayout mExclusive;
    private TextView warm_prompt;
    private String from = "";
    private SkeletonScreen skeletonScreen;
    private String sid = "";
    private ProCityDetailEntity proCityDetail;
    private DetailNoCacheEntity noCacheEntity;
    private ProductDetailDetailEntity productDetailDetailEntity;
    private ProductSpecEntity specEntity;
    ProCityDetailEntity.BannerBean mProducNametAd;
    //传递的qid 可以为空
    public String qid = "";
    //传递的qid中的spu 与ppid共同决定是否使用qid
    //即：只有qPpid为空时 或者 qPpid等于ppid时才可以使用
    public String qPpid = "";
    public SparseArray<String> mSelectedGift = new SparseArray<>();
    private int cityId = 0;
    private String mAddressId = "";
    private List<ProductNewPackageBean> mPackageList = new ArrayList<>();
    private boolean isBehaviorRecord = false;
    public String ppid;

    Map<String, Integer> checkedPackage = new HashMap<>();

    public void setDialogPrice(LinearLayout priceLayout, TextView priceTag) {
        // Special price applies only when the no-cache entity and its special-price block both
        // exist and the block reports itself active; a null anywhere means the regular price path.
        boolean isSpecialPrice = noCacheEntity != null && noCacheEntity.getSpecialPrice() != null &&noCacheEntity.getSpecialPrice().checkIsSpecialPrice();


        String nowPrice = "";
        if (mPackageList != null && !mPackageList.isEmpty()) {
            for (ProductNewPackageBean bean : mPackageList) {
                // A package price wins only when the current ppid has a checked package whose id
                // matches this bean and is not -1. The -1 id never selects a price. Both ids are
                // Integer, so the comparison unboxes and would throw if the stored value were
                // null.
                if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == bean.getId() && bean.getId() != -1) {
                    nowPrice = bean.getPackagePriceTxt(isSpecialPrice);
                    break;
                }
            }
        }
        // Falls back to the entity price only when no checked package produced text. Priority is:
        // unpublished marker, then rush sale when its id is non-zero, then special price, then the
        // plain price.
        if (noCacheEntity != null && Tools.isEmpty(nowPrice)) {
            if (PririlixTools.isNoPrice(noCacheEntity.getPrice())) {
                nowPrice = "待发布";
            } else
                nowPrice = noCacheEntity.getRushSale() != null && noCacheEntity.getRushSale().getId() != 0 ?
                        noCacheEntity.getRushSale().getPrice() : isSpecialPrice ? noCacheEntity.getSpecialPrice().getSpecialPrice() : noCacheEntity.getPrice();
        }

        TextView mTvPriceBefore = priceLayout.findViewById(R.id.tv_price_before);
        if (priceTag != null) {
            if (specEntity != null && !Tools.isEmpty(specEntity.getPriceTagTitle())) {
                priceTag.setVisibility(View.VISIBLE);
                priceTag.setText(specEntity.getPriceTagTitle());
                // The second setText overwrites the title just set, so the visible label is always
                // the fixed string whenever a tag title exists.
                priceTag.setText("抢购价");
            } else {
                priceTag.setVisibility(View.GONE);
            }
        }
        if (mTvPriceBefore != null) {
            if (noCacheEntity != null && noCacheEntity.getRushSale() != null && !Tools.isEmpty(noCacheEntity.getRushSale().getOriginalPrice())) {
                mTvPriceBefore.setVisibility(View.VISIBLE);
                String originalPrice = "¥" + noCacheEntity.getRushSale().getOriginalPrice();
                // setFlags replaces every paint flag with strike-through alone, rather than adding
                // it to the flags already set.
                mTvPriceBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTvPriceBefore.setText(originalPrice);
            } else {
                mTvPriceBefore.setVisibility(View.GONE);
            }

        }
        TextView mTvPrice = priceLayout.findViewById(R.id.tv_current_price);
        // getActivity() is dereferenced without a check, so this must run only while the fragment
        // is attached.
        mTvPrice.setTextColor(this.getActivity().getResources().getColor(R.color.es_red1));
        mTvPrice.setText(PririlixUITools.changePriceTextSizeWithPoint("¥" + nowPrice, 14));
    }


    @Override
    public void showWaitDialog() {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    @Override
    public void hideWaitDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public void getDetailStaticSucess(DetailStaticEntity detailStatic, boolean isRefresh) {
        // Callbacks can arrive after the view is gone; touching views then would crash.
        if (!isAlive()) {
            return;
        }
        if (detailStatic == null) return;
        this.detailStatic = detailStatic;
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }

        String ppid = this.ppid;
        String useQid;
        // The qid is used only when qPpid is empty or matches the current ppid, as the field
        // comment above requires.
        if (!Tools.isEmpty(qPpid) && !qPpid.equals(ppid)) {
            useQid = "";
        } else {
            useQid = qid;
        }
        // Gift selections belong to the previous spec and are reset on every static load,
        // including refreshes.
        mSelectedGift.clear();
        // On a refresh only the local views are redrawn; spec and city detail are requested again
        // only on the first load.
        if (!isRefresh) {
            mPresenter.changeSpec(this.ppid, "", useQid);

            mPresenter.getProCityDetail(this.ppid,
                    from,
                    useQid,
                    cityId,
                    mAddressId
            );
            // The view record is sent at most once per fragment instance, even across later
            // non-refresh loads.
            if (!isBehaviorRecord){
                isBehaviorRecord = true;
                mPresenter.getviews(detailStatic.getPpid() + "", sid);
            }
        }
        setFlippData(isRefresh);
        setDetailInfo();
        initAskeveryone();
        setNewComments();
        setBuyerPhoto();
        initSalesList();//自品捆销组件
        if (this.detailStatic.isIsMobile()) {
            mSpecificationsContent.setVisibility(View.VISIBLE);
            setSpecification();
        } else {
            mSpecificationsContent.setVisibility(View.GONE);
        }

        // getThreeDimensionalPicture() and getOpenPictures() are dereferenced directly and must
        // not be null here.
        if (detailStatic.getThreeDimensionalPicture().size() > 0) {
            ll_3dView.setVisibility(View.VISIBLE);
        } else {
            ll_3dView.setVisibility(View.GONE);
        }

        // With no open pictures the entry stays visible but is dimmed to 0.3 alpha and made
        // unclickable, rather than hidden.
        if (detailStatic.getOpenPictures().size() > 0) {
            ll_open.setClickable(true);
            iv_open.setAlpha(1f);
            iv_open.setImageBitmap(UITools.readBitMap(context, R.mipmap.iv_open));
            tv_open.setAlpha(1f);
        } else {
            ll_open.setClickable(false);
            iv_open.setAlpha(0.3f);
            iv_open.setImageBitmap(UITools.readBitMap(context, R.mipmap.iv_open));
            tv_open.setAlpha(0.3f);
        }
        mGoodsBrandZoneV.showProductBrandZone(this.detailStatic.getMonopoly());
        interactionListener.onGetProductDetail(detailStatic);
        // The appointment count is loaded only when the appointment area is already visible, so
        // its visibility must be set before this callback.
        if (mAppointmentArea.getVisibility() == View.VISIBLE) {
            initAppointmentNum();
        }
        interactionListener.showElectronicCigarettes(this.detailStatic.isESmoke());
    }


    @Override
    public void getDetailStaticFailed() {
        if (!isAlive()) {
            return;
        }
    }

    /**
     * proCityDetail is dereferenced without a null check, including getProductAd(), so a null
     * payload would throw.
     */
    @Override
    public void getProCityDetailSucess(ProCityDetailEntity proCityDetail) {
        if (!isAlive()) {
            return;
        }
        this.proCityDetail = proCityDetail;
        hideWaitDialog();
        ptrframeLayout.finishRefresh();
        // The reminder is only ever shown here and never hidden, so a later empty reminder leaves
        // the old text visible.
        if (!Tools.isEmpty(proCityDetail.getReminder())) {
            warm_prompt.setVisibility(View.VISIBLE);
            warm_prompt.setText(proCityDetail.getReminder());
        }

        if (proCityDetail.isAppIsFavorPrice()) {
            mExclusive.setVisibility(View.VISIBLE);
        } else {
            mExclusive.setVisibility(View.GONE);
        }
        // setProductType receives noCacheEntity, which may still be null if that response has not
        // arrived yet.
        setProductType(noCacheEntity);
        mProducNametAd = proCityDetail.getProductAd().getProductTitleCorner();
        // An empty name is passed here; the real name text is set from static data in
        // setDetailInfo.
        setProductName("");
        ArrayList<String> closeUpImages = new ArrayList<>();
        DetailStaticEntity.VideoBean video = null;
        // Without static data the gallery still loads, using no video and an empty close-up list.
        if (detailStatic != null) {
            video = detailStatic.getVideo();
            closeUpImages = detailStatic.getCloseUpPic();
        }
        setProductImageAdapter(this.proCityDetail.getPictures(), video, closeUpImages);
        initAdvertisement(this.proCityDetail.getProductAd());
        setUsedProduct();
        setWhiteBillData();
        setPromotionData();
        setRecommendFittings();
        setRecommendCombo();
        // Called again so that an introduction that arrived before city detail gets the
        // guess-you-like and trade-in data.
        setDetailIntroduceData();

    }

    @Override
    public void getDetailIntroduceSuccess(ProductDetailDetailEntity productDetailDetailEntity) {
        if (!isAlive()) {
            return;
        }
        this.productDetailDetailEntity = productDetailDetailEntity;
        setDetailIntroduceData();
    }

    /**
     * Only the fragment on the current pager page is filled. Other pages receive nothing here.
     */
    private void setDetailIntroduceData() {
        if (productDetailDetailEntity == null) {
            return;
        }
        // The current pager index must be valid in mDetailIntroductFragments, or get() throws.
        int currentPosition = viewPager.getCurrentItem();
        Fragment currentFragment = mDetailIntroductFragments.get(currentPosition);
        // An empty GuessYouLike is passed rather than null while city detail is missing.
        ProCityDetailEntity.GuessYouLike guessYouLike = new ProCityDetailEntity.GuessYouLike();
        if (proCityDetail != null && proCityDetail.getGuessYouLike() != null) {
            guessYouLike = proCityDetail.getGuessYouLike();
        }
        // 以旧换新补贴链接，可以为空
        String ableReuse = "";
        if (proCityDetail != null && proCityDetail.getTradeIn() != null && !Tools.isEmpty(proCityDetail.getTradeIn().getSubsidyAppUrl())) {
            ableReuse = proCityDetail.getTradeIn().getSubsidyAppUrl();
        }
        if (currentFragment instanceof ProductDetailImageTextFragment) {
            ((ProductDetailImageTextFragment) currentFragment).setData(productDetailDetailEntity.getIntroductionUrl(), ableReuse, guessYouLike);
        } else if (currentFragment instanceof ProductDetailParamFragment) {
            ((ProductDetailParamFragment) currentFragment).setData(productDetailDetailEntity.getParams(), ableReuse, guessYouLike);
        } else if (currentFragment instanceof ProductDetailServiceFragment) {
            ProductDetailServiceFragment currentFra = (ProductDetailServiceFragment) currentFragment;
            currentFra.setData(productDetailDetailEntity.getAfterSaleUrl(), ableReuse, guessYouLike);
            // The maintenance and brand service data depend on the no-cache entity, so they are
            // skipped until it has loaded.
            if (noCacheEntity != null) {
                currentFra.setMaintainStation(noCacheEntity.getMaintainStation());
                currentFra.setBrandsServicePepair(noCacheEntity.getBrandServiceBo());
            }
        }
    }

    private void setDetailInfo() {
        setProductName(getProductNameTxt());
        setPrice(null);
    }

    /**
     * Builds the name, then the sku, then each tag with a leading space. For example, name "A",
     * sku "B" and tags [x, y] give "A B x y". The tag list must not be null.
     */
    private String getProductNameTxt() {
        if (detailStatic == null) {
            return "";
        }

        String titleTips = "";
        for (String tag : detailStatic.getTags()) {
            titleTips = titleTips + " " + tag;
        }
        return detailStatic.getProductName() + " " + detailStatic.getSkuName() + titleTips;
    }

    private void setProfileData() {
        if (MyUtil.checkNotNull(noCacheEntity) && MyUtil.checkNotNull(noCacheEntity.getProfile())) {
            // The link span is used only when both the link text and the link are present;
            // otherwise the plain title is shown, or the view is hidden.
            if (!Tools.isEmpty(noCacheEntity.getProfile().getLinkText()) && !Tools.isEmpty(noCacheEntity.getProfile().getLink())) {
                String profileTxt = noCacheEntity.getProfile().getTitle() + " " + noCacheEntity.getProfile().getLinkText();

                SpannableString sb = new SpannableString(profileTxt);
                // The clickable range is the trailing link text, from length minus the link text
                // length to the end.
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.es_red1));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        new MDRouters.Builder().build(noCacheEntity.getProfile().getLink())
                                .create((Context) context).go();
                    }
                }, sb.length() - noCacheEntity.getProfile().getLinkText().length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!Tools.isEmpty(sb.toString())) {
                    mProductInfo.setVisibility(View.VISIBLE);
                    // A transparent highlight stops the default tap highlight from covering the
                    // link text.
                    mProductInfo.setHighlightColor(Color.TRANSPARENT);
                    mProductInfo.setText(sb);
                    mProductInfo.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    mProductInfo.setVisibility(View.GONE);
                }
            } else if (!Tools.isEmpty(noCacheEntity.getProfile().getTitle())) {
                mProductInfo.setVisibility(View.VISIBLE);
                mProductInfo.setText(noCacheEntity.getProfile().getTitle());
            } else {
                mProductInfo.setVisibility(View.GONE);
            }
        } else {
            mProductInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Only params that have an image and are flagged for detail display are shown.
     */
    private void setSpecification() {
        List<DetailStaticEntity.ParamsBean> paramsBeans = new ArrayList<>();
        if (detailStatic != null && detailStatic.getParams() != null && detailStatic.getParams().size() > 0) {
            for (int i = 0; i < detailStatic.getParams().size(); i++) {
                if (TextUtils.isEmpty(detailStatic.getParams().get(i).getImgPath())) {
                    continue;
                }
                if (detailStatic.getParams().get(i).isDetailShow()) {
                    paramsBeans.add(detailStatic.getParams().get(i));
                }
            }
        }
        // A single span with horizontal orientation makes the list a one-row horizontal strip.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mSpecificationsLayout.setLayoutManager(staggeredGridLayoutManager);
        if (paramsBeans.size() > 0) {
            if (mSpecificationsAdapter == null) {
                mSpecificationsAdapter = new SpecificationsAdapter(context, paramsBeans);
                mSpecificationsLayout.setAdapter(mSpecificationsAdapter);
            } else {
                mSpecificationsAdapter.refreshData(paramsBeans);
            }
            // Tapping a parameter scrolls to section 2, switches the activity to its detail tab,
            // and opens pager page 1. The activity cast assumes the host is ProductDetailActivity.
            mSpecificationsAdapter.setOnItemClickListener(new SpecificationsAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    scrollToPosition(2);
                    if (activity != null) {
                        ((ProductDetailActivity) activity).switchToDetailFragment();
                    }
                    viewPager.setCurrentItem(1);
                }
            });
            mSpecificationsContent.setVisibility(View.VISIBLE);
        } else {
            mSpecificationsContent.setVisibility(View.GONE);
        }
    }

    private void setUsedProduct() {
        if (!MyUtil.checkNotNull(mLLUsedProduct)) return;
        List<DetailStaticEntity.ProTagBean> beans = new ArrayList<>();
        if (noCacheEntity != null && noCacheEntity.getSaleModel() != null) {
            if (!Tools.isEmpty(noCacheEntity.getSaleModel().getSpecialTitle())) {
                mTvUsedProTitle.setText(noCacheEntity.getSaleModel().getSpecialTitle());
            }

            // A used-condition option is listed only if its price is positive and not above the
            // current price.
            double nowPrice = PririlixTools.parseToDouble(noCacheEntity.getPrice());
            DetailStaticEntity.ProTagBean oneHand = noCacheEntity.getSaleModel().getOneHand();
            if (oneHand != null && oneHand.getPrice() > 0 && nowPrice >= oneHand.getPrice()) {
                if (Tools.isEmpty(oneHand.getTag())) {
                    oneHand.setTag(getString(R.string.product_detail_one_hand));
                }
                beans.add(oneHand);
            }
            DetailStaticEntity.ProTagBean secondHand = noCacheEntity.getSaleModel().getSecondHand();
            if (secondHand != null && secondHand.getPrice() > 0 && nowPrice >= secondHand.getPrice()) {
                if (Tools.isEmpty(secondHand.getTag())) {
                    secondHand.setTag(getString(R.string.product_detail_second_hand));
                }

                beans.add(secondHand);
            }
        }
        // The rent entry is built from city detail and flagged as hire so its price reads per day.
        if (proCityDetail != null && proCityDetail.getHire() != null && proCityDetail.getHire().getPrice() > 0) {
            DetailStaticEntity.ProTagBean rentBean = new DetailStaticEntity.ProTagBean();
            rentBean.setPrice(proCityDetail.getHire().getPrice());
            rentBean.setUrl(proCityDetail.getHire().getLink());
            rentBean.setTag(proCityDetail.getHire().getTag());
            rentBean.setHire(true);
            beans.add(rentBean);
        }
        if (beans.isEmpty()) {
            mLLUsedProduct.setVisibility(View.GONE);
            return;
        }
        mLLUsedProduct.setVisibility(View.VISIBLE);
        mUsedProductLayout.removeAllViews();
        for (int i = 0; i < beans.size(); i++) {
            DetailStaticEntity.ProTagBean tagBean = beans.get(i);
            ProductDetailSubHandLayout view = new ProductDetailSubHandLayout(getContext(), 1);
            TextView mTvName = view.findViewById(R.id.tv_name);
            TextView mTvContent = view.findViewById(R.id.tv_content);
            mTvName.setText(tagBean.getTag());
            String mSubHandContent = getString(R.string.product_detail_price_flag, PririlixTools.formatPrice(tagBean.getPrice() + ""));
            if (tagBean.isHire()) {
                mSubHandContent += "/日" + " 起";
            } else {
                mSubHandContent += "起";
            }


            SpannableString sb = new SpannableString(mSubHandContent);
            // The size and bold spans cover the whole-number part after "¥", ending at the first
            // ".", then "/", then "起", then the string end. If "¥" is absent, indexOf gives -1 and
            // start becomes 0.
            int start = mSubHandContent.indexOf("¥") + 1;
            int end = mSubHandContent.contains(".") ? mSubHandContent.indexOf(".") :
                    mSubHandContent.contains("/") ? mSubHandContent.indexOf("/") :
                            mSubHandContent.contains("起") ? mSubHandContent.indexOf("起") : mSubHandContent.length();
            //绝对大小（文本字体）
            sb.setSpan(new AbsoluteSizeSpan(13, true), start, end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //样式（粗体）
            sb.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTvContent.setText(sb);
            view.findViewById(R.id.ll_sub_hand_content).setOnClickListener(v -> {
                new MDRouters.Builder().build(tagBean.getUrl()).create(context).go();
            });
            // Each card takes a third of the screen width minus 40dp. For example, 1080px at
            // density 3 gives (1080 - 120) / 3 = 320px.
            int mWidth = mContext.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(mContext, 40);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            mUsedProductLayout.addView(view);

        }
    }
}
