/*
 * Route name constants; being compile-time constants, they are inlined into callers, so a changed
 * value needs callers recompiled. Several names share a value and are interchangeable.
 */
package com.ch999.jiujibase.config;

/**
 * Route names opened through MDRouters. Where a RouterMapping_* file maps a screen, the name is
 * the one mapped there.
 */
public class RoutersAction {

    public static final String MAIN = "main";
    public static final String CART = "cart";
    public static final String CITYSELECT = "city";
    public static final String CONFIRMORDER = "confirmorder";
    public static final String PAYMENT = "payment";
    public static final String WHITEBILLPAY = "whiteBillPay";

    /** Order detail; takes "orderid" or "orderId". */
    public static final String ORDER = "orderDes";
    /**
     * Same string as ORDER, so both open the same screen and take the same extras.
     */
    public static final String ORDERDETAIL = "orderDes";
    public static final String ORDERLIST = "orderlist";
    public static final String ORDERSEARCH = "OrderSearch";

    public static final String PRODUCT = "productDetail";
    /**
     * Same string as PRODUCT; the two names are aliases.
     */
    public static final String GoodsDetail = "productDetail";
    public static final String PRODUCT_SEARCH = "productSearch";
    /**
     * The product list route is the plain name "list".
     */
    public static final String MPRODUCT = "list";

    /**
     * MSGCENTER and MSGCENTER_LIST are different routes despite the shared prefix.
     */
    public static final String MSGCENTER = "MsgList";
    public static final String MSGCENTER_LIST = "MsgCenterList";
    public static final String MSG_NO_DISTURB_SETTING = "MsgNoDisturbSetting";
    public static final String GOOSSIP = "news";

    public static final String ACOUNT_LOGIN = "login";
    public static final String ACCOUNTMANAGER = "accountManager";
    public static final String EVALUATION = "evaluation";
    public static final String REFUND = "refund";
    public static final String CHECKREPORT = "checkReport";

    public static final String STORESHOPDETAIL = "storeDetail";
    public static final String STORE_SEARCH = "storeSearch";
    public static final String GUIDE_MAP = "guideMap";
    /**
     * Route name of the scan screen, used as written.
     */
    public static final String WEXXSCAN = "ZXingScan";

    /** Bundle key of a web page's title. */
    public static final String WEBVIEWTITLE = "webview_title";
    /** Value of the "webview_key" extra for pages that need the member's credentials. */
    public static final String WEBVIEW_CA = "webview_ca";
}
