/*
 * Loads and acts on data for the product detail page. This covers static info, city price and
 * stock, limit-buy state, spec changes, the introduce page, white-bill checks, coupons, area
 * trees, rush-buy, notify-me, live address, shop stock and promotion coupons. Coupon claiming and
 * the area tree go through PririlixBaseControl; every other request goes through
 * ProductDetailModel. Each typed result is forwarded to IProductView. Several requests also answer
 * from cache: onCache first calls the base handler, then delivers the cached entity through the
 * same view method as the network result. A view method can therefore run twice for one request,
 * once with cached data and once with fresh data. Some errors are only logged or ignored, which
 * leaves the view as it was.
 */
package com.ch999.product.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductDetailDetailEntity;
import com.ch999.product.data.ProductLiveAddress;
import com.ch999.product.data.ProductRushResultBean;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.data.PromotionCouponBean;
import com.ch999.product.model.ProductDetailModel;
import com.ch999.product.view.baseview.IProductView;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProductDetailProductPresenter {

    private ProductDetailModel mModel;
    private IProductView mView;
    private Context context;

    public ProductDetailProductPresenter(Context context, ProductDetailModel mModel, IProductView mView){
        this.context = context;
        this.mModel = mModel;
        this.mView = mView;
        // Registers itself with the view in the constructor, so the view holds this presenter from
        // construction on.
        this.mView.setPresenter(this);
    }

    /**
     * 商品静态信息，缓存和网络结果都会回调到界面
     * @param sku
     */
    public void getDetailStatic(final String sku, final String hspId) {
        // The flag passed to getDetailStaticSucess is false for the network result and true for
        // the cached one, so the view can tell which copy it is showing. A failure is logged and
        // then reported through getDetailStaticFailed.
        mModel.requestDetailStatic(sku, hspId, new ResultCallback<DetailStaticEntity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                mView.getDetailStaticSucess((DetailStaticEntity) entity, false);
            }

            @Override
            public void onCache(Object entity, String cacheStr, int id) {
                super.onCache(entity, cacheStr, id);
                mView.getDetailStaticSucess((DetailStaticEntity) entity, true);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Error("订单详情请求DetailStatic报错：" + e.getMessage());
                mView.getDetailStaticFailed();
            }
        });
    }

    /**
     * 商品价格和库存信息
     *
     * @param cityId
     * @param sku
     * @param hspid
     */
    public void getProCityDetail(final String cityId, final String sku, String hspid, int arriveType, String areaId) {
        // Cached and network results both go to getProCityDetailSucess with no flag, so whichever
        // arrives later replaces the earlier one. Errors are ignored.
        mModel.requestProCityDetail(cityId, sku, hspid, arriveType, areaId, new ResultCallback<ProCityDetailEntity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                mView.getProCityDetailSucess((ProCityDetailEntity) entity);
            }

            @Override
            public void onCache(Object entity, String cacheStr, int id) {
                super.onCache(entity, cacheStr, id);
                mView.getProCityDetailSucess((ProCityDetailEntity) entity);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 商品动态信息，限购商品会据此算出抢购状态
     * @param sku
     * @param version
     * @param hspId
     * @param cityId
     * @param areaId
     */
    public void getDetailNotCache(String sku, final int version,
                               String hspId, final String cityId, final String areaId){
        // onSucc and onCache apply the same status rule before notifying the view, so the same
        // limit-buy data gets the same status code whether it comes from cache or network.
        mModel.requestDetailNotCache(sku, version, hspId, cityId, areaId, new ResultCallback<DetailNoCacheEntity>(context,new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                DetailNoCacheEntity detailNoCacheEntity = (DetailNoCacheEntity) entity;
                if(detailNoCacheEntity != null &&
                        detailNoCacheEntity.getLimitbuy() != null &&
                        detailNoCacheEntity.getLimitbuy().isSetLimit()){
                    // Applies only when a limit is set. The status is 1 when a reservation is
                    // needed and toStartTime, parsed as an integer, is above zero; otherwise it is
                    // 2. For example, needReserve true with "30" gives 1, with "0" gives 2, and
                    // needReserve false gives 2 without parsing at all. Integer.parseInt throws
                    // NumberFormatException for a null or non-numeric string.
                    detailNoCacheEntity.getLimitbuy().setStatusCode(detailNoCacheEntity.getLimitbuy().isNeedReserve() &&
                            Integer.parseInt(detailNoCacheEntity.getLimitbuy().getToStartTime()) > 0 ?
                            1 : 2);
                }
                mView.getDetailNotCacheSuccess(detailNoCacheEntity, false);
            }

            @Override
            public void onCache(Object entity, String cacheStr, int id) {
                super.onCache(entity, cacheStr, id);
                DetailNoCacheEntity detailNoCacheEntity = (DetailNoCacheEntity) entity;
                if(detailNoCacheEntity != null &&
                        detailNoCacheEntity.getLimitbuy() != null &&
                        detailNoCacheEntity.getLimitbuy().isSetLimit()){
                    detailNoCacheEntity.getLimitbuy().setStatusCode(detailNoCacheEntity.getLimitbuy().isNeedReserve() &&
                            Integer.parseInt(detailNoCacheEntity.getLimitbuy().getToStartTime()) > 0 ?
                            1 : 2);
                }
                // true marks the cached copy, matching the false passed in onSucc.
                mView.getDetailNotCacheSuccess(detailNoCacheEntity, true);
            }

            // A failure leaves the view showing whatever it last received.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * 商品规格变更
     */
    public void changeSpec(String goodsId, String spec, String option) {
        mModel.requestChangeSpec(goodsId, spec, option, new ResultCallback<ProductSpecEntity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed spec change is only logged at debug level; the view is not called.
                Logs.Debug(e.getMessage());
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                mView.changeSpecSuccess((ProductSpecEntity)entity);
            }
        });
    }

    /**
     * 商品详细信息页数据请求
     */
    public void getDetailIntroduce(String goodsId, String hspid, String areaId) {
        // As with getProCityDetail, cache and network both feed getDetailIntroduceSuccess without
        // a flag.
        mModel.requestDetailIntroduce(goodsId, hspid, areaId, new ResultCallback<ProductDetailDetailEntity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                mView.getDetailIntroduceSuccess((ProductDetailDetailEntity)entity);
            }

            @Override
            public void onCache(Object entity, String cacheStr, int id) {
                super.onCache(entity, cacheStr, id);
                mView.getDetailIntroduceSuccess((ProductDetailDetailEntity)entity);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     *  判断用户能否白条支付
     */
        public void getWhiteBillProcess() {
        // The wait dialog is shown before the request. The presenter hides it only on error. On
        // success it hands the raw SourceData to reactForWhiteBillProccess and does not hide the
        // dialog here.
        mView.showWaitDialog();
        mModel.requestWhiteBillProccess(new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.hideWaitDialog();
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                mView.reactForWhiteBillProccess(SourceData);
            }
        });
    }

    /**
     * 领取优惠券
     * @param couponId
     */
    public void requestSendCouponCode(String couponId, String promiotionId) {
        mView.showWaitDialog();
        // The coupon is claimed through a new PririlixBaseControl, not the model. promiotionId is
        // not sent with the request; it is echoed to sendCouponCodeResult so the view can match
        // the result to its promotion.
        PririlixBaseControl pririlixBaseControl = new PririlixBaseControl();
        pririlixBaseControl.sendCouponCode(context, couponId, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both paths hide the dialog after notifying the view.
                mView.showFailMsg(e.getLocalizedMessage());
                mView.hideWaitDialog();
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                mView.sendCouponCodeResult(true, promiotionId, SourceData);
                mView.hideWaitDialog();
            }
        });
    }

    /**
     * The context parameter shadows the field, so the user lookup and the callback below use the
     * caller's context.
     */
    public void getWhiteBillPermission(Context context) {
        // With no user id, the view gets "0" at once and no request is sent. A failed request also
        // yields "0", and a successful one passes the raw response string.
        if (TextUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            mView.initWhiteBill("0");
            return;
        }
        mModel.requestWhiteBillPermission(new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.initWhiteBill("0");
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                mView.initWhiteBill(SourceData);
            }
        });
    }

    public void clickstatistics(String productId, String hspid, String source){
        // Click statistics are sent without a view update; both outcomes are only logged.
        mModel.Clickstatistics(productId, hspid, source, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("点击统计："+e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                Logs.Debug("点击统计："+ SourceData);
            }
        });
    }

    public void getviews(String productId, String hspid){
        // Records a product view; like clickstatistics, both outcomes are only logged.
        mModel.getviews(productId, hspid, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("浏览记录："+e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                Logs.Debug("浏览记录：" + SourceData);
            }
        });
    }

    public void getShopAreaList(final TextView addressView) {
        // addressView is passed through unchanged so setAllCityData knows which TextView to fill.
        // On failure the view gets an empty list rather than null.
        new PririlixBaseControl().getAllAreaTree(context, 1, new ResultCallback<List<ProvinceData>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.setAllCityData(addressView, new ArrayList<ProvinceData>());
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                mView.setAllCityData(addressView,(List<ProvinceData>) entity);
            }
        });
    }

    public void getRushBuyRecordId(String sku, int type) {
        mModel.getRushBuyRecordId(sku, type, new ResultCallback<ProductRushResultBean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                // Success and failure share the second argument: it holds the record id on success
                // and the error message on failure. The boolean tells the view which one it has.
                mView.getRushBuyRecordId(true, ((ProductRushResultBean)entity).getRecordId());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.getRushBuyRecordId(false, e.getMessage());
            }
        });
    }

    public void notifyMe(String sku, String hspId) {
        mModel.notifyMe(sku, hspId, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                // Follows the same pattern: the server message on success, the exception message
                // on failure.
                mView.addNotifyMe(true, msg);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.addNotifyMe(false, e.getMessage());
            }
        });
    }

    public void getLiveAddress(String cityId) {
        mModel.getLiveAddress(cityId, new ResultCallback<ProductLiveAddress>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("getLiveAddressFail:" + e.getLocalizedMessage());
                // Each outcome is logged at debug level before it reaches the view.
                mView.getLiveAddressFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                Logs.Debug("getLiveAddressSucc:" + SourceData);
                mView.getLiveAddressSucc((ProductLiveAddress) entity);
            }
        });
    }

    public void getShopStock(String sku, int version, String hspdId, String cityId, String areaId) {
        // Returns the same entity type as getDetailNotCache but does not apply the limit-buy
        // status rule. A failure delivers false with a null entity.
        mModel.getShopStock(sku, version, hspdId, cityId, areaId, new ResultCallback<DetailNoCacheEntity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.getShopStockInfo(false, null);
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                mView.getShopStockInfo(true, (DetailNoCacheEntity) entity);
            }
        });
    }

    public void getProductPromotionCoupon(String promotionId) {
        // Both paths hide the dialog before delivering the result. A failure delivers false with a
        // null list.
        mView.showWaitDialog();
        mModel.getProductPromotionCoupon(promotionId, new ResultCallback<List<PromotionCouponBean>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.hideWaitDialog();
                mView.getPromotionCouponInfo(false, null);
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                mView.hideWaitDialog();
                mView.getPromotionCouponInfo(true, (List<PromotionCouponBean>) entity);
            }
        });
    }
}
