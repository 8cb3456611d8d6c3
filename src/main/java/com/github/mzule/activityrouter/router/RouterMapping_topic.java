/*
 * Registers six name-only routes. Each matches any scheme, with the name as host and no path. Each
 * gets a fresh ExtraTypes with no transfer, so every query parameter arrives as a string extra
 * under its own name.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.product.view.activity.ProductDetailActivity;
import com.ch999.topic.ShopPositionIntroduceActivity;
import com.ch999.topic.view.fragment.AllCityActivity;
import com.ch999.topic.view.fragment.MapShowActivity;
import com.ch999.topic.view.fragment.StoreSearchActivity;
import com.ch999.topic.view.fragment.ZxingScanActivity;

/**
 * Routes for the store pages: a store's detail, city picker, store search, the repair-point map,
 * the QR scan, and the product page that the topic lists open.
 */
public final class RouterMapping_topic {
    public static final void map() {
        ExtraTypes extra;
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // A store's detail, opened with its "shopId" (or "id", or the list's "storeData").
        Routers.map("storeDetail", ShopPositionIntroduceActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // The city picker that cart, order and appointment screens open with a "key" for the result.
        Routers.map("AllCity", AllCityActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // Hosts are compared ignoring case, so "storesearch" also opens this screen.
        Routers.map("storeSearch", StoreSearchActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // The map of a repair point, opened by the product page with its "wxid".
        Routers.map("guideMap", MapShowActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // Opens with only the raw url and any query parameters as extras, unless the caller adds
        // more.
        Routers.map("ZXingScan", ZxingScanActivity.class, null, extra);
        // Modules registered earlier in RouterInit come first in the list. So if one of them also
        // maps "product", its mapping is the one opened.
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // The product page that the hot-topic lists open as "/product" with its "ppid".
        Routers.map("product", ProductDetailActivity.class, null, extra);
    }
}
