/*
 * Callbacks through which the product detail screen learns the outcome of its user actions, typed
 * to ProductDetailPresenter through ViewCommon. Most pass a success flag together with a message,
 * URL or payload, so the view decides how to react to each outcome instead of receiving
 * exceptions.
 */
package com.ch999.product.view.baseview;

import com.ch999.product.common.ViewCommon;
import com.ch999.product.data.ProductCollectResultBean;
import com.ch999.product.presenter.ProductDetailPresenter;

public interface IProductDetailView extends ViewCommon<ProductDetailPresenter> {
    /**
     * 点击加入购物车的回调
     */
    void addCartResponse(boolean isSuccess, String desc, String mAppId, int qty);


    /**
     * 点击立即购买的回调
     */
    void buyNowResponse(boolean isSuccess, String desc, String url);

    /**
     * 商品收藏状态成功
     */
    void collectResponse(ProductCollectResultBean productCollectResultBean, String desc);

    /**
     * 添加抢购回调
     */
    void addRushSaleResponse(boolean isSuccess, Object o);

    /**
     * 加入提醒回调
     */
    void addDepositRemind(boolean isSuccess, Object o);

    /**
     * 响应地址的Url
     */
    void onYunwuCustomerServiceUrl(String url);

    /**
     * 预约回调
     */
    void appointResponse(boolean isSuccess, String desc);
}
