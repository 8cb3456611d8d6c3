/*
 * Wraps each user-account and member-center HTTP endpoint in one method that builds a request with
 * OkHttpUtils and passes the response to a callback, so no method returns a value and results
 * arrive asynchronously. Most paths are appended to HOST_URL, while four methods call absolute
 * URLs instead, two of them on the WeChat API. Most callers pass their own ResultCallback,
 * UserResultCallback or GenericsCallback; others pass a DataResponse, which an inner
 * ResultCallback feeds with the parsed data or the exception message. The logged-in user's id, and
 * in one case the sign ticket, is read from BaseInfo when a request is built, and every request is
 * tagged with the caller's Context. The class holds no instance state, so one instance can serve
 * any number of calls.
 */
package com.ch999.user.request;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.UserResultCallback;
import com.ch999.user.model.CollectionsOrHistoriesData;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.model.ServiceStaffBean;
import com.ch999.user.model.UserMyInfoData;
import com.ch999.util.WXData;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.GenericsCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.http.iface.DataResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class UserControl {

    /**
     * Base for every relative endpoint path below; a path such as user/updateAvatar/v1 is appended
     * directly, so the trailing slash here must stay.
     */
    private static final String HOST_URL = "https://m.shop.example/web/api/";

    public void postSuggest(Activity context, String des, String phoneNum, GenericsCallback<String> callback){
        // Feedback goes as a JSON string body rather than form params: contact holds phoneNum,
        // comment holds des, and systemVersion is filled with the device's Android release string,
        // so the caller never supplies the OS version.
        JSONObject json = new JSONObject();
        json.put("contact",phoneNum);
        json.put("comment",des);
        json.put("systemVersion", Build.VERSION.RELEASE);
        new OkHttpUtils().postString().url(HOST_URL + "clientComments/giveOpinion").content(json.toJSONString()).tag(context).build().execute(callback);
    }

    //上传头像
    public void uploadImg(Context context,String baseImg,UserResultCallback<String> resultCallback){
        // baseImg is sent unchanged as the avatar form field, and no encoding happens here, so the
        // caller must supply the image already in the form the endpoint expects.
        new OkHttpUtils()
                .post()
                .url(HOST_URL + "user/updateAvatar/v1")
                .param("avatar",baseImg)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    //修改微信头像
    public void changeHeadByWx(Context context,String unionId,String headUrl,UserResultCallback<String> resultCallback){
        // This is a GET to an absolute handler URL, not HOST_URL; t carries the current time in
        // epoch milliseconds, so calls made in different milliseconds build different URLs.
        new OkHttpUtils()
                .get()
                .url("https://m.shop.example/app/3_0/UserOptionHandler.ashx")
                .param("act","ChangeHeadByWx")
                .param("UnionId",unionId)
                .param("headUrl",headUrl)
                .param("t",String.valueOf(new Date().getTime()))
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    //获取微信用户信息
    public void getUserInfoFromWeiChat(Context context, String id, String secretKey, String code, UserResultCallback<String> resultCallback){
        // Exchanges a WeChat OAuth authorization code for an access token under the app id and
        // secret passed in; this oauth2 endpoint answers with the access_token and openid that
        // WeiChatInfo takes next.
        new OkHttpUtils()
                .get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .param("appid",id)
                .param("secret",secretKey)
                .param("code",code)
                .param("grant_type","authorization_code")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void WeiChatInfo(Context context,String access,String openid,UserResultCallback<WXData> resultCallback){
        // Fetches the WeChat profile for openid, so it has to run after getUserInfoFromWeiChat,
        // whose response supplies both access and openid; its callback is typed to WXData, unlike
        // the String callback of the token exchange.
        new OkHttpUtils()
                .get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .param("access_token",access)
                .param("openid",openid)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    //修改、设置密码
    public void updatePwd(Context context,String oldPwd,String newPwd,String verifyCode,UserResultCallback<String> resultCallback){
        // All three values are sent as form fields of one POST with no checks here, so an empty
        // oldPwd or verifyCode reaches the server as it is.
        new OkHttpUtils()
                .post()
                .url(HOST_URL + "user/updatePassword/v2")
                .param("oldPwd",oldPwd)
                .param("newPwd",newPwd)
                .param("verifyCode",verifyCode)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    //获取修改密码验证码
    public void getCheckCode(Context context,ResultCallback<String> resultCallback){
        // Takes no parameters at all, and the callback type is ResultCallback<String> rather than
        // the UserResultCallback used by updatePwd.
        new OkHttpUtils()
                .get()
                .url(HOST_URL + "user/registerSendVerify/v3")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    //查询授信审核详情
    public void isQualified(Context context,UserResultCallback<String> resultCallback){
        // The whole request sits in the try because URLEncoder.encode declares
        // UnsupportedEncodingException; if it were thrown, only the stack trace is printed, no
        // request goes out and resultCallback is never called.
        try {
            // signTicket is percent-encoded in UTF-8 before being set as a param, while the member
            // id is passed as it is; both are read from BaseInfo at the moment of the call.
            new OkHttpUtils()
                    .get()
                    .url("https://baitiao.shop.example/api/creditAuditApi/detail")
                    .param("signTicket", URLEncoder.encode( BaseInfo.getInstance(context).getInfo().getSignTicket(),"UTF-8"))
                    .param("ch999MemberID",BaseInfo.getInstance(context).getInfo().getUserId())
                    .tag(context)
                    .build()
                    .execute(resultCallback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //判断是否已经设置登录密码
    public void isHasLoginPwd(Context context, UserResultCallback<String> userResultCallback){
        // The answer comes back as a String through userResultCallback, so the caller has to
        // interpret it; no params are sent.
        new OkHttpUtils()
                .get()
                .url(HOST_URL + "user/checkPasswordIsNull/v1")
                .tag(context)
                .build()
                .execute(userResultCallback);
    }

    //获取个人中心的卡卷等信息
    public void getNewUserCenter(Context context, DataResponse dr){
        // As in getServiceStaffs, every failure is forwarded to dr.onFail.
        new OkHttpUtils()
                .get()
                .url(HOST_URL + "member/index/v4")
                .tag(context)
                .build()
                .execute(new ResultCallback<NewUserCenterData>(context,new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // e.getMessage() can be null for an exception built without a message, so
                        // dr.onFail must accept null.
                        dr.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String msg,String code, int from) {
                        // msg is logged at error level although this is the success path; code and
                        // from are ignored, so dr sees only the payload.
                        Log.e("个人信息",msg);
                        // data arrives as Object and is passed on unchanged, so the receiver casts
                        // it to the NewUserCenterData named by the callback's type argument.
                        dr.onSucc(data);
                    }
                });

    }

    //获取设置中心的卡卷等信息
    public void getSettingUserCenter(Context context, DataResponse dr){
        // Error handling matches getNewUserCenter: every failure reaches dr.onFail.
        new OkHttpUtils()
                .get()
                .url(HOST_URL + "member/settingIndex/v1")
                .tag(context)
                .build()
                .execute(new ResultCallback<NewUserCenterData>(context,new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dr.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String msg,String code, int from) {
                        // Apart from the endpoint and the log tag, this matches getNewUserCenter,
                        // and both parse into NewUserCenterData, so one receiver type serves both
                        // pages.
                        Log.e("设置页个人信息",msg);
                        dr.onSucc(data);
                    }
                });

    }

    /**
     * 获取在线客服
     */
    public void getServiceStaffs(Context context, final DataResponse dr){
        // Unlike the two center methods, success is not logged; the parsed list of
        // ServiceStaffBean reaches dr.onSucc as a plain Object, so the receiver must cast it to a
        // List.
        new OkHttpUtils()
                .get()
                .url(HOST_URL + "order/callUs/v1")
                .tag(context)
                .build()
                .execute(new ResultCallback<List<ServiceStaffBean>>(context,new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dr.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String msg,String code, int from) {
                        dr.onSucc(data);
                    }
                });
    }

    // 获取设置页数据
    public void getNewUserSettingList(Context context, final DataResponse dr){
        // moduleId m-member and pageId setting are fixed, so this call always fetches the same
        // content list, typed as a list of CopyWriteListData.ItemsBeanX.ItemsBean and forwarded
        // like getServiceStaffs.
        new OkHttpUtils()
                .get()
                .url(HOST_URL + "pageContent/query/list/v1")
                .param("moduleId","m-member")
                .param("pageId","setting")
                .tag(context)
                .build()
                .execute(new ResultCallback<List<CopyWriteListData.ItemsBeanX.ItemsBean>>(context,new JsonGenericsSerializator()) {
                    @Override
                    public void onSucc(Object data, String msg,String code, int from) {
                        dr.onSucc(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dr.onFail(e.getMessage());
                    }
                });
    }

    // 获取用户token码
    public void getUserToken(Context context,ResultCallback<String> resultCallback){
        // The user id is read from BaseInfo when the request is built and sent as the lowercase
        // query param userid.
        new OkHttpUtils()
                .get()
                .url(HOST_URL + "member/getUserTokenCode/v1")
                .param("userid",BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    // 获取当前用户信息
    public void getMyInfoByUserId(Context context, ResultCallback<UserMyInfoData> resultCallback){
        // Same pattern as getUserToken, but the param key is userId and the result is typed as
        // UserMyInfoData.
        new OkHttpUtils()
                .get()
                .url(HOST_URL + "user/getMyInfo/v1")
                .param("userId",BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    //提交会员修改的个人信息
    public void updateMyInfo(Context context, String content, ResultCallback<String> userResultCallback){
        // content is posted unchanged as the raw request body, so the caller must serialize the
        // edited fields itself; no user id is added here.
        new OkHttpUtils()
                .postString()
                .url(HOST_URL + "user/updateMyInfo/v1")
                .content(content)
                .tag(context)
                .build()
                .execute(userResultCallback);
    }

    //发送会员开通升级成功关闭按钮点击状态
    public void memberDialogClose(Context context) {
        // Fire-and-forget: no result reaches the caller, both outcomes are only written through
        // Logs.Error, success included, and the POST carries no params.
        new OkHttpUtils()
                .post()
                .url(HOST_URL + "memberUpgradeNotify/send/v1")
                .tag(context)
                .build()
                .execute(new ResultCallback<Object>(context,new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logs.Error(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String msg,String code, int from) {
                        Logs.Error(msg);
                    }
                });
    }

    // 检查是否设置支付密码
    public void checkHavePayPwd(Context context,ResultCallback<Boolean> resultCallback){
        // The Boolean type argument means the caller receives a parsed yes or no rather than a
        // string; no params are sent.
        new OkHttpUtils()
                .get()
                .url(HOST_URL + "order/checkHavePayPwd/v1")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    // 更改手机号码
    public void updateMobile(Context context,String newMobile,String payPwd,String verifyCode,ResultCallback<String> resultCallback){
        // All three values travel as form fields of one POST; the number goes under newMobile
        // here, while sendUpdateMobileVerifyCode sends it under mobile.
        new OkHttpUtils()
                .post()
                .url(HOST_URL + "user/updateMobile/v1")
                .param("newMobile",newMobile)
                .param("payPwd",payPwd)
                .param("verifyCode",verifyCode)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    //发送更换手机号验证码
    public void sendUpdateMobileVerifyCode(Context context,String newMobile,ResultCallback<String> resultCallback){
        new OkHttpUtils()
                .post()
                .url(HOST_URL + "user/sendUpdateMobileVerifyCode/v1")
                .param("mobile",newMobile)
                .tag(context)
                .build()
                .execute(resultCallback);
    }


    //发送更换密保邮箱验证码
    public void sendUpdateEmailVerifyCode(Context context,String email,String payPwd,ResultCallback<String> resultCallback){
        // The argument named payPwd is sent under the form key password.
        new OkHttpUtils()
                .post()
                .url(HOST_URL + "sendUpdateEmailVerifyCode/v1")
                .param("email",email)
                .param("password",payPwd)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    //获取用户心愿收藏
    public void getCollections(Context context,int pageNo,int pageSize,ResultCallback<CollectionsOrHistoriesData> resultCallback){
        // Paging goes out as current and size, whereas getBrowsingHistory sends page and pageSize;
        // both parse into CollectionsOrHistoriesData, so the keys must not be swapped between the
        // two.
        new OkHttpUtils()
                .get()
                .url(HOST_URL + "user/getMyCollectionByUserId/v1")
                .param("current",pageNo)
                .param("size",pageSize)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    //删除心愿收藏
    public void deleteCollectionList(Context context,String wishID,ResultCallback<Boolean> resultCallback){
        // The collection id passed in as wishID is sent under the key collectionId.
        new OkHttpUtils()
                .post()
                .url(HOST_URL + "user/deleteMyCollection/v1")
                .param("collectionId",wishID)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    //清空心愿收藏
    public void clearCollectionList(Context context,ResultCallback<Boolean> resultCallback){
        // The user id goes as a userid HTTP header rather than a query or form param as in
        // getUserToken and addCart; the POST carries no other data.
        new OkHttpUtils()
                .post()
                .url(HOST_URL + "user/cleanMyCollection/v1")
                .tag(context)
                .addHeader("userid", BaseInfo.getInstance(context).getInfo().getUserId())
                .build()
                .execute(resultCallback);
    }

    //获取浏览记录
    public void getBrowsingHistory(Context context,int pageNo,int pageSize,ResultCallback<CollectionsOrHistoriesData> resultCallback){
        new OkHttpUtils()
                .get()
                .url(HOST_URL + "member/browsingHistory/v3")
                .param("page",pageNo)
                .param("pageSize",pageSize)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    //删除浏览记录（单个）
    public void deleteBrowsingHistory(Context context,String ID,ResultCallback<Boolean> resultCallback){
        new OkHttpUtils()
                .post()
                .url(HOST_URL + "userBrowse/delete/v2")
                .param("id",ID)
                .tag(context)
                .build()
                .execute(resultCallback);
    }
    //删除浏览记录（多个）
    public void deleteBrowsingHistories(Context context, String ID, ResultCallback<Boolean> resultCallback){
        // All ids travel as one string under the same key id as the single delete, and only the
        // endpoint differs, so the format of that string is set by the caller.
        new OkHttpUtils()
                .post()
                .url(HOST_URL + "userBrowse/deleteBatch/v2")
                .param("id",ID)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    //清空浏览记录
    public void clearBrowsingHistory(Context context,ResultCallback<Boolean> resultCallback){
        new OkHttpUtils()
                .post()
                .url(HOST_URL + "userBrowse/clean/v2")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    //添加购物车
    public void addCart(Context context, int ppid, int count,ResultCallback<String> resultCallback){
        // ppid and count are sent as int params together with the user id from BaseInfo; count is
        // passed as given, with no check for zero or negative values.
        new OkHttpUtils()
                .post()
                .url(HOST_URL + "tmpBasket/add/v1")
                .param("ppid",ppid)
                .param("count",count)
                .param("userid",BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(resultCallback);
    }
}
