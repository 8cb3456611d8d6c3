/*
 * Run once by Routers.find on the first lookup. The calls add mappings to the list in this order,
 * and find returns the first match, so an earlier module wins a route name they share.
 */
package com.github.mzule.activityrouter.router;

/**
 * Registers the routes of every module: one RouterMapping_*.map() line per module.
 */
final class RouterInit {
    static void init() {
        RouterMapping_app.map();
        RouterMapping_cart.map();
        RouterMapping_product.map();
        RouterMapping_chatjiuji.map();
        RouterMapping_imjiuji.map();
        RouterMapping_user.map();
        RouterMapping_order.map();
        RouterMapping_topic.map();
        RouterMapping_finance.map();
        RouterMapping_payment.map();
        RouterMapping_home.map();
        RouterMapping_live.map();
        RouterMapping_msgcenter.map();
        RouterMapping_news.map();
        RouterMapping_detect.map();
    }
}
