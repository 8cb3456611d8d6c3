package com.ch999.jiujibase.config;

/**
 * Server addresses shared by several parts. The two base URLs of the trade-in check can be set by
 * the application at start-up.
 */
public class API {

    /** Trade-in (recycling) service; DetctControl appends its relative paths to it. */
    public static String BASE_DETECT_URL = "https://huishou.mall.example/";

    /** Site of the phone check web pages. */
    public static String BASE_CHECK_URL = "https://m.mall.example/";

    /** Old "act" handler for sale experience, activities, topics and install records. */
    public static final String SALE_EXP = "https://m.shop.example/app/3_0/SaleExpHandler.ashx";

    /** Old "act" handler of the news headlines (act=GetNewsList). */
    public static final String JHEADNEWS_HOME = "https://m.news.example/app/3_0/NewsHandler.ashx";

    /** Alipay order signing. */
    public static final String ALIPAY = "https://m.mall.example/web/api/pay/alipay/v1";

    /** UnionPay (unified pay) order signing; used instead of ALIPAY by the newer flow. */
    public static final String UNIFYPAY = "https://m.mall.example/web/api/pay/unifyPay/v1";

    /** WeChat Pay order signing. */
    public static final String PAYWEIXIN = "https://m.mall.example/web/api/pay/weixin/v1";
}
