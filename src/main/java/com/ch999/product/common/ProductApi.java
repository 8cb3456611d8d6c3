/*
 * Holds the absolute endpoint URLs for the product module as string constants, all on the same
 * host as PRODUCT_BASE_API. Paths under /web/api/ end in a version segment (/v1, /v2 or /v3).
 * USERHANDLER and STATISTICEIFNO point at .ashx handler pages, and SUBMIT_DISPLAY points at an
 * .aspx page.
 */
package com.ch999.product.common;

public class ProductApi {

    /**
     * 产品API
     */
    public static final String PRODUCT_BASE_API="https://m.shop.example";

    /**
     * 分类 v3
     */
    public static final String PRODUCT_CATEGORY="https://m.shop.example/web/api/products/category/v3";

    /**
     * 在线搜索相关信息
     */
    public static final String PRODUCT_HOTANDHISTORYSEARCHT="https://m.shop.example/web/api/search/hotAndHistorySearch/v1";

    public static final String PRODUCT_CATEGORY_HOT_PRODUCT="https://m.shop.example/web/api/category_diy/hot_product/diy_hot_confg/v1";

    public static final String PRODUCT_SEARCH_NEW="https://m.shop.example/web/api/products/search/v1";

    /**
     * Shares the search/ prefix with the hot-and-history endpoint but uses v2.
     */
    public static final String PRODUCT_DELETEHISTORY="https://m.shop.example/web/api/search/deleteHistory/v2";

    public static final String PRODUCT_RECOMMENDSEARCH="https://m.shop.example/web/api/search/recommendSearch/v2";

    //商品详情
    public static final String GOODSIFNOAPP="https://m.shop.example/web/api/products/goodsInfoApp/v1";

    /**
     * Lives under the nc/ segment, like PRODUCT_GETSPECIALPRICE.
     */
    public static final String PRODUCT_CATEGORY_USE="https://m.shop.example/web/api/nc/category/commonUse/v1";

    public static final String PRODUCT_CATEGORY_SPECIAL_SALE="https://m.shop.example/web/api/bargain/getSpecialSale/v1";

    //用户相关
    public static final String USERHANDLER="https://m.shop.example/app/3_0/UserHandler.ashx";

    public static final String STATISTICEIFNO="https://m.shop.example/app/3_0/ProductHandler.ashx";

    /**
     * This is the only constant ending in a slash, so anything joined to it needs no separator.
     */
    public static final String LINK_PRODUCT_DETAIL_CONTRAST="https://m.shop.example/product/contrast/";

    public static final String PRODUCT_GETSPECIALPRICE="https://m.shop.example/web/api/nc/products/getSpecialPrice/v1";

    public static final String SAVEPRODUCTCLICK="https://m.shop.example/web/api/products/saveProductClick/v1";

    /**
     * 提交样机上报
     */
    public static final String SUBMIT_DISPLAY="https://m.shop.example/webView/webApi.aspx";
}
