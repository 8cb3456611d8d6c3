/*
 * Groups the network requests behind a product detail page: static and city-dependent detail data,
 * stock, spec switching, introduction, collecting, statistics, several buy paths, booking, credit
 * checks, reminders, rush sales, live address, coupons and a service lookup. Each request method
 * builds one OkHttpUtils request, tags it with the context captured at construction and passes the
 * parsed response to the caller's callback. The methods share no mutable state, so they may be
 * called in any order. BaseInfo supplies the user id, sign ticket and position where needed, read
 * at call time.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.UserResultCallback;
import com.ch999.product.common.ModelCommon;
import com.ch999.product.data.DepositRemindBean;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductCollectResultBean;
import com.ch999.product.data.ProductDetailDetailEntity;
import com.ch999.product.data.ProductLiveAddress;
import com.ch999.product.data.ProductRushResultBean;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.data.PromotionCouponBean;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.Date;
import java.util.List;

public class ProductDetailModel extends ModelCommon {

    /**
     * Set once in the constructor; used both as the request tag and to reach BaseInfo.
     */
    private Context context;

    public ProductDetailModel(Context context){
        this.context = context;
    }

    public void requestDetailStatic(String productId, String from, ResultCallback<DetailStaticEntity> callback) {
        // The from argument is sent as the qid parameter.
        new OkHttpUtils().get().url("https://m.shop.example/web/api/sc/products/getDetailStatic/v3")
                .param("ppid", productId)
                .param("qid", from)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void requestProCityDetail(String productId, String earlyId, String termId, int cityId, String qid, ResultCallback<ProCityDetailEntity> callback) {
        // cityId 0 is sent as an empty string rather than "0": for example 0 gives cityId= and 12
        // gives cityId=12. Arguments map by position: earlyId goes as from, termId as qid and the
        // qid argument as addressId, while type is fixed at "1".
        new OkHttpUtils().get().url("https://m.shop.example/web/api/cc/products/productCityDetail/v4")
                .param("ppid", productId)
                .param("from", earlyId)
                .param("qid", termId)
                .param("cityId", cityId == 0 ? "" : (cityId + ""))
                .param("addressId", qid)
                .param("type", "1")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void requestDetailNotCache(String productId, int cityId, String addrId, String ppidInGroup, String earlyId, ResultCallback<DetailNoCacheEntity> callback) {
        // Same empty-for-zero cityId rule as above; earlyId is sent as position and ppidInGroup as
        // qid.
        new OkHttpUtils().get().url("https://m.shop.example/web/api/nc/products/getDetailNotCache/v1")
                .param("ppid", productId)
                .param("cityId", cityId == 0 ? "" : (cityId + ""))
                .param("addressId", addrId)
                .param("position", earlyId)
                .param("qid", ppidInGroup)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getShopStock(String productId, int cityId, String addressId, String qid, String position, ResultCallback<DetailNoCacheEntity> callback) {
        // Sends the same parameter names as requestDetailNotCache and parses into the same
        // DetailNoCacheEntity, but here each argument goes under its own name.
        new OkHttpUtils().get().url("https://m.shop.example/web/api/nc/products/getShopStock/v1")
                .param("ppid", productId)
                .param("cityId", cityId == 0 ? "" : (cityId + ""))
                .param("addressId", addressId)
                .param("position", position)
                .param("qid", qid)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void requestChangeSpec(String ppid, String distributor, String distributorId, ResultCallback<ProductSpecEntity> callback) {
        // distributor is sent as diy and distributorId as qid.
        new OkHttpUtils().get().url("https://m.shop.example/web/api/cc/products/changeSpec/v1")
                .param("ppid", ppid)
                .param("diy", distributor)
                .param("qid", distributorId)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void requestDetailIntroduce(String ppid, String distributorId, String displayMode, ResultCallback<ProductDetailDetailEntity> callback) {
        // distributorId is sent as qid and displayMode as position.
        new OkHttpUtils().get().url("https://m.shop.example/web/api/sc/products/detailIntroduction/v2")
                .param("ppid", ppid)
                .param("qid", distributorId)
                .param("position", displayMode)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 收藏商品
     *
     * @param productId
     * @param callback
     */
    public void collectProduct(String productId, ResultCallback<ProductCollectResultBean> callback) {
        // A single product id is sent under the plural name ppids.
        new OkHttpUtils().post().url("https://m.shop.example/web/api/products/collectGoods/v1")
                .param("ppids", productId)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void Clickstatistics(String ppriceid, String categoryId, String areaId, ResultCallback<String> callback) {
        // Calls a page-style endpoint that selects its action through act. entry is fixed to
        // "search", categoryId goes as productid and areaId as shopId. r holds the current
        // millisecond time, so no two calls share a query string.
        new OkHttpUtils().get().url("https://m.shop.example/app/2_0/ProductSearch.aspx")
                .param("act", "ClickStatistics")
                .param("ppriceid", ppriceid)
                .param("entry", "search")
                .param("productid", categoryId)
                .param("shopId", areaId)
                .param("r", "" + (new Date()).getTime())
                .tag(context)
                .build().execute(callback);
    }

    public void getviews(String ppdis, String subtotal, ResultCallback<String> callback) {
        // ppdis is sent as ppriceid and subtotal as shopId; t carries the current time in the same
        // way as r above.
        new OkHttpUtils().get().url("https://m.shop.example/web/api/ajaxOperate/index")
                .param("act", "getviews")
                .param("ppriceid", ppdis)
                .param("shopId", subtotal)
                .param("t", "" + (new Date()).getTime())
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 立即购买接口
     */
    public void buyNow(String productId, String ppdis, String courseService, String distributor, int distributorId
            , String terminal, String er, boolean el, String data, ResultCallback<String> callback) {
        // distributorId is turned into text and sent as count; terminal goes as gift, er as
        // supplementOption, data as couponCode and the boolean el as selectRecover. The overload
        // below is the same except that it leaves out selectRecover.
        new OkHttpUtils().post().url("https://m.shop.example/web/api/tmpBasket/buy/direct/v1")
                .param("ppid", productId)
                .param("ppidInGroup", ppdis)
                .param("count", distributorId + "")
                .param("pririlixServices", courseService)
                .param("diy", distributor)
                .param("gift", terminal)
                .param("supplementOption", er)
                .param("selectRecover", el)
                .param("couponCode", data)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void buyNow(String productId, String ppdis, String courseService, String distributor, int distributorId
            , String terminal, String er, String data, ResultCallback<String> callback) {
        // selectRecover is not sent at all here, rather than being sent as false.
        new OkHttpUtils().post().url("https://m.shop.example/web/api/tmpBasket/buy/direct/v1")
                .param("ppid", productId)
                .param("ppidInGroup", ppdis)
                .param("count", distributorId + "")
                .param("pririlixServices", courseService)
                .param("diy", distributor)
                .param("gift", terminal)
                .param("supplementOption", er)
                .param("couponCode", data)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void buyNowOrAddcart(String productId, String ppdis, String courseService, String distributor, int distributorId
            , String terminal, String er, int el, String data, ResultCallback<String> callback) {
        // Posts to a different basket endpoint and sends the int el as sourceType in place of
        // selectRecover; the other parameters match buyNow.
        new OkHttpUtils().post().url("https://m.shop.example/web/api/tmpBasket/buy/v2")
                .param("ppid", productId)
                .param("ppidInGroup", ppdis)
                .param("count", distributorId + "")
                .param("pririlixServices", courseService)
                .param("diy", distributor)
                .param("gift", terminal)
                .param("supplementOption", er)
                .param("sourceType", el)
                .param("couponCode", data)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void appointProduct(String productId, ResultCallback<String> callback) {
        // Books the product by ppid alone; no user id parameter is added here.
        new OkHttpUtils().post().url("https://m.shop.example/web/api/products/yuYueProduct/v1")
                .param("ppid", productId)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void requestWhiteBillProccess(ResultCallback<String> callback) {
        // The sign ticket and user id are both read from BaseInfo at call time, so they reflect
        // the user stored at that moment.
        new OkHttpUtils().get().url("https://credit.shop.example/api/creditAuditApi/detail")
                .param("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .param("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Unlike the other methods this makes no request; it returns the stored position string
     * synchronously, the same value that builderPosition elsewhere checks for emptiness.
     */
    public String getPosition() {
        return BaseInfo.getInstance(context).getInfo().getLngLatStr();
    }

    public void requestWhiteBillPermission(ResultCallback<String> callback) {
        // Sends the same credential pair as requestWhiteBillProccess, in the opposite parameter
        // order.
        new OkHttpUtils().get().url("https://credit.shop.example/api/installment/installmentUser/installmentStatus")
                .param("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .param("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }

    public void addDepositRemind(String ppid, ResultCallback<DepositRemindBean> callback){
        // Registers a deposit reminder for one ppid; the response is parsed into a
        // DepositRemindBean.
        new OkHttpUtils().post().url("https://m.shop.example/web/api/querecord/addDepositRemind/v1")
                .param("ppid", ppid)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getRushBuyRecordId(String qid, int num, ResultCallback<ProductRushResultBean> callback) {
        // num is sent as buyNum; this is a GET, unlike the POST in getRushSaleRecordId.
        new OkHttpUtils().get().url("https://m.shop.example/web/api/rush/getRushResult/v1")
                .param("qid", qid)
                .param("buyNum", num)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getRushSaleRecordId(String brandId, UserResultCallback<String> callback) {
        // Uses UserResultCallback instead of ResultCallback; brandId is sent as id.
        new OkHttpUtils().post().url("https://m.shop.example/web/api/rushSale/rush/v2")
                .param("id", brandId)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void notifyMe(String id, String phone, ResultCallback<String> callback) {
        // id and phone are posted as given, with no format check on phone at this point.
        new OkHttpUtils().post().url("https://m.shop.example/web/api/querecord/remindSnap/v1")
                .param("id",id)
                .param("phone",phone)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getLiveAddress(String ppid, ResultCallback<ProductLiveAddress> callback) {
        // The same ppid value is sent twice, as uqId and as ppid, with type fixed at 1.
        new OkHttpUtils().get().url("https://m.shop.example/web/api/live/getLiveAddress/v2")
                .param("uqId",ppid)
                .param("ppid",ppid)
                .param("type",1)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getProductPromotionCoupon(String ppid, ResultCallback<List<PromotionCouponBean>> callback) {
        // The ppid argument is sent as promotionIds.
        new OkHttpUtils().get().url("https://m.shop.example/web/api/nc/products/getProductPromotionCoupons/v1")
                .param("promotionIds",ppid)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * 运无VIP商品判断是否有服务
     */
    public void queryYunwuVipCustomerService(String referenceProductId,
                                              ResultCallback<String> callback){
        // Looks up by a single ppid; the raw response string goes to the callback.
        new OkHttpUtils().get()
                .url("https://m.shop.example/web/api/yunWuVip/getCS/v1").param("ppid", referenceProductId)
                .tag(context)
                .build().execute(callback);
    }
}
