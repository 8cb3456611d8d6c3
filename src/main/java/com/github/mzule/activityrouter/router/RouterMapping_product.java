/*
 * Registers the product module's routes for search, result lists, product detail, comments, the
 * repair list, show play and appointments. Each target Activity gets one ExtraTypes, shared by all
 * its aliases. These aliases mix plain names, paths on the mobile and www hosts, and both http and
 * https schemes. Only the repair-list and all-comments routes type a parameter as int.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.product.view.activity.AllCommentActivity;
import com.ch999.product.view.activity.CommentDetailActivity;
import com.ch999.product.view.activity.CommentReplyActivity;
import com.ch999.product.view.activity.MyAppointmentListActivity;
import com.ch999.product.view.activity.ProductActivity;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.ch999.product.view.activity.ProductRepairListActivity;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.product.view.activity.ProductSearchNewListActivity;
import com.ch999.product.view.activity.ShowPlayActivity;
import com.ch999.product.view.activity.ShowPlaySettingActivity;

public final class RouterMapping_product {
    public static final void map() {
        ExtraTypes extra;
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("showplaysetting", ShowPlaySettingActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // productSearch and the search-form URL both open the search input screen, while search
        // result paths go to ProductSearchNewListActivity below.
        Routers.map("productSearch", ProductSearchActivity.class, null, extra);
        Routers.map("https://m.store.example/search-form", ProductSearchActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // :coll captures the collection segment as a string, so /list/phones passes coll as
        // "phones".
        Routers.map("https://m.store.example/list/:coll", ProductSearchNewListActivity.class, null, extra);
        Routers.map("https://m.store.example/search/:coll", ProductSearchNewListActivity.class, null, extra);
        // The bare /search URL has no :coll segment, so this alias gives the list screen no coll
        // path parameter.
        Routers.map("https://m.store.example/search", ProductSearchNewListActivity.class, null, extra);
        Routers.map("https://www.store.example/list/:coll", ProductSearchNewListActivity.class, null, extra);
        Routers.map("https://www.store.example/search/:coll", ProductSearchNewListActivity.class, null, extra);
        Routers.map("list", ProductSearchNewListActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("showplay", ShowPlayActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("CommentDetail", CommentDetailActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // brandId is typed int, so a query like brandsService?brandId=7 reaches
        // ProductRepairListActivity as the int 7.
        extra.setIntExtra("brandId".split(","));
        Routers.map("https://m.store.example/after-service/brandsService", ProductRepairListActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // type is int for the all-comments route but :productId is not, so
        // /product/comment/42?type=1 gives productId "42" and type 1.
        extra.setIntExtra("type".split(","));
        Routers.map("https://m.store.example/product/comment/:productId", AllCommentActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("goods/unsale", ProductActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // Five aliases open ProductDetailActivity; three of them capture :ppid, while /product and
        // productDetail carry no path parameter.
        Routers.map("https://m.store.example/product/:ppid", ProductDetailActivity.class, null, extra);
        Routers.map("https://m.store.example/product", ProductDetailActivity.class, null, extra);
        // The www host is mapped under both http and https, since each pattern spells out its
        // scheme.
        Routers.map("http://www.store.example/product/:ppid", ProductDetailActivity.class, null, extra);
        Routers.map("https://www.store.example/product/:ppid", ProductDetailActivity.class, null, extra);
        Routers.map("productDetail", ProductDetailActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("CommentReply", CommentReplyActivity.class, null, extra);
        extra = new ExtraTypes();
        // MyAppointmentListActivity is mapped only by URL, on the m.shop.example host.
        extra.setTransfer(null);
        // "我的预约", opened from the detail page's booking dialog and the appointment result.
        Routers.map("https://m.shop.example/member/mybooking", MyAppointmentListActivity.class, null, extra);
    }
}
