/*
 * Connects the user actions on the product detail screen to ProductDetailModel requests and sends
 * each outcome back to IProductDetailView. These actions are favouriting, buy now, add to cart,
 * reservation, deposit and rush-sale reminders, and the customer-service lookup. Each public
 * method builds a new callback, hands it to the model and returns at once. The result arrives
 * later through onSucc or onError, which turn it into one view call. The presenter keeps no
 * request state, only the context, view and model given to the constructor, so its calls need no
 * particular order.
 */
package com.ch999.product.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.UserResultCallback;
import com.ch999.product.data.DepositRemindBean;
import com.ch999.product.data.ProductCollectResultBean;
import com.ch999.product.model.ProductDetailModel;
import com.ch999.product.view.baseview.IProductDetailView;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.tip.ToastUtils;

import okhttp3.Call;

public class ProductDetailPresenter {

    private ProductDetailModel mModel;
    private IProductDetailView mView;
    private Context context;

    public ProductDetailPresenter(Context context, IProductDetailView VIew, ProductDetailModel mModel){
        this.context = context;
        this.mModel = mModel;
        this.mView = VIew;
        // The presenter registers itself with the view during construction, so the view has its
        // presenter as soon as this returns. The view must not be null here.
        this.mView.setPresenter(this);
    }

    public void collectProduct(String sku) {
        // On success the entity is cast to ProductCollectResultBean. On failure the view gets a
        // null bean and the exception text, so collectResponse must accept a null first argument.
        mModel.collectProduct(sku, new ResultCallback<ProductCollectResultBean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.collectResponse(null, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                mView.collectResponse((ProductCollectResultBean) entity, msg);
            }
        });
    }

    /**
     * This overload takes goodsId first and has an isGift flag. The other overload takes skuId
     * first and has no flag. Both report true with the entity text on success, or false with the
     * error text on failure, together with the callback's getExtraData().
     */
    public void buyNow(String goodsId, final String skuid, String num, String hspid,
                      int productType, String promotionId, String type,
                      boolean isGift, String channel) {
        mModel.buyNow(goodsId, skuid, num, hspid, productType, promotionId,
                type, isGift, channel, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.buyNowResponse(false, e.getLocalizedMessage(), getExtraData());
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                // The discount toast is raised from the raw response before the view hears of
                // success, so it appears ahead of whatever the view does next.
                showDiscountTips(SourceData);
                mView.buyNowResponse(true, (String) entity, getExtraData());
            }
        });
    }

    /**
     * Reports results exactly as the overload above, but passes its arguments in a different order
     * to the model's other buyNow.
     */
    public void buyNow(String skuId, String num,
                      String goodsId, String hspid, int type, String promotionId, String desc, String channel) {
        mModel.buyNow(skuId, num, goodsId, hspid, type, promotionId, desc, channel, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.buyNowResponse(false, e.getLocalizedMessage(), getExtraData());
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                showDiscountTips(SourceData);
                mView.buyNowResponse(true, (String) entity, getExtraData());
            }
        });
    }

    /**
     * Reads the "dialog" member of the raw JSON response. A toast is shown only when that member
     * maps to a DialogBean whose message is not empty.
     */
    private void showDiscountTips(String sourceData) {
        JSONObject jsonObject = JSONObject.parseObject(sourceData);
        final DialogBean dialogBean = JsonUtil.fromJson(jsonObject.getString("dialog"), DialogBean.class);
        if(dialogBean != null && !TextUtils.isEmpty(dialogBean.getMessage())){
            ToastUtils.toast(dialogBean.getMessage());
        }
    }

    public void addToCart(String goodsId, final String skuid, String num, String hspid,
                          final int type, String promotionId, String desc, String channel, int addCartType) {
        // addCartType goes to the model and is also handed back unchanged to addCartResponse, so
        // the view can tell which add-cart action finished. Success reports the server message,
        // not the entity.
        mModel.buyNowOrAddcart(goodsId, skuid, num, hspid, type, promotionId,
                desc, addCartType, channel, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.addCartResponse(false, e.getLocalizedMessage(), getExtraData(), addCartType);
                    }

                    @Override
                    public void onSucc(Object entity, String SourceData, String msg, int id) {
                        mView.addCartResponse(true, msg, getExtraData(), addCartType);
                    }
                });
    }

    public void appointProduct(String s) {
        mModel.appointProduct(s, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure whose localized message contains "预约" is still reported as true. The
                // null check comes first, so a null message reports false instead of throwing.
                mView.appointResponse(e.getLocalizedMessage() != null && e.getLocalizedMessage().contains("预约"), e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                mView.appointResponse(true, msg);
            }
        });
    }

    public void addDepositRemind(String productId) {
        mModel.addDepositRemind(productId, new ResultCallback<DepositRemindBean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Uses getMessage here, not the localized message used by the other error paths in
                // this class.
                mView.addDepositRemind(false, e.getMessage());
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                mView.addDepositRemind(true, (DepositRemindBean) entity);
            }
        });
    }

    public void getRushSaleRecordId(String sku) {
        // Uses UserResultCallback rather than ResultCallback, and passes the success entity to the
        // view as its string form.
        mModel.getRushSaleRecordId(sku, new UserResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.addRushSaleResponse(false, e.getMessage());
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                mView.addRushSaleResponse(true, entity.toString());
            }
        });
    }

    public void getYunwuCustomerService(String sku) {
        mModel.queryYunwuVipCustomerService(sku, new ResultCallback<String>(context, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the error is logged and the view still receives an empty string, so
                // it gets an answer either way.
                Log.e("云雾会员",String.valueOf(e.getMessage()));
                mView.onYunwuCustomerServiceUrl("");
            }

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int
                    id) {
                mView.onYunwuCustomerServiceUrl(entity.toString());
            }
        });
    }
}
