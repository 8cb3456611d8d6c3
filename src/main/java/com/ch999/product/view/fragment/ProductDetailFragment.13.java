package com.ch999.product.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.data.ProductNewPackageBean;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.product.R;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.baseview.IProductView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.util.PixelUtl;

public class ProductDetailFragment extends BaseFragment implements IProductView, View.OnClickListener{
    public String ppid;
    public String qid = "";
    private RelativeLayout mBannerAdvContainer;
    private ImageView mFirstAdvertisement;
    private ImageView mBgPriceArea;
    private ConstraintLayout mAppointmentArea;
    private ConstraintLayout mRushBuyArea;
    private boolean haveTopAdvData = false;
    public SparseArray<String> mSelectedGift = new SparseArray<>();
    private String diy = "";
    private HashMap<String, String> mSupplementOptionMap = new HashMap<>();
    private HashMap<String, String> mCh999ServiceMap = new HashMap<>();
    private int mBuyCount = 1;
    private boolean isNeedRefreshChosenDialog = false;
    private List<ProductNewPackageBean> mPackageList = new ArrayList<>();
    public String mBuyNowText = "立即购买";
    private boolean mBuyCombo = false;
    DetailStaticEntity detailStatic;

    Map<String, Integer> checkedPackage = new HashMap<>();
    private int mBuyPackageCount = 0;

    private List<ProCityDetailEntity.GoodsListBean> goodsBean;
    private boolean isStage;
    private View mBottomSheetRootView;
    private int mChosenMode;
    private Context mContext;
    private BottomSheetDialog mDialog;
    private DetailNoCacheEntity noCacheEntity;
    private ProCityDetailEntity proCityDetail;
    private boolean mHaveSelectedRecover = false;
    private boolean mSelectRecover = false;

    public void showChoseDialog(int chosenMode, String tag) {
        // Nothing can be built without a context and the static detail data, so the call is
        // ignored silently.
        if (mContext == null || detailStatic == null)
            return;
        mChosenMode = chosenMode;

        if (mDialog == null) {
            mDialog = new BottomSheetDialog(mContext);
        }
        View rootView = mBottomSheetRootView;
        // The inflated view is reused only when its tag matches; a view without a tag would throw
        // here, so every stored root view needs one.
        if(rootView !=null && ((rootView.getTag().toString().equals(tag)))
        ){
            createChosenDialog(rootView,mChosenMode==1?"加入购物车":(mBuyNowText),mChosenMode,true);
        }else{
            rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_product_detail_chosen,
                    (ViewGroup) mBottomSheetRootView, false);
            //判断抢购状态

            if(mChosenMode==4) {
                //1预约中
                //2抢购中
                //3已抢完
                //其他为已结束
                createChosenDialog(rootView,
                        noCacheEntity.getRushSale().getStatusCode()==1?(!noCacheEntity.getRushSale().isRemind()?"抢购预约":"您已预约，开抢前5分钟将提醒您")
                                :noCacheEntity.getRushSale().getStatusCode()==2?"立即抢购"
                                :noCacheEntity.getRushSale().getStatusCode()==3?"很抱歉,商品已抢完"
                                :"很抱歉，抢购已结束"
                        ,mChosenMode,true);
            }else if(mChosenMode==5){
                createChosenDialog(rootView,"加入购物车",mChosenMode,true);
            }
            else
                createChosenDialog(rootView,mChosenMode==1?"加入购物车":mBuyNowText,mChosenMode,true);
        }
        // The width is the full screen width, and the height comes from the shared product dialog
        // height, so the sheet looks the same in every mode.
        createMDDialog(PririlixUITools.getProductChooseDialogHeight(context),context.getResources().getDisplayMetrics().widthPixels ,rootView,tag);
        showMDDialog(true);
        if (mDialog != null) {
            // Closing the sheet clears the refresh flag, so a later open does not rebuild the
            // content for a stale change.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isNeedRefreshChosenDialog = false;
                }
            });
        }

    }

    public String getSelectedGift() {
        StringBuffer b = new StringBuffer();
        // Only the SparseArray keys are joined; the gift values are not used in the result.
        for (int i = 0; i < mSelectedGift.size(); i++) {
            b.append(mSelectedGift.keyAt(i));
            b.append(",");
        }
        // Drops the trailing comma. An empty selection gives an empty string.
        if (b.length() > 0)
            b.deleteCharAt(b.length() - 1);
        return b.toString();
    }

    public Map<String, Boolean> getPpidInGroup() {
        // Starts true, so when no package matches the stored ppid, or the list is empty, the
        // result is an empty key mapped to true.
        boolean isgroupSelected = true;
        // Reset on every call, so the count always matches the goods joined into the key below.
        mBuyPackageCount = 0;
        StringBuffer b = new StringBuffer();
        // Combo mode is a one-shot flag: it is cleared here, so the next call falls back to the
        // package selection unless it is set again.
        if (mBuyCombo) {
            mBuyCombo = false;
            for (ProCityDetailEntity.GoodsListBean groupBean : goodsBean) {
                mBuyPackageCount += 1;
                b.append(groupBean.getPpid());
                b.append(",");
            }
        } else {
            for (int i = 0, n = mPackageList == null ? 0 : mPackageList.size(); i < n; i++) {
                ProductNewPackageBean pack = mPackageList.get(i);
                // Only the package whose id is stored under the current ppid, and not -1, is read;
                // once it is found the loop breaks, so at most one package counts.
                if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == pack.getId() && pack.getId() != -1) {
                    for (ProductNewPackageBean.GroupInfosBean group : pack.getGroupInfos()) {
                        int groupSelectCount = 0;
                        for (ProductNewPackageBean.GoodsBean good : group.getGoods()) {
                            if (good.isSelected()) {
                                mBuyPackageCount += 1;
                                groupSelectCount += 1;
                                b.append(good.getPpid());
                                b.append(",");
                            }
                        }
                        // With the one-for-each-group flag, a group with no selected goods stops
                        // the scan and the whole result is marked not selected.
                        if (pack.isOneForEachGroupFlag() && groupSelectCount == 0) {
                            isgroupSelected = false;
                            break;
                        }
                    }
                    if (!isgroupSelected) {
                        CustomMsgDialog.showToastWithoutWordCount(mContext,"每组至少选择一个商品");
                        break;
                    } else {
                        // A package with no selected goods at all is also rejected, so the boolean
                        // is false even when no group rule applies.
                        if (mBuyPackageCount == 0) {
                            isgroupSelected = false;
                            CustomMsgDialog.showToastWithoutWordCount(mContext,"至少选择一个商品进行组合");
                        }
                        break;
                    }
                }
            }
        }
        if (b.length() > 0)
            b.deleteCharAt(b.length() - 1);
        Map<String, Boolean> res = new HashMap<>();
        // The single map entry carries both results: the key is the comma-joined ppids, and the
        // value says whether the selection passed.
        res.put(b.toString(), isgroupSelected);
        return res;
    }

    public boolean isSelectedRecover() {
        return mHaveSelectedRecover;
    }

    public boolean getSelectRecoverStatus() {
        return mSelectRecover;
    }

    public String getCh999service() {
        StringBuffer b = new StringBuffer();
        // HashMap order is not fixed, so the order of the joined service values can change between
        // runs.
        for (String key : mCh999ServiceMap.keySet()) {
            b.append(mCh999ServiceMap.get(key));
            b.append(",");
        }
        if (b.length() > 0)
            b.deleteCharAt(b.length() - 1);
        return b.toString();
    }

    public int getBuyCount(boolean isTotal) {

        // A combo purchase always counts as 1. Otherwise the total adds the package goods counted
        // by the last getPpidInGroup call, e.g. 2 items plus 3 package goods gives 5.
        return mBuyCombo ? 1 : (isTotal ? mBuyCount + mBuyPackageCount : mBuyCount);
    }

    public String getSupplementOption() {
        StringBuffer b = new StringBuffer();
        for (String key : mSupplementOptionMap.keySet()) {
            // Each option is written as key-value and the pairs are comma-joined, e.g. a=1,b=2, in
            // HashMap order.
            b.append(key + "-" + mSupplementOptionMap.get(key));
            b.append(",");
        }
        if (b.length() > 0)
            b.deleteCharAt(b.length() - 1);

        return b.toString();
    }

    public String getDiy() {
        return diy;
    }

    public String getPpid() {
        return ppid;
    }

    public String getQid() {
        return qid;
    }

    public boolean isStage() {
        return isStage;
    }

    public boolean isShareInSP() {
        if (proCityDetail == null)
            return false;
        return proCityDetail.isShareInSP();
    }


    private void initAdvertisement(ProCityDetailEntity.ProductAdBean productAd) {
        // Cleared before the slots are rebuilt, so it is true only if at least one corner image is
        // added below.
        haveTopAdvData = false;
        if (mBannerAdvContainer != null)
            mBannerAdvContainer.removeAllViews();
        // With no ad data both the price background and the bottom banner are hidden. The corner
        // container is emptied but keeps its visibility.
        if (productAd == null) {
            mBgPriceArea.setVisibility(View.GONE);
            mFirstAdvertisement.setVisibility(View.GONE);
            return;
        }
        initSecondAdvertisement(productAd.getBottom());
        initBannerTopAdvertisement(1, productAd.getUpperLeftCorner());
        initBannerTopAdvertisement(2, productAd.getUpperRightCorner());
        initBannerTopAdvertisement(3, productAd.getRightCorner());
        setPriceAreaBg(productAd.getPriceBackground());
    }


    private void initBannerTopAdvertisement(int type, ProCityDetailEntity.BannerBean bannerBean) {
        if (bannerBean != null && !Tools.isEmpty(bannerBean.getImagePath())) {
            haveTopAdvData = true;
            ImageView imageView = new ImageView(context);
            // The view is added before its params are read, so getLayoutParams returns the
            // container's RelativeLayout params and not null.
            mBannerAdvContainer.addView(imageView);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.width = PixelUtl.dp2px(context, 95);
            params.height = PixelUtl.dp2px(context, 95);
            if (type == 1) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (type == 2) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (type == 3) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.rightMargin = PixelUtl.dp2px(mContext, 30);
            }
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mBannerAdvContainer.setVisibility(View.VISIBLE);
            AsynImageUtil.display(bannerBean.getImagePath(proCityDetail.getProductAd().getProductType()), imageView);
            imageView.setOnClickListener(v ->
                    new MDRouters.Builder().build(bannerBean.getLink()).create(context).go());
        }
    }

    private void setPriceAreaBg(ProCityDetailEntity.BannerBean bannerBean) {
        // The price background shows only when neither the appointment area nor the rush buy area
        // is visible, so those states keep their own look.
        if (bannerBean != null && !Tools.isEmpty(bannerBean.
                getImagePath(proCityDetail.getProductAd().getProductType())) && mAppointmentArea.getVisibility() != View.VISIBLE
                && mRushBuyArea.getVisibility() != View.VISIBLE) {
            mBgPriceArea.setVisibility(View.VISIBLE);
            AsynImageUtil.display(bannerBean.getImagePath(proCityDetail.getProductAd().getProductType()), mBgPriceArea);
            mBgPriceArea.setOnClickListener(v ->
                    new MDRouters.Builder().build(bannerBean.getLink()).create(v.getContext()).go());
            // The price is set again with null after the background image is shown.
            setPrice(null);
        } else {
            mBgPriceArea.setVisibility(View.GONE);
        }
    }

    private void showAppointmentBg(ProCityDetailEntity.BannerBean bannerBean) {
        // The image is loaded only while the appointment area is visible; otherwise the call does
        // nothing.
        if (mAppointmentArea.getVisibility() == View.VISIBLE) {
            ImageView backImg = mAppointmentArea.findViewById(R.id.back_img);
            AsynImageUtil.display(bannerBean.getImagePath(), backImg);
        }
    }

    private void initSecondAdvertisement(ProCityDetailEntity.BannerBean bannerBean) {
        if (bannerBean != null && !Tools.isEmpty(bannerBean.getImagePath(proCityDetail.getProductAd().getProductType()))) {
            mFirstAdvertisement.setVisibility(View.VISIBLE);
            // The banner height is one tenth of the screen width, e.g. 108px on a 1080px screen.
            mFirstAdvertisement.getLayoutParams().height = MyUtil.getScreenWidth(getActivity()) / 10;
            AsynImageUtil.display(bannerBean.getImagePath(proCityDetail.getProductAd().getProductType()), mFirstAdvertisement);
            mFirstAdvertisement.setOnClickListener(v ->
                    new MDRouters.Builder().build(bannerBean.getLink()).create(context).go());
        } else {
            mFirstAdvertisement.setVisibility(View.GONE);
        }
    }

}
