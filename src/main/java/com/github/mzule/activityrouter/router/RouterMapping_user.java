/*
 * Registers each user screen under a bare name that matches any scheme, and most of them also
 * under one or more https site urls. A site url on one of Routers' site hosts matches the same
 * path on any of them. It needs the https scheme and exactly the same path segments, and it passes
 * its query parameters as string extras. A screen's name and urls share one ExtraTypes, which has
 * no typed extras and no transfer.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.facedetect.activity.FaceDetectorActivity;
import com.ch999.user.AccountManagerActivity;
import com.ch999.user.FaceShareActivity;
import com.ch999.user.LoginActivity;
import com.ch999.user.LoginFindPwdActivity;
import com.ch999.user.RegisterActivity;
import com.ch999.user.SafeVerificationActivity;
import com.ch999.user.UserAboutUsActivity;
import com.ch999.user.UserCenterActivity;
import com.ch999.user.UserSettingActivity;
import com.ch999.user.UserSuggestActivity;
import com.ch999.user.view.CollectionActivity;
import com.ch999.user.view.HistoryActivity;
import com.ch999.user.view.MyCouponListActivity;
import com.ch999.user.view.UpdatePwdActivity;
import com.ch999.user.view.UserInfoActivity;
import com.ch999.user.view.VipClubActivity;

/**
 * Routes for the user pages: login, register and passwords, the account, the user centre and its
 * settings, coupons, collections, history and the VIP club. Names the code opens (RoutersAction
 * and literal route names) and the member URLs the user centre's menus link to.
 */
public final class RouterMapping_user {
    public static final void map() {
        ExtraTypes extra;
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("login", LoginActivity.class, null, extra);
        // Both this url and the next are on site hosts, so they match the same urls. The earliest
        // in the list is the one found, and all of them open the same screen.
        Routers.map("https://m.shop.example/login", LoginActivity.class, null, extra);
        Routers.map("https://m.mall.example/login", LoginActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("register", RegisterActivity.class, null, extra);
        Routers.map("https://m.shop.example/register", RegisterActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("findpwd", LoginFindPwdActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("updatepwd", UpdatePwdActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("safeVerify", SafeVerificationActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("accountManager", AccountManagerActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("usercenter", UserCenterActivity.class, null, extra);
        // This url has one segment, "member". A url with more path, such as member/setting, does
        // not match it and goes on to later mappings.
        Routers.map("https://m.shop.example/member", UserCenterActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("setting", UserSettingActivity.class, null, extra);
        // Both segments must be equal and case counts, so "Member/Setting" is not found.
        Routers.map("https://m.shop.example/member/setting", UserSettingActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("about", UserAboutUsActivity.class, null, extra);
        Routers.map("https://m.shop.example/member/about", UserAboutUsActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("feedback", UserSuggestActivity.class, null, extra);
        Routers.map("https://m.shop.example/member/feedback", UserSuggestActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("mycoupon", MyCouponListActivity.class, null, extra);
        Routers.map("https://m.shop.example/member/coupon", MyCouponListActivity.class, null, extra);
        // This host is not a site host, so this mapping matches only urls on that exact host.
        Routers.map("https://m.coupon-shop.example/member/coupon", MyCouponListActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("collection", CollectionActivity.class, null, extra);
        Routers.map("https://m.shop.example/member/collection", CollectionActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("history", HistoryActivity.class, null, extra);
        Routers.map("https://m.shop.example/member/history", HistoryActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // The name uses "user_vipclub" while the path uses "vip-club"; each must be opened exactly
        // as written.
        Routers.map("user_vipclub", VipClubActivity.class, null, extra);
        Routers.map("https://m.shop.example/member/vip-club", VipClubActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // The last segment is a page file name that must match exactly. This screen has no
        // bare-name route.
        Routers.map("https://m.shop.example/user/myinfo.aspx", UserInfoActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("share_facedetect", FaceShareActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("facedetect", FaceDetectorActivity.class, null, extra);
    }
}
