package com.ch999.product.view.fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.View.ImageGalleryActivity;
import com.ch999.baseres.BaseFragment;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.ProductNewPackageBean;
import com.ch999.product.R;
import com.ch999.product.adapter.ProductImagePagerAdapter;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.presenter.ProductDetailProductPresenter;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.activity.ProductPriceTrendActivity;
import com.ch999.product.view.activity.ThreeDActivity;
import com.ch999.product.view.baseview.IProductView;
import com.ch999.product.view.baseview.ScrollAbleFragment;
import com.ch999.product.widget.CustomTabText;
import com.ch999.product.widget.video.CustomGSYVideoHelper;
import com.ch999.util.CenterAlignImageSpan;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class ProductDetailFragment extends BaseFragment implements IProductView, View.OnClickListener {

    public String ppid;
    private RelativeLayout mBannerAdvContainer;
    ProductDetailProductPresenter mPresenter;
    ProCityDetailEntity.BannerBean mProducNametAd;
    private TextView mProductName;
    private ViewPager mProductImagePager;
    String pName;
    private int correntPosition = 0;
    private float mPositionOffset = 0f;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    DetailStaticEntity detailStatic;
    private DetailNoCacheEntity noCacheEntity;
    private ProCityDetailEntity proCityDetail;
    private ProductSpecEntity specEntity;
    private BottomSheetDialog mDialog;
    private List<ProductNewPackageBean> mPackageList = new ArrayList<>();
    private ArrayList<String> titleList;
    private List<ScrollAbleFragment> mDetailIntroductFragments;
    private LinearLayout ll_3dView;
    private ScrollableLayout scrollableLayout;
    private CustomTabText customTab;

    ImageView productImageView = null;
    IDetailFragmentInteractionListener interactionListener;

    Map<String, Integer> checkedPackage = new HashMap<>();
    private CustomGSYVideoHelper smallVideoHelper;
    private CustomGSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private boolean haveTopAdvData = false;
    private ProductImagePagerAdapter productImagePagerAdapter;


    private void setProductName(String scPp_name) {
        // An empty name falls back to the last non-empty one, so re-rendering after a package
        // change keeps the base name. Package prefixes are built from pName, which never includes
        // a prefix, so they don't stack.
        if (Tools.isEmpty(scPp_name)) {
            scPp_name = pName;
        }
        pName = scPp_name;

        if (mPackageList != null && mPackageList.size() > 0) {
            for (ProductNewPackageBean bean : mPackageList) {
                // The ppid's checked package id is compared with == on what may be boxed Integer
                // values. Id -1 marks a selection with no package, so no bracketed prefix is added
                // for it.
                if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == bean.getId()) {
                    if (bean.getId() == -1) {
                        continue;
                    }
                    scPp_name = "【" + bean.getName() + "】" + pName;
                    break;
                }
            }
        }


        if (mProducNametAd != null) {
            if (TextUtils.isEmpty(mProducNametAd.getImagePath())) {
                mProductName.setText(scPp_name);
            } else {
                final String finalProductName = scPp_name;
                Glide.with(context).load(mProducNametAd.getImagePath(proCityDetail.getProductAd().getProductType()))
                        .into(new AsynImageUtil.SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                // The first five characters ("image") are a placeholder that the
                                // image span replaces. The span end of 5 must match that word's
                                // length.
                                SpannableString spannableString = new SpannableString("image " + finalProductName);
                                int size = (int) mProductName.getTextSize();
                                // The ad image is drawn twice as wide as the text height and as
                                // tall as the text. For example, 40px text gives an 80x40 image.
                                drawable.setBounds(0, 0, size * 2, size);
                                CenterAlignImageSpan alignImageSpan = new CenterAlignImageSpan(drawable);
                                // Flag value 1 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                                spannableString.setSpan(alignImageSpan, 0, 5, 1);
                                mProductName.setText(spannableString);
                            }
                        });
            }
        } else {

            mProductName.setText(scPp_name);

        }
    }

    private void setProductImageAdapter(ArrayList<String> imgList, DetailStaticEntity.VideoBean videoBean, List<String> promotionImgList) {
        // The list is copied so that appending the promotion images does not change the caller's
        // imgList, which later index checks rely on.
        final ArrayList<String> mImgList = new ArrayList<>();
        mImgList.addAll(imgList);
        if (hasDetail(promotionImgList)){
            mImgList.addAll(promotionImgList);
        }
        final int totolPage = mImgList.size();
        // The pager is kept square, with its height set to the screen width.
        if (mProductImagePager.getLayoutParams().height != MyUtil.getScreenWidth(getActivity())) {
            mProductImagePager.getLayoutParams().height = MyUtil.getScreenWidth(getActivity());
        }
        productImagePagerAdapter = new ProductImagePagerAdapter(context, getActivity());
        if (detailStatic!=null) {
            productImagePagerAdapter.setPromotionImage2(detailStatic.getPromotionImage2());
        }else {
            productImagePagerAdapter.setPromotionImage2(null);
        }
        productImagePagerAdapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        productImagePagerAdapter.setImageUrls(mImgList, videoBean);

        productImagePagerAdapter.setListener(imageView -> productImageView = imageView);
        mProductImagePager.setAdapter(productImagePagerAdapter);

        // Page-change handling is attached only when city detail pictures exist. The listener is
        // added on every call and never removed.
        if (proCityDetail != null && proCityDetail.getPictures() != null) {
            mProductImagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    correntPosition = position;
                    mPositionOffset = positionOffset;
                    if (correntPosition == totolPage - 1 && productImageView != null) {
                        // Rotation only changes while dragging past the last image: at offsets
                        // below 0.15 the icon stays at 180°, above 0.25 it stays at 360°, and in
                        // between it turns linearly. For example, offset 0.2 gives 180 + (0.05 /
                        // 0.1) * 180 = 270°.
                        if (positionOffset > 0.15 && positionOffset < 0.25) {
                            productImageView.setRotation(180f + (positionOffset - 0.15f) / (0.1f) * 180);
                        } else {
                            if (positionOffset < 0.15) {
                                productImageView.setRotation(180f);
                            } else {
                                productImageView.setRotation(360f);
                            }
                        }
                    }

                }

                @Override
                public void onPageSelected(int position) {
                    if (productImagePagerAdapter.hasVideo() || hasDetail(promotionImgList)) {
                        // Position 0 holds the video when the adapter has one. Otherwise it is the
                        // first purchased image.
                        if (position == 0) {//视频
                            if (productImagePagerAdapter.hasVideo()){
                                GSYVideoManager.onResume();
                                customTab.setVisibility(View.GONE);
                                customTab.setSelect(0);
                            }else{
                                customTab.setSelect(1);
                            }

                        } else {//采购图片或详情图文.
                            // Promotion images are appended after imgList, so any index at or past
                            // imgList.size() belongs to the detail section.
                            if (position < imgList.size()) {//采购图片
                                customTab.setSelect(1);
                            }else{//详情图文
                                customTab.setSelect(2);
                            }

                            // The custom tab is hidden over the video page and shown again on any
                            // other page, and playback is paused or resumed to match.
                            if (productImagePagerAdapter.hasVideo()){
                                GSYVideoManager.onPause();
                                customTab.setVisibility(View.VISIBLE);
                            }
                            if (detailStatic != null && detailStatic.getThreeDimensionalPicture().size() > 0) {
                                ll_3dView.setVisibility(View.VISIBLE);
                            } else {
                                ll_3dView.setVisibility(View.GONE);
                            }
                        }
                    }

                    // totolPage equals the adapter's own image count, so position totolPage can
                    // only be an extra page beyond the images. Reaching it hands off to the detail
                    // section and posts a snap back to the last real image.
                    if (position != totolPage) {
                        // The picture text is 1-based, so position 0 shows 1.
                        customTab.setTabPictureText(position + 1);
                    } else {
                        // scroll to NewView;
                        interactionListener.slideContent(2);
                        mProductImagePager.post(() -> {
                            mProductImagePager.setCurrentItem(totolPage - 1, true);
                            scrollToOldForNewView();
                        });
                    }

                    if (mBannerAdvContainer != null) {
                        // The banner ad is shown only on the first page, and only when top-ad data
                        // exists.
                        if (position != 0 && mBannerAdvContainer.getVisibility() == View.VISIBLE) {
                            mBannerAdvContainer.setVisibility(View.GONE);
                        } else if (position == 0 && haveTopAdvData) {
                            mBannerAdvContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Once a drag off the last image settles with more than 0.35 of the page
                    // pulled, the content slides to the detail section and the pager snaps back to
                    // the last image. Posting through a Handler defers that until the pager has
                    // finished handling the state change.
                    if (correntPosition == totolPage - 1 && state == ViewPager.SCROLL_STATE_SETTLING) {
                        if (mPositionOffset > 0.35) {
                            new Handler().post(() -> {
                                interactionListener.slideContent(2);
                                mProductImagePager.setCurrentItem(totolPage - 1);
                                customTab.setTabPictureText(totolPage);
                                scrollToOldForNewView();
                            });

                        }
                    }
                }
            });
        }

        // The initial tab matches page 0: video if present, otherwise pictures.
        if (productImagePagerAdapter.hasVideo()){
            customTab.setSelect(0);
            customTab.setHasVideo(true);
        }else{
            customTab.setHasVideo(false);
            customTab.setSelect(1);
        }

        customTab.setHasDetail(hasDetail(promotionImgList));
        customTab.setPictureCount(imgList!=null?imgList.size():0,promotionImgList!=null?promotionImgList.size():0);
        customTab.setTabPictureText(1);
        customTab.setCallBack(new CustomTabText.OnTabCallBack() {
            @Override
            public void callVideo() {
                mProductImagePager.setCurrentItem(0, true);
            }

            @Override
            public void callPicture() {
                if (productImagePagerAdapter.hasVideo()) {
                    // When a video occupies page 0, the pictures start at page 1.
                    mProductImagePager.setCurrentItem(1, true);
                } else {
                    mProductImagePager.setCurrentItem(0, true);
                }
            }

            @Override
            public void callDetail() {
                // The first detail page sits directly after the purchased images, at index
                // imgList.size().
                mProductImagePager.setCurrentItem(imgList.size(), true);
            }
        });


    }

    private boolean hasDetail(List<String> promotionImgList) {
        return promotionImgList != null && promotionImgList.size() > 0;
    }

    private void initTabLayout() {
        titleList = new ArrayList<>();
        titleList.add("图文详情");
        titleList.add("详细参数");
        titleList.add("售后保障");
        String[] titles = new String[titleList.size()];
        mDetailIntroductFragments = new ArrayList<>();
        mDetailIntroductFragments.add(new ProductDetailImageTextFragment());
        mDetailIntroductFragments.add(new ProductDetailParamFragment());
        mDetailIntroductFragments.add(new ProductDetailServiceFragment());

        MainViewPageAdapter myViewPageAdapter = new MainViewPageAdapter();
        myViewPageAdapter.setFragments(mDetailIntroductFragments);
        viewPager.setAdapter(myViewPageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setDetailIntroduceData();
                // The scrollable layout must follow the selected tab's fragment. Every entry is
                // cast to ScrollableContainer, and getScrollableView is cast to ScrollView, so
                // each fragment has to provide both.
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) mDetailIntroductFragments.get(position));
                ScrollAbleFragment fragment = mDetailIntroductFragments.get(position);
                ScrollView scrollView = (ScrollView) fragment.getScrollableView();
                if (scrollView != null) {
                    scrollView.smoothScrollTo(0, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The initial container must be set explicitly, because onPageSelected does not fire for
        // page 0.
        scrollableLayout.getHelper().setCurrentScrollableContainer(mDetailIntroductFragments.get(0));
        tabLayout.setViewPager(viewPager, titleList.toArray(titles));
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_3dView) {
            Intent intent = new Intent(getContext(), ThreeDActivity.class);
            intent.putExtra("title", "3D视图");
            if (detailStatic != null && detailStatic.getThreeDimensionalPicture() != null &&
                    detailStatic.getThreeDimensionalPicture().size() > 0) {
                // The cast assumes getThreeDimensionalPicture returns an ArrayList.
                intent.putStringArrayListExtra("pics", (ArrayList<String>) detailStatic.getThreeDimensionalPicture());
                startActivity(intent);
            }

        } else if (i == R.id.ll_open) {
            Intent intent = new Intent(getContext(), ThreeDActivity.class);
            intent.putExtra("title", "开箱演示");
            intent.putExtra("has_lanscape_mode", true);
            if (detailStatic != null && detailStatic.getOpenPictures() != null &&
                    detailStatic.getOpenPictures().size() > 0) {
                intent.putStringArrayListExtra("pics", detailStatic.getOpenPictures());
                startActivity(intent);
            }

        } else if (i == R.id.ll_contrast) {
            String link = "https://m.shop.example/product/contrast/" + ppid;
            Bundle bundle = new Bundle();
            bundle.putString(RoutersAction.WEBVIEWTITLE, "");
            bundle.putString("webview_key", RoutersAction.WEBVIEW_CA);
            new MDRouters.Builder().bind(bundle).build(link).create(context).go();
        } else if (i == R.id.ll_trend) {
            Intent intent = new Intent(getContext(), ProductPriceTrendActivity.class);
            intent.putExtra("ppid", ppid);
            startActivity(intent);

        } else if (i == R.id.ll_priceNotic) {
            showOnSaleOrStockActivity(2);
        } else if (i == R.id.iv_close) {
            mDialog.dismiss();
        } else if (i == R.id.btn_up) {
            scrollableLayout.scrollTo(0, 0);
        } else if (i == R.id.ll_old_for_new) {
            // This assumes noCacheEntity and its trade-in data are loaded before the view is
            // clickable.
            new MDRouters.Builder().build(noCacheEntity.getTradeIn().getLink()).create(context).go();

        }

    }

    @Override
    public void setPresenter(ProductDetailProductPresenter presenter) {
        mPresenter = presenter;
    }

    public void setDialogImg(ImageView iv) {
        ArrayList<String> imgList = new ArrayList<>();
        // Gallery images default to the city detail pictures.
        if (proCityDetail != null) {
            for (String url : proCityDetail.getPictures()) {
                imgList.add(url);
            }
        }
        String initUrl = "";
        if (specEntity != null) {
            // The initial image prefers the first spec picture, then the spec image path, then the
            // static detail image path.
            initUrl = specEntity.getPictures() != null && !specEntity.getPictures().isEmpty() ?
                    specEntity.getPictures().get(0) : specEntity.getImagePath();
        }
        if (Tools.isEmpty(initUrl)) {
            if (detailStatic != null && !Tools.isEmpty(detailStatic.getImagePath())) {
                initUrl = detailStatic.getImagePath();
            }
        }

        if (mPackageList != null && mPackageList.size() > 0) {
            for (ProductNewPackageBean bean : mPackageList) {
                // A selected real package replaces the gallery with its own pictures and shows the
                // first one. If the package has no pictures, the gallery is emptied and initUrl is
                // shown instead.
                if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == bean.getId()
                        && bean.getId() != -1) {
                    imgList.clear();
                    List<String> pics = bean.getPackagePicList();
                    if (pics != null && !pics.isEmpty()) {
                        AsynImageUtil.display(pics.get(0), iv);
                        imgList.addAll(pics);
                        break;
                    }
                    AsynImageUtil.display(initUrl, iv);
                    break;
                } else if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == -1) {
                    AsynImageUtil.display(initUrl, iv);
                }
            }
        } else {
            AsynImageUtil.display(initUrl, iv);
        }

        // The click handler captures imgList as it stands after the package filtering above, and
        // the gallery opens at index 0.
        iv.setOnClickListener(view -> {
            ImageGalleryActivity.startActivity(context, imgList, 0, 0, "");
        });
    }

    private class MainViewPageAdapter extends FragmentPagerAdapter {

        private List<ScrollAbleFragment> fragmentList;

        MainViewPageAdapter() {
            // The adapter uses the activity's fragment manager rather than the child manager, so
            // the pages are attached at activity level.
            super(getActivity().getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        void setFragments(List<ScrollAbleFragment> fragments) {
            fragmentList = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from titleList, which must stay in the same order and size as
            // fragmentList.
            return titleList.get(position);
        }

    }

}
