/*
 * Callbacks a product view implements for ProductDetailProductPresenter. Results of spec changes,
 * stock, coupons, addresses, regions, rush-buy IDs and detail loading arrive here, along with
 * message display and wait-dialog control. Several report a success flag together with their data,
 * while others use separate success and failure methods.
 */
package com.ch999.product.view.baseview;

import android.widget.TextView;

import com.ch999.commonModel.ProvinceData;
import com.ch999.product.common.ViewCommon;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductDetailDetailEntity;
import com.ch999.product.data.ProductLiveAddress;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.data.PromotionCouponBean;
import com.ch999.product.presenter.ProductDetailProductPresenter;

import java.util.List;

public interface IProductView extends ViewCommon<ProductDetailProductPresenter> {

    /**
     * 切换到新的规格
     */
    void changeSpecSuccess(ProductSpecEntity entity);

    /**
     * 到货通知成功
     */
    void addNotifyMe(boolean success, Object o);

    /**
     * 获取礼券成功
     */
    void getPromotionCouponInfo(boolean succ, List<PromotionCouponBean> datas);

    /**
     * 领券的回调
     */
    void sendCouponCodeResult(boolean succ, String message, String traceId);

    /**
     * 获取地址成功
     */
    void getLiveAddressSucc(ProductLiveAddress address);

    /**
     * 获取地址失败
     */
    void getLiveAddressFail(String s);

    /**
     * 获取 地区 成功
     */
    void setAllCityData(TextView tv_choose_address_temp, List<ProvinceData> allCityData);

    /**
     * 店铺库存成功 查看其他门店
     */
    void getShopStockInfo(Boolean mIsSuc, DetailNoCacheEntity mStockInfo);

    /**
     * 获取抢购ID成功
     */
    void getRushBuyRecordId(boolean succ, String id);

    /**
     * loadFromCache tells the view whether this static entity came from a cache;
     * getDetailStaticFailed is the matching failure path and carries no message.
     */
    void getDetailStaticSucess(DetailStaticEntity entity, boolean loadFromCache);
    /**
     * isCache is a boxed Boolean, so implementations must allow for null.
     */
    void getDetailNotCacheSuccess(DetailNoCacheEntity detailNoCacheBean, Boolean isCache);

    /**
     * Plain feedback: showFailMsg and showSuccessMsg carry only a message string.
     */
    void showFailMsg(String msg);

    void showSuccessMsg(String msg);

    void getDetailIntroduceSuccess(ProductDetailDetailEntity data);

    void reactForWhiteBillProccess(Object data);

    void showWaitDialog();

    void hideWaitDialog();

    void getDetailStaticFailed();
    void getProCityDetailSucess(ProCityDetailEntity getMobilePhoneEntities);
    void initWhiteBill(String paramV2);
}
