/*
 * Gathers the app's shared HTTP calls: IM signatures and message lists, push device unbinding, a
 * location-to-city lookup, update checks, user, address and area data, ads, SMS verification,
 * nearby stores, the IM switch, file upload and coupon codes. Most methods build one OkHttpUtils
 * request, tag it with the Context and pass the caller's callback to execute, so parsing and
 * delivery happen in that callback. Several calls read shared state instead of taking it as
 * arguments: the push id from SettingSPUtils, and the user's UUID, user id and coordinates from
 * BaseInfo. Apart from its two base URLs, the class keeps no state.
 */
package com.ch999.jiujibase.request;

import android.content.Context;
import android.net.Uri;

import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.data.ImKefuSignature;
import com.ch999.jiujibase.data.JchatSignature;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.data.UnReadMsgIds;
import com.ch999.jiujibase.model.IMSwitchBean;
import com.ch999.jiujibase.model.RecalledMsgIds;
import com.ch999.jiujibase.model.UnReadReceiveMsgIds;
import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.UserResultCallback;
import com.ch999.util.BaseData;
import com.ch999.xpush.util.SettingSPUtils;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.builder.PostFormBuilder;
import com.gardevex.mylib.utils.FileDownloadUtils;
import com.gardevex.mylib.utils.FileUtil;

import java.io.File;
import java.util.List;

public class PririlixBaseControl {
    /**
     * Prefix for the main web API; only some methods use it, and the others write out the full
     * URL.
     */
    private String HOST_URL = "https://m.mall.example/web/api/";
    /**
     * Public so other code can read the IM base; several methods here append their paths to it.
     */
    public String IM_BASE_URL = "https://im.mall.example/imservice/api/";

    public PririlixBaseControl() {
    }

    /**
     * 获取IM token
     *
     * @param context
     * @param resultCallback
     */
    public void imGetSignature(Context context, ResultCallback<JchatSignature> resultCallback) {
        // A plain GET with no parameters; the callback's type parameter makes the reply parse as
        // JchatSignature.
        new OkHttpUtils().get().url(IM_BASE_URL + "common/getSignature")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 客服签名信息
     *
     * @param resultCallback
     */
    public void getSignature(Context context, ResultCallback<ImKefuSignature> resultCallback) {
        // deviceToken is read from the push settings each time the request is built, so it carries
        // whatever push id is stored at that moment.
        new OkHttpUtils().get().url(IM_BASE_URL + "common/pririlix/getSignature")
                .addHeader("deviceToken", SettingSPUtils.getInstance().getPushRefId())
                .addHeader("platformId", "2")
                .tag(context).build()
                .execute(resultCallback);
    }


    /**
     * 查询员工端未读消息
     */
    public void getStaffUnreadMsg(Context context, ResultCallback<List<UnReadMsgIds>> resultCallback) {
        // No parameters are sent; the callback expects a JSON list of UnReadMsgIds.
        new OkHttpUtils().get().url(IM_BASE_URL + "common/pririlix/getMemberUnreadMsg")
                .tag(context).build().execute(resultCallback);
    }


    /**
     * 获取已撤回消息列表
     * userType 传 0
     *
     * @param resultCallback
     */
    public void getStaffRecalledMsg(Context context, ResultCallback<RecalledMsgIds> resultCallback) {
        new OkHttpUtils().get().url(IM_BASE_URL + "messageTools/get/recalled/messages/v1")
                .tag(context)
                .param("userType", 0)
                .build().execute(resultCallback);
    }


    /**
     * 获取员工端新消息
     *
     * @param resultCallback
     */
    public void getStaffNewMsg(Context context, ResultCallback<List<UnReadReceiveMsgIds>> resultCallback) {
        // Same shape as the unread query, but the reply parses into a list of UnReadReceiveMsgIds.
        new OkHttpUtils().get().url(IM_BASE_URL + "common/pririlix/getMemberNewMsg")
                .tag(context).build().execute(resultCallback);
    }

    /**
     * 解除绑定 devicetoken
     *
     * @param context
     * @param resultCallback
     */
    public void unBindDeviceToken(Context context, ResultCallback<Boolean> resultCallback) {
        // Sends the same deviceToken and platformId headers as getSignature plus an appType query
        // parameter, so both calls identify the device the same way.
        new OkHttpUtils().get().url(IM_BASE_URL + "common/pririlix/unBindDeviceToken")
                .tag(context)
                .addHeader("deviceToken", SettingSPUtils.getInstance().getPushRefId())
                .addHeader("platformId", "2")
                .param("appType", 2)
                .build().execute(resultCallback);
    }


    /**
     * 定位城市参数获取
     *
     * @param context
     * @param lat
     * @param lng
     * @param resultCallback
     */
    public void getLoctionCity(Context context, String lat, String lng, ResultCallback<LocationCity> resultCallback) {
        // lat and lng are sent as strings exactly as the caller formatted them.
        new OkHttpUtils().get().url("https://m.mall.example/web/api/position/v2")
                .param("lat", lat).param("lng", lng).tag(context).build()
                .execute(resultCallback);
    }

    /**
     * 版本更新
     *
     * @param context
     * @param resultCallback
     */
    public void checkUpdate(Context context, boolean canSilent, ResultCallback<UpdateBean> resultCallback) {
        // canSilent is passed straight through as a query parameter.
        new OkHttpUtils().get().url(HOST_URL + "android/checkUpdate/v2")
                .param("canSilent", canSilent)
                .tag(context)
                .build().execute(resultCallback);
    }

    /**
     * 下载文件
     *
     * @param url
     * @param downloadListener
     * @param dirName
     */
    public void downloadFile(String url, FileDownloadUtils.DownloadListener downloadListener, File dirName) {
        // Delegates to FileDownloadUtils with 0L as the last argument; no Context, tag or
        // OkHttpUtils request is involved here.
        FileDownloadUtils.download(url, downloadListener, dirName, 0L);
    }

    /**
     * 获取用户资料
     *
     * @param context
     * @param resultCallback
     */
    public void getUserInfo(Context context, ResultCallback<BaseUserInfoData> resultCallback) {
        // ukey is read from BaseInfo when the request is built, so BaseInfo must already hold the
        // current user's info.
        new OkHttpUtils().get().url(HOST_URL + "user/userInfo/v1")
                .param("ukey", BaseInfo.getInstance(context).getInfo().getUUID())
                .tag(context).build()
                .execute(resultCallback);
    }

    /**
     * 获取地区树
     *
     * @param context
     * @param resultCallback
     */
    public void getAllAreaTree(Context context, int optimize, ResultCallback<List<ProvinceData>> resultCallback) {
        // optimize is passed through as an int query parameter, and the reply is parsed as a list
        // of ProvinceData.
        new OkHttpUtils().get().url(HOST_URL + "area/allAreaTree/v1")
                .param("optimize", optimize)
                .tag(context).build()
                .execute(resultCallback);
    }

    /**
     * 按广告位ID获取广告
     * @param context
     * @param ids
     * @param resultCallback
     */
    public void requestAdByIds(Context context,String ids, ResultCallback<List<AdBean>> resultCallback) {
        // xservicename is a constant parameter sent with every call, and ids goes as one string
        // exactly as given.
        new OkHttpUtils().get().url("https://m.mall.example/cloudapi_cc/ads/api/adPositions/getByIds")
                .param("xservicename","advertise-9ji")
                .param("ids",ids)
                .tag(context).build().execute(resultCallback);
    }

    /**
     * 推送删除别名
     *
     * @param context
     * @param alias
     * @param resultCallback
     */
    public void delJiGuangDevice(Context context, String alias, ResultCallback<String> resultCallback) {
        // Uses the IM host written out in full rather than IM_BASE_URL.
        new OkHttpUtils().get()
                .url("https://im.mall.example/imservice/api/device/delJiGuangDevice")
                .param("alias", alias)
                .tag(context)
                .build().execute(resultCallback);

    }

    /**
     * 短信验证码
     *
     * @param context
     * @param mobile         手机号
     * @param imageValidCode 图片验证码
     * @param resultCallback
     */
    public void sendVerify(Context context, String mobile, String imageValidCode, UserResultCallback<String> resultCallback) {
        // Unlike the other methods, this one takes a UserResultCallback; the image code is sent
        // under the form field imgCode.
        new OkHttpUtils().post().url("https://m.mall.example/web/api/user/sendVerify/v3")
                .param("mobile", mobile)
                .param("imgCode", imageValidCode)
                .tag(context).build()
                .execute(resultCallback);
    }

    /**
     * 校验短信验证码
     *
     * @param context
     * @param mobile         手机号
     * @param message        短信验证码
     * @param resultCallback
     */
    public void checkVerifyCode(Context context, String mobile, String message, ResultCallback<String> resultCallback) {
        // The SMS code passed as message is sent in the validCode field.
        new OkHttpUtils().post().url("https://m.mall.example/web/api/user/checkVerifyCode/v2")
                .param("mobile", mobile)
                .param("validCode", message)
                .tag(context).build()
                .execute(resultCallback);
    }

    /**
     * 获取地址列表
     *
     * @param context
     * @param resultCallback
     */
    public void getAddress(Context context, ResultCallback<List<AddressBean>> resultCallback) {
        // userId is taken from BaseInfo at call time rather than passed in.
        new OkHttpUtils().get().url("https://m.mall.example/web/api/order/getAddress/v1")
                .param("userId", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context).build()
                .execute(resultCallback);
    }

    /**
     * 获取城市及附近门店
     *
     * @param context
     * @param cityId
     * @param orderId
     * @param source
     * @param resultCallback
     */
    public void cityAndNearStore(Context context, String cityId, String orderId,
                                 String source, ResultCallback<StoryInfoEntity> resultCallback) {
        // Read once, so lat and lng come from the same BaseData object.
        BaseData baseData = BaseInfo.getInstance(context).getInfo();
        // source is sent under the parameter name orderType.
        new OkHttpUtils().get().url("https://m.mall.example/web/api/cityService/cityAndNearStore/v1")
                .param("cityId", cityId)
                .param("lat", baseData.getLatStr())
                .param("lng", baseData.getLngStr())
                .param("orderId", orderId)
                .param("orderType", source)
                .tag(context).build()
                .execute(resultCallback);
    }

    /**
     * IM总开关
     *
     * @param context
     * @param resultCallback
     */
    public void getImSwitch(Context context, ResultCallback<IMSwitchBean> resultCallback) {
        // Connect and read timeouts of 1000 are set on the built call before execute, unlike any
        // other request here.
        new OkHttpUtils().get().url("https://m.mall.example/web/api/open/imSwitch/1")
                .tag(context).build().connTimeOut(1000).readTimeOut(1000).connTimeOut(1000)
                .execute(resultCallback);
    }

    /**
     * 图片上传
     *
     * @param context
     * @param resultCallback
     */
    public void postFile(Context context, Object file, String collection, ResultCallback<FileResultBean> resultCallback) {
        // The collection field is set first, and a file part is added below depending on the
        // runtime type of file.
        PostFormBuilder builder = new OkHttpUtils().post().url("https://m.mall.example/web/api/open/upload/v2")
                .tag(context).param("collection", collection);
        // A File is attached directly, under a name made of the current time in milliseconds
        // followed by whatever PririlixTools.getFileExtension returns.
        if (file instanceof File) {
            String name = System.currentTimeMillis() + PririlixTools.getFileExtension((File) file);
            builder.addFile("file", name, (File) file);
        } else if (file instanceof Uri) {
            // A Uri is converted to a File only to read its extension; the part itself is added
            // from the Uri through addFileUri.
            String name = System.currentTimeMillis() + PririlixTools.getFileExtension(
                    FileUtil.uriToFile(context, (Uri) file));
            builder.addFileUri(context, "file", name, (Uri) file);
        }
        // For any other type, including null, no file part is added, and the request still goes
        // out with only collection.
        builder.build().execute(resultCallback);

    }

    public void sendCouponCode(Context context, String ruleCode, ResultCallback<String> resultCallback) {
        // ruleCode is POSTed as a form field, and the reply is parsed as a String.
        new OkHttpUtils().post().url(HOST_URL + "products/getCouponCode/v1")
                .param("ruleCode", ruleCode)
                .tag(context).build()
                .execute(resultCallback);
    }
}
