package com.ch999.product.view.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ProductNewPackageBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.product.R;
import com.ch999.product.adapter.RecommendFittingsPageAdapter;
import com.ch999.product.adapter.StageDialogList2Adapter;
import com.ch999.product.adapter.StageDialogPagerAdapter;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.presenter.ProductDetailProductPresenter;
import com.ch999.product.view.baseview.IProductView;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.relex.circleindicator.CircleIndicator;
import rx.functions.Action1;

public class ProductDetailFragment extends BaseFragment implements IProductView, View.OnClickListener {

    private int mBuyCount = 1;

    public String ppid;
    public String qPpid = "";

    private DetailNoCacheEntity noCacheEntity;

    private Context mContext;
    int permissionType = -2;

    private ProductSpecEntity specEntity;
    //弹窗
    private BottomSheetDialog mDialog;
    private View mBottomSheetRootView;

    private ImageView mUpBtn;
    private RelativeLayout llLiving;
    private boolean isNeedRefreshChosenDialog = false;

    // 是否属于分期
    private boolean isStage;

    private int mChosenMode;
    private TextView mChosen;

    //套餐商品
    private List<ProCityDetailEntity.GoodsListBean> goodsBean;
    // UI相关
    //总计
    private TextView mComboTotalText;
    //原价
    private TextView mComboOriginTotalText;
    //节省
    private TextView mComboDiscount;
    // 购买套餐按钮
    private TextView mBuyComboText;
    // 推荐配件轮播条
    private LinearLayout mRecommendFittings;
    private LinearLayout mRecommendFittingsTitle;
    private LinearLayout mLLRecommandPop;
    private LinearLayout mLLRecommandPros;
    private TextView mTvRecommandTitle;
    private LinearLayout ll_white_bill;
    private TextView white_bill_title;
    private TextView mWhiteBill;
    private TextView mWhiteBillTag;
    private ProCityDetailEntity proCityDetail;
    DetailStaticEntity detailStatic;

    private ViewPager mFittingsList;
    private CircleIndicator mFittingsIndicator;
    private AppCompatButton mStoreBuyinBt;

    private List<ProductNewPackageBean> mPackageList = new ArrayList<>();
    Map<String, Integer> checkedPackage = new HashMap<String, Integer>();

    IDetailFragmentInteractionListener interactionListener;

    ProductDetailProductPresenter mPresenter;

    TextView deal ;

    private void calculate() {
        boolean isSpecial = false;
        // Special pricing applies only when the no-cache entity reports a special price; otherwise
        // every price below is read through getPriceBySpecial(false).
        if (noCacheEntity != null && noCacheEntity.getSpecialPrice() != null && noCacheEntity.getSpecialPrice().checkIsSpecialPrice()) {
            isSpecial = true;
        }
        if (goodsBean != null && goodsBean.size() > 0) {
            double priceSum = 0;
            double priceGap = 0;
            for (ProCityDetailEntity.GoodsListBean bean : goodsBean) {
                priceSum += PririlixTools.parsePriceToDouble(bean.getPriceBySpecial(isSpecial));
                priceGap += PririlixTools.parsePriceToDouble(bean.getReducedPrice());
            }
            // The main product is added on top of the loop, which is why the button counts
            // goodsBean.size() + 1 items; for example two chosen goods give "3件商品".
            ProCityDetailEntity.GoodsListBean bean = proCityDetail.getRecommendPackage().getMainProduct();
            priceSum += PririlixTools.parsePriceToDouble(bean.getPriceBySpecial(isSpecial));
            priceGap += PririlixTools.parsePriceToDouble(bean.getReducedPrice());
            setComboTotalPrice(PririlixTools.formatPrice(priceSum + ""));
            // The original total is the paid sum plus the summed reductions; for example a sum of
            // 90 with a gap of 10 shows a struck-through 100 and "节省" 10.
            setComboOriginTotalPrice(PririlixTools.formatPrice((priceSum + priceGap) + ""), false);
            setComboDiscount(PririlixTools.formatPrice(priceGap + ""), false);
            mBuyComboText.setText("购买此套餐(" + (goodsBean.size() + 1) + "件商品)");
        } else {
            double subPrice1 = PririlixTools.parsePriceToDouble(proCityDetail.getRecommendPackage().getMainProduct().getPriceBySpecial(isSpecial));
            double subPrice2 = PririlixTools.parsePriceToDouble(proCityDetail.getRecommendPackage().getMainProduct().getReducedPrice());

            setComboTotalPrice(PririlixTools.formatPrice((subPrice1 + subPrice2) + ""));
            setComboOriginTotalPrice(proCityDetail.getRecommendPackage().getMainProduct().getPriceBySpecial(isSpecial), true);
            setComboDiscount(proCityDetail.getRecommendPackage().getMainProduct().getReducedPrice(), true);
            mBuyComboText.setText("购买此商品(1件商品)");
        }
    }

    private void setComboTotalPrice(String price) {
        SpannableString spanString = new SpannableString("总价" + getString(R.string.product_detail_price_flag, price));
        ForegroundColorSpan span1 = new ForegroundColorSpan(context.getResources().getColor(R.color.dark));
        ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1));
        // The first two characters are the "总价" label, so they get the dark color and everything
        // after index 2 gets the red price color.
        spanString.setSpan(span1, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(span2, 2, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int length = spanString.toString().length();
        // The size span starts one character after the first "¥", so only the amount is enlarged;
        // if the formatted flag string has no "¥", indexOf returns -1 and the span covers the
        // whole text from index 0.
        spanString.setSpan(new AbsoluteSizeSpan(16, true), spanString.toString().indexOf("¥") + 1, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mComboTotalText.setText(spanString);
    }

    private void setComboOriginTotalPrice(String price, boolean gone) {
        if (gone) {
            mComboOriginTotalText.setVisibility(View.GONE);
            return;
        } else {
            mComboOriginTotalText.setVisibility(View.VISIBLE);
        }
        String priceText = getString(R.string.product_detail_price_flag, price);
        mComboOriginTotalText.setText(priceText);
        mComboOriginTotalText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void setComboDiscount(String price, boolean gone) {
        if (gone) {
            mComboDiscount.setVisibility(View.GONE);
            return;
        } else {
            mComboDiscount.setVisibility(View.VISIBLE);
        }
        String discountText = "节省" + getString(R.string.product_detail_price_flag, price);
        mComboDiscount.setText(discountText);
    }

    private void setRecommendFittings() {
        final ProCityDetailEntity.RecommendBean accessories = proCityDetail.getAccessories();
        if (accessories == null || accessories.getList() == null || accessories.getList().size() <= 0) {
            mLLRecommandPop.setVisibility(View.GONE);
            mRecommendFittings.setVisibility(View.GONE);
            return;
        }
        mRecommendFittings.setVisibility(View.VISIBLE);
        // One adapter page holds six accessories, so the page limit is the page count rounded up;
        // for example 13 items keep 3 pages alive.
        mFittingsList.setOffscreenPageLimit((int) Math.ceil(accessories.getList().size() / 6f));
        mFittingsList.setAdapter(new RecommendFittingsPageAdapter(getContext(), accessories.getList()));
        // The indicator is shown only when there is more than one page, that is, more than six
        // items.
        if (accessories.getList().size() > 6) {
            mFittingsIndicator.setVisibility(View.VISIBLE);
            mFittingsIndicator.setViewPager(mFittingsList);
        } else {
            mFittingsIndicator.setVisibility(View.GONE);
        }
        mFittingsList.requestLayout();

        mRecommendFittingsTitle.setOnClickListener(view -> {
            if (!Tools.isEmpty(accessories.getLink())) {
                new MDRouters.Builder().build(accessories.getLink()).create(context).go();
            }
        });
    }

    public void showRecommandPopUp() {
        // The pop-up is skipped while it is already visible, so repeated calls never stack another
        // delayed hide.
        if (proCityDetail == null || proCityDetail.getAccessories() == null || proCityDetail.getAccessories().getList() == null ||
                proCityDetail.getAccessories().getList().size() <= 0 || mLLRecommandPop.getVisibility() == View.VISIBLE) {
            return;
        }

        final ProCityDetailEntity.RecommendBean accessories = proCityDetail.getAccessories();

        mLLRecommandPros.removeAllViews();
        int width = UITools.dip2px(mContext, 38);
        int margin = UITools.dip2px(mContext, 5);


        // At most three accessory thumbnails are shown, each 38dp square with a 5dp left margin.
        for (int i = 0; i < accessories.getList().size() && i < 3; i++) {
            RCImageView imageView = new RCImageView(mContext);
            imageView.setRadius(5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.leftMargin = margin;
            AsynImageUtil.display(accessories.getList().get(i).getImagePath(), imageView);
            mLLRecommandPros.addView(imageView, params);
        }

        mTvRecommandTitle.setText(accessories.getLinkText());
        mLLRecommandPop.setOnClickListener(view -> new MDRouters.Builder().build(accessories.getLink()).create(mContext).go());

        // The up button and the living bar are hidden while the pop-up shows; the flags remember
        // which were visible so only those are restored after five seconds.
        boolean hm = mUpBtn.getVisibility() == View.VISIBLE;
        if (hm) {
            isShwoMoveUpOrDown(false);
        }

        boolean hl = llLiving.getVisibility() == View.VISIBLE;
        if (hl) {
            llLiving.setVisibility(View.GONE);
        }

        // The delayed task restores the hidden views and hides the pop-up again, so the pop-up
        // lasts about 5000 ms.
        mLLRecommandPros.postDelayed(() -> {
            if (hm) {
                isShwoMoveUpOrDown(true);
            }
            if (hl) {
                llLiving.setVisibility(View.VISIBLE);
            }
            mLLRecommandPop.setVisibility(View.GONE);
        }, 5000);
        mLLRecommandPop.setVisibility(View.VISIBLE);
    }

    public void setWhiteBillData() {
        ProCityDetailEntity.InstalmentBean msg = proCityDetail.getInstalment();
        if (msg == null || msg.getDetail() == null || msg.getDetail().isEmpty()) {
            ll_white_bill.setVisibility(View.GONE);
            return;
        }
        ll_white_bill.setVisibility(View.VISIBLE);
        white_bill_title.setText(msg.getName());
        mWhiteBill.setText(msg.getDescription().replace("￥", "¥"));
        if (Tools.isEmpty(msg.getTag())) {
            mWhiteBillTag.setVisibility(View.INVISIBLE);
        } else {
            mWhiteBillTag.setVisibility(View.VISIBLE);
            mWhiteBillTag.setText(msg.getTag());
        }
        ll_white_bill.setOnClickListener(v -> {
            // -2 means the white bill permission has not been fetched yet, so the first tap asks
            // the presenter instead of opening the dialog.
            if (permissionType == -2) {
                showWaitDialog();
                mPresenter.getWhiteBillPermission(context);
            } else {
                showInstallmentDialog();
            }
        });

    }

    ViewPager.OnPageChangeListener listener;

    private void showInstallmentDialog() {
        // The bottom sheet view is rebuilt only when the current one was made for another purpose;
        // a "stage" tag reuses the existing dialog.
        if (mBottomSheetRootView == null || !mBottomSheetRootView.getTag().toString().equals("stage")) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_product_detail_stage, (ViewGroup) mBottomSheetRootView, false);
            final SlidingTabLayout tabLayout;
            LinearLayout llStageNormal = view.findViewById(R.id.ll_stage_normal);
            tabLayout = view.findViewById(R.id.title);
            final ViewPager pager = view.findViewById(R.id.content_pager);
            final TextView deal = view.findViewById(R.id.deal);
            LinearLayout llStageNoData = view.findViewById(R.id.ll_stage_noData);
            RecyclerView rvStageList = view.findViewById(R.id.rv_stage_localList);
            // Only the first detail entry's list decides between the tab pager and the plain
            // fallback list.
            if (proCityDetail.getInstalment().getDetail().get(0).getList() == null || proCityDetail.getInstalment().getDetail().get(0).getList().size() <= 0) {
                llStageNormal.setVisibility(View.GONE);
                llStageNoData.setVisibility(View.VISIBLE);
                                  /*加载默认数据*/
                rvStageList.setNestedScrollingEnabled(false);
                rvStageList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                StageDialogList2Adapter mAdapter = new StageDialogList2Adapter();
                rvStageList.setAdapter(mAdapter);
                mAdapter.setData((ArrayList) proCityDetail.getInstalment().getDetail());
            } else {
                llStageNormal.setVisibility(View.VISIBLE);
                llStageNoData.setVisibility(View.GONE);
                /*加载数据*/
                final List<ProCityDetailEntity.InstalmentBean.DetailBean> fenqiList = new ArrayList<>();
                ArrayList<String> titleList = new ArrayList<>();
                for (ProCityDetailEntity.InstalmentBean.DetailBean entity : proCityDetail.getInstalment().getDetail()) {
                    fenqiList.add(entity);
                    titleList.add(entity.getName());
                }
                // The listener is kept in a field so the first page can be selected by hand after
                // the dialog is built, since setCurrentItem(0) on a fresh pager does not fire
                // onPageSelected.
                pager.addOnPageChangeListener(listener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {

                        // The action button appears only for white bill ("Baitiao") tabs; its
                        // handler depends on login state and permissionType.
                        if (fenqiList.get(i).isIsBaitiao()) {
                            deal.setVisibility(View.VISIBLE);
                            if (Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
                                setDealText("下一步");
                                deal.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mDialog.dismiss();
                                        // Resetting the tag forces the stage dialog to be rebuilt
                                        // after login, so the button reflects the new user state.
                                        mBottomSheetRootView.setTag("null");
                                        BaseInfo.getInstance(context).checkLogin().subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    mDialog.dismiss();
                                                }
                                            }
                                        });
                                    }
                                });
                            } else if (permissionType == 2
                                    || permissionType == 1
                                    || permissionType == 3) {
                                setDealText("下一步");
                                deal.setOnClickListener(view1 -> {
                                    mDialog.dismiss();
                                    interactionListener.addToCartOrBuynow(2);
                                });
                            } else {
                                setDealText("下一步");
                                deal.setOnClickListener(view1 -> {
                                    mPresenter.getWhiteBillProcess();
                                    mDialog.dismiss();
                                });
                            }
                        } else {
                            deal.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                StageDialogPagerAdapter mDialogPagerAdapter = new StageDialogPagerAdapter(context, this, fenqiList, null, titleList, ppid);
                mDialogPagerAdapter.setCalculatorInfo(proCityDetail.getInstalment().getCalculatorTitle(), proCityDetail.getInstalment().getCalculatorUrl());
                pager.setAdapter(mDialogPagerAdapter);
                // All installment pages stay alive so switching tabs does not recreate them.
                pager.setOffscreenPageLimit(fenqiList.size());
                tabLayout.setViewPager(pager);
                pager.setCurrentItem(0);

                // This click handler is set after the listener was attached; the post below runs
                // onPageSelected(0), which replaces it for white bill tabs and hides the button
                // for others.
                deal.setOnClickListener(v -> {
                    // 分期
                    isStage = true;
                    mDialog.cancel();
                    interactionListener.checkValidateBeforeAddcart(1);
                });

            }
            createMDDialog(PririlixUITools.getCommonDialogHeight(context), context.getResources().getDisplayMetrics().widthPixels, view, "stage");
            // listener stays null only when no pager view ever attached one, so this guards the
            // fallback list path.
            if (listener != null) {
                pager.post(() -> listener.onPageSelected(0));
            }
        }
        showMDDialog(true);
    }

    /**
     * 初始化已选选项界面，设置跳转
     */
    private void initChosen() {
        setChosenText();
        mChosen.setOnClickListener(v -> {
            // The chosen dialog is rebuilt only when the sheet currently holds another layout.
            if (mBottomSheetRootView == null || !mBottomSheetRootView.getTag().toString().equals("chosen_normal")) {

                View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_product_detail_chosen, (ViewGroup) mBottomSheetRootView, false);
                // Mode 4 is used only when a qPpid is set and a rush sale with a non-zero id
                // exists; otherwise mode 1.
                if (!Tools.isEmpty(qPpid) && noCacheEntity.getRushSale() != null && noCacheEntity.getRushSale().getId() != 0) {
                    mChosenMode = 4;
                } else {
                    mChosenMode = 1;
                }
                createChosenDialog(view, "加入购物车", mChosenMode, true);
                createMDDialog(PririlixUITools.getProductChooseDialogHeight(context), context.getResources().getDisplayMetrics().widthPixels, view, "chosen_normal");
                setEsmokeListener();
            }
            showMDDialog(true);
            if (mDialog != null) {
                // Dismissing the sheet clears the refresh flag, so a later refresh request applies
                // only while the dialog is open.
                mDialog.setOnDismissListener(dialog -> isNeedRefreshChosenDialog = false);
            }
        });
    }

    private void setEsmokeListener() {
        if (detailStatic == null) {
            return;
        }
        // The button is looked up once from the sheet view; if the sheet is later rebuilt this
        // field still points at the first lookup.
        if (mStoreBuyinBt == null) {
            mStoreBuyinBt = mBottomSheetRootView.findViewById(R.id.esmoke_bt);
        }
        if (detailStatic.isESmoke()) {
            mStoreBuyinBt.setVisibility(View.VISIBLE);
            // The listener is attached only once, so repeated calls do not replace it.
            if (!mStoreBuyinBt.hasOnClickListeners())
                mStoreBuyinBt.setOnClickListener(view -> {
                    new MDRouters.Builder().build("city").create(context).go();
                });
        } else {
            mStoreBuyinBt.setVisibility(View.GONE);
        }
    }

    private void setChosenText() {
        if (specEntity == null) {
            return;
        }
        String packageName = "";

        if (mPackageList != null && mPackageList.size() > 0) {
            for (ProductNewPackageBean bean : mPackageList) {
                // The selected package id is keyed by the current ppid; with no match the package
                // name stays empty and is left out of the text.
                Integer currentPackageId = checkedPackage.get(ppid);
                if (currentPackageId != null && currentPackageId == bean.getId()) {
                    packageName = bean.getName();
                    break;
                }
            }
        }

        // The text is built as selected spec, optional package name, then the buy count, for
        // example "black 128G 套餐A 1件".
        String txt = specEntity.getSelectedSpec() + " " + (Tools.isEmpty(packageName) ? "" : packageName + " ") + mBuyCount + "件";
        mChosen.setText(txt);
    }

}
