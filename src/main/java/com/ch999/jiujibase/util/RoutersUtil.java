/*
 * Static helpers that turn mall web URLs into in-app navigation through MDRouters. isWebViewUrl
 * says whether a link must stay a web page, and mustLoginRouter sends a logged-out user to the
 * login page for account-only links. judgeRouterUrl matches the URL against an ordered chain of
 * patterns, opens the native screen for the first match and returns true; false means nothing
 * matched and the caller keeps the link. The main-screen helpers open the main route and, where
 * asked, post a BusEvent so the main screen switches tab.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ch999.jiujibase.PririlixBaseApplication;
import com.ch999.jiujibase.config.RoutersAction;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.net.URLEncoder;

public class RoutersUtil {



    public static String mLastProductUrl;


    /**
     * 判断是否需要去url对应的web
     */
    public static boolean isWebViewUrl(String url){
         // url must not be null, since contains is called on it directly. Either push marker in an
         // http or https URL forces the web page. Comment pages also stay on the web unless the
         // URL holds one of the listed type values.
         if((url.contains("zlfpushzlf") || url.contains("forcewebpagejump")) && url.startsWith("http")){
             return true;
        } else if((url.contains("https://m.mall.example/user/guestComments.aspx")
                 || url.contains("https://m.mall.example/member/comment"))
                 && !(url.contains("type=V") || url.contains("type=L") || url.contains("type=KX") || url.contains("type=S") || url.contains("type=KT"))){
                return true;
        }
        return false;
    }

    /**
     * Returns true only when the URL is one of the listed account pages and no user is logged in;
     * in that case the login page has already been opened. Logged-in users and all other URLs get
     * false. The login URL itself is excluded, so it can never match and open login again.
     */
    public static boolean mustLoginRouter(Context context,String url){
        if (!Tools.isEmpty(url)
                && !url.startsWith("https://m.mall.example/login")
                && (
                url.contains("https://m.mall.example/member/order/more")
                || url.contains("https://m.mall.example/member/order/list")
                || url.contains("https://m.mall.example/user/index.aspx#orderall")
                || url.contains("https://m.mall.example/user/orderlist.aspx")
                || url.contains("https://m.mall.example/user/wxlist.aspx")

                || url.contains("https://m.mall.example/zu/orders")
                || url.contains("https://huishou.mall.example/MHsOrderList/Index")
                || url.contains("https://m.mall.example/member/order/detail")
                || url.contains("https://m.mall.example/user/orderDetail.aspx")

                || url.contains("https://m.mall.example/member/order/evaluate-center")
                || url.contains("https://m.mall.example/member/invoice")
                || url.contains("https://m.mall.example/user/invoice/menu.aspx")
                || url.endsWith("vipclub/")
                || url.endsWith("vipclub/#/")
                || url.endsWith("vipclub/?appRefresh=1")
                || url.equals("https://m.mall.example/vip")
                || url.startsWith("https://m.mall.example/vip?")
                || url.endsWith("vip/#/")
                || url.contains("https://m.mall.example/member/myinfo")
                || url.contains("https://m.mall.example/user/myinfo")

                || url.contains("https://m.mall.example/vip/coupon-center")
                || url.contains("https://m.mall.example/member/favorite")
                || url.contains("https://m.mall.example/member/history")
                || url.contains("https://m.mall.example/user/myaddresslist.aspx")

                || url.contains("https://m.mall.example/member/address")
                || url.contains("https://m.mall.example/activity/5177")
                || url.contains("https://m.mall.example/live/")

                || url.contains("https://m.mall.example/stores/purchased")
                || url.startsWith("https://im.mall.example")
                        || url.startsWith("https://m.mall.example/member/coupon")

        )

        ){
            if(!PririlixTools.isLogin(context)){
                Bundle bundle=new Bundle();
                // 传入跳转到登录页面 不能再传入之前的 IM地址
                if(!url.startsWith("https://im.mall.example")){
                    // The original URL travels URL-encoded under redirect, so ?a=1 becomes
                    // %3Fa%3D1.
                    bundle.putString("redirect", URLEncoder.encode(url));
                }

                new MDRouters.Builder().bind(bundle).build("https://m.mall.example/login").create(context).go();
                return true;
            }
        }else {
            return false;
        }
        return false;
    }

    /**
     * Branch order matters, because a URL matching several patterns takes the first branch. For
     * example, a vip address opens user_vipclub here even though mustLoginRouter also lists it.
     * Every matched branch returns true except a news link whose name is not a number.
     */
    public static boolean judgeRouterUrl(Context context, String url) {
        // A bare mall domain, with or without a trailing slash, opens the main screen at index 0
        // and posts tab 1. Hosts containing zu. or the IM host are excluded from this branch.
        if (((url.endsWith("mall.example") || url.endsWith("mall.example/")) && !(url.contains("zu.") || url.contains("im.mall.example"))) || url.equals("zlf://m.mall.example/") || url.contains("m.mall.example?from")) {
            showMainPage(context, 0, 1);
            return true;
        } else if (url.contains("m.mall.example/?index") || url.contains("m.mall.example?index")) {
            // For example, ?index=2 opens main index 2 with no tab event. A missing or non-numeric
            // value falls back to 1.
            String indexType = Uri.parse(url).getQueryParameter("index");
            int index;
            try {
                index = Integer.parseInt(indexType);
            } catch (Exception e) {
                index = 1;
                e.printStackTrace();
            }
            showMainPage(context, index, -1);
        } else if (url.contains("https://m.mall.example/?tabs")) {
            // ?tabs=3 opens index 0 and posts tab 3. A bad value falls back to tab 1.
            String tabs = Uri.parse(url).getQueryParameter("tabs");
            int tabsIndex;
            try {
                tabsIndex = Integer.parseInt(tabs);
            } catch (Exception e) {
                tabsIndex = 1;
                e.printStackTrace();
            }
            showMainPage(context, 0, tabsIndex);
        } else if (url.contains("https://m.mall.example/?tabKey")) {
            String tabKey = Uri.parse(url).getQueryParameter("tabKey");
            // tabKey is null when the query lacks it, and it is passed on unchanged.
            changeMainPageTab(context, tabKey);
        } else if (url.equals("https://m.mall.example/user/editinfo.aspx?m=password")) {
            new MDRouters.Builder().build("updatepwd").create(context).go();
        } else if (url.equals("zlf://revaluation") || url.contains("?myphone=1")) {
            // The revaluation scheme and any URL with myphone=1 open the same route with isApp
            // set.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isApp", true);
            new MDRouters.Builder().build("zlf://revaluation").bind(bundle).create(context).go();
        } else if (url.endsWith("vipclub/") || url.endsWith("vipclub/#/") || url.endsWith("vipclub/?appRefresh=1") || url.equals("https://m.mall.example/vip") || url.startsWith("https://m.mall.example/vip?") || url.endsWith("vip/#/")) {
            new MDRouters.Builder().build("user_vipclub").create(context).go();
        } else if (url.contains("https://m.mall.example/activity/5177")) {
            Bundle bundle = new Bundle();
            int staffId=0;
            if (url.split("staffId=").length > 1) {
                // Takes the text after the first "staffId=" and passes it through getLegalId
                // before parsing. Without the parameter or its value, staffId stays 0.
                staffId = PririlixTools.parseToInt(PririlixTools.getLegalId(url.split("staffId=")[1]));
            }
            bundle.putInt("staffId", staffId);
            // A player already open for a different staff id is finished first. With the same id
            // it is left as it is, and the route still opens.
            if (PririlixBaseApplication.livingActivity != null && PririlixBaseApplication.livingStaffId != staffId) {
                PririlixBaseApplication.livingActivity.finish();
            }
            new MDRouters.Builder().build("livePlayer").bind(bundle).create(context).go();
        }else if(url.contains("https://m.mall.example/live/")){
            Bundle bundle = new Bundle();
            int staffId=0;
            // For a live link, the text after live/ goes through getLegalId before parsing.
            // isProduct, uqid and type are read as separate query parameters.
            if (url.split("live/").length > 1) {
                staffId = PririlixTools.parseToInt(PririlixTools.getLegalId(url.split("live/")[1]));
            }
            bundle.putInt("staffId", staffId);
            bundle.putInt("isProduct", PririlixTools.parseToInt(PririlixTools.getOneParameter(url,"isProduct")));
            bundle.putString("uqid", PririlixTools.getOneParameter(url,"uqid"));
            bundle.putString("type", PririlixTools.getOneParameter(url,"type"));
            if (PririlixBaseApplication.livingActivity != null && PririlixBaseApplication.livingStaffId != staffId) {
                PririlixBaseApplication.livingActivity.finish();
            }
            new MDRouters.Builder().build("livePlayer").bind(bundle).create(context).go();
        } else if (url.equals("https://m.mall.example/member") || url.equals("https://m.mall.example/user/index.aspx")) {
            showMainPage(context, 4, -1);
        } else if (url.endsWith("m.mall.example/member/face-recognition")) {
            Bundle bundle = new Bundle();
            bundle.putString("openCamera", "openCamera");
            // Face recognition opens the main screen at index 4 with an openCamera extra instead
            // of a page of its own.
            bundle.putInt("index", 4);
            new MDRouters.Builder().bind(bundle).build(RoutersAction.MAIN).create(context).go();
        } else if (url.contains("https://m.mall.example/user/orderDetail")) {
            Bundle bundle = new Bundle();
            // Everything after the first orderid= becomes the id, including any later parameters.
            // Without it, the order screen opens with an empty bundle.
            String[] orderParts = url.split("orderid=");
            if (orderParts.length > 1) {
                bundle.putString("orderid", orderParts[1]);
            }
            new MDRouters.Builder().bind(bundle).build(RoutersAction.ORDER).create(context).go();
        } else if (url.startsWith("https://m.mall.example/news/") && url.contains(".html")) {
            // For example, ".../news/456.html" gives 456. A name that is no number is no article
            // id: the link is left to the caller, which opens it as a web page.
            int articleId;
            try {
                articleId = Integer.parseInt(url.split("\\.html")[0].replace("https://m.mall.example/news/", ""));
            } catch (NumberFormatException e) {
                return false;
            }
            new MDRouters.Builder().build("https://m.mall.example/article/" + articleId).create(context).go();
        } else if (url.equals("https://m.mall.example/news/") || url.equals("https://m.mall.example/news")) {
            changeMainPageTab(context, "topNews");
        } else if (url.startsWith("https://im.mall.example")) {
            // The whole IM URL is handed to the chat view.
            JGApplication.gotoChatView(context, url, null, 0L);
        } else if (url.startsWith("https://www.mall.example/topic/download.aspx")) {
            // The download page goes to the system through ACTION_VIEW, so an app that handles the
            // link opens it instead of an in-app route.
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } else {
            return false;
        }
        return true;
    }

    public static void showProductDetail(Context context, String ppid, String productImage, String productName, String productPrice, String productInfo) {
        // Puts the five product fields into one bundle under fixed keys for the productDetail
        // route.
        Bundle bundle = new Bundle();
        bundle.putString("ppid", ppid);
        bundle.putString("product_image", productImage);
        bundle.putString("product_name", productName);
        bundle.putString("product_price", productPrice);
        bundle.putString("product_info", productInfo);
        new MDRouters.Builder().build("productDetail").bind(bundle).create(context).go();
    }

    public static void showMainPage(Context context, int index, int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        new MDRouters.Builder().bind(bundle).build(RoutersAction.MAIN).create(context).go();
        // Only a positive tab posts action 110036 with the tab number. The index, member and
        // home-index branches pass -1 to skip the event.
        if (tab > 0) {
            BusEvent busEvent = new BusEvent();
            busEvent.setAction(110036);
            busEvent.setObject(tab);
            BusProvider.getInstance().post(busEvent);
        }
    }

    public static void changeMainPageTab(Context context, String tabKey) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", 0);
        new MDRouters.Builder().bind(bundle).build(RoutersAction.MAIN).create(context).go();
        // The event is posted after the route call whatever tabKey holds, with index fixed at 0.
        BusEvent busEvent = new BusEvent();
        busEvent.setAction(10062);
        busEvent.setObject(tabKey);
        BusProvider.getInstance().post(busEvent);
    }


}
