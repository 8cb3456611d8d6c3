/*
 * Callback contract a cart screen implements so results can be pushed to it: refreshed cart data,
 * set-service, spec and spec-change results, ad and collect results, a removal outcome, the basket
 * id of a newly added product, and error toasts.
 */
package com.ch999.cart.view;

import com.ch999.baseres.BaseView;
import com.ch999.cart.model.CartCollectData;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.CartSetServiceData;
import com.ch999.jiujibase.data.AdBean;

import java.util.List;

public interface CartInfoBaseView extends BaseView {

    void onUpdataCartDate(Object data, boolean isReload);

    void onSetService(CartSetServiceData data);

    void onGetSpecSucc(CartProductSpecData data, String describle, boolean isInShoppingCart);

    void onChangeSpecSucc(String toast);

    void onErrorToast(String toast);

    void onAddProductToCart(int basketId);

    void onGetAdSucc(List<AdBean> adBean);

    void onRemoveProductResult(String res);

    void onCollectProduct(CartCollectData data);
}
