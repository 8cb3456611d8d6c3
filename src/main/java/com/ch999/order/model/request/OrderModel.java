/*
 * Builds and sends the HTTP requests behind the order screens and turns each server reply into a
 * DataResponse callback. Most server calls fill a RequestParams with an act selector, and often
 * with the signed-in user's id and sign ticket from BaseInfo, then send a GET or POST through
 * MyHttp. Plain-text replies are parsed as a JSON envelope: stats equal to 1 means success, and
 * msg carries the error text otherwise. Typed replies go through ObjectHandler, and most of its
 * onCaceh overrides also forward the cached object, so a caller may receive onSucc more than once.
 * The two WeChat helpers chain a token exchange into a profile lookup and store the profile in
 * ACache under loginWX.
 */
package com.ch999.order.model.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.MapView;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.order.model.bean.AttentData;
import com.ch999.order.model.bean.OrderData;
import com.ch999.order.model.bean.PSPicData;
import com.ch999.order.model.bean.PhysicalData;
import com.ch999.order.model.bean.RewardData;
import com.ch999.order.model.bean.StaffData;
import com.ch999.order.model.bean.StaffListData;
import com.ch999.order.model.contract.OrderDetailModelAble;
import com.ch999.order.model.contract.OrderLocationAble;
import com.ch999.order.model.contract.OrderModelAble;
import com.ch999.order.model.contract.OrdereStatusModelAble;
import com.ch999.util.AppData;
import com.ch999.util.ImageData;
import com.google.gson.Gson;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.MyHttp;
import com.gardevex.mylib.http.RequestParams;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.http.iface.ObjectHandler;
import com.gardevex.mylib.http.iface.TextHandler;
import com.gardevex.mylib.utils.ACache;
import com.gardevex.mylib.utils.Gps;
import com.gardevex.mylib.utils.PositionUtil;

import config.PreferencesProcess;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Instance methods implement the four contract interfaces; the static helpers need no instance and
 * are called directly with a context.
 */
public class OrderModel implements OrderModelAble, OrderDetailModelAble, OrdereStatusModelAble, OrderLocationAble {
    @Override
    public void getOrderDetailData(Activity context, String orderId, final DataResponse response) {
        RequestParams params = new RequestParams();
        // If an exception is thrown while parameters are being built, it is printed and the
        // request is still sent with whatever keys were set before it.
        try {
            params.put("act", "OrderDetailNew");
            params.put("IMEI", Tools.getIMEI(context));
            params.put("userid", BaseInfo.getInstance(context).getInfo().getUserId());
            params.put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket());
            params.put("orderId", orderId);
            params.put("newLogs", "1");
            params.put("uuid", BaseInfo.getInstance(context).getInfo().getUUID());
            // The millisecond timestamp makes each query string differ between calls.
            params.put("t", new Date().getTime() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The handler is constructed with the key "data"; its typed result and any cached copy are
        // both passed to the same response.
        MyHttp.get("https://m.shop.example/app/2_0/UserCenter.aspx", params, new ObjectHandler<OrderData>("data") {
            @Override
            public void onFailur(String errorMsg, Exception e) {
                response.onFail(errorMsg);
            }

            @Override
            public void onSuccess(int statusCode, OrderData content) {

                response.onSucc(content);
            }

            @Override
            public void onCaceh(OrderData cache) {
                // Calls super first, then forwards the cached OrderData as a normal success, so a
                // cache hit and a later network reply can each reach onSucc.
                super.onCaceh(cache);
                response.onSucc(cache);
            }
        });

    }

    @Override
    public void getConfirmRecipientData(Context context, String orderId, DataResponse response) {

    }

    @Override
    public void getCancelOrderData(Context context, String orderId, String reason, final DataResponse response) {
        RequestParams params = new RequestParams();
        // The city cookie is read from the countyid preference, with 39 as the default argument
        // when none is stored.
        params.setCookie("cityid=" + PreferencesProcess.getInt("countyid", 39));
        params.put("act", "CancelOrder");
        params.put("dsc", reason);
        params.put("userid", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket());
        params.put("orderId", orderId);
        MyHttp.get("https://m.shop.example/app/2_0/UserCenter.aspx", params, new TextHandler() {
            @Override
            public void onFailure(Throwable error) {
                response.onFail(error.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The raw content is forwarded on success; on failure only the server's msg text
                // reaches the caller.
                JSONObject res = JSON.parseObject(content);
                if (res.getInteger("stats") == 1) {
                    response.onSucc(content);
                } else {
                    response.onFail(res.getString("msg"));
                }
            }
        });

    }

    @Override
    public void GetOrderPaisongPicData(Context context, String subId, final DataResponse response) {
        RequestParams params = new RequestParams();

        params.put("act", "GetOrderPaisongPic");
        params.put("sub_id", subId);
        MyHttp.get("https://m.shop.example/app/2_0/UserCenter.aspx", params, new ObjectHandler<PSPicData>("data") {
            @Override
            public void onFailur(String errorMsg, Exception e) {
                response.onFail(errorMsg);
            }

            @Override
            public void onSuccess(int statusCode, PSPicData content) {
                // Wraps each picture entry in an object under key pic, e.g. data ["a.jpg","b.jpg"]
                // becomes [{"pic":"a.jpg"},{"pic":"b.jpg"}].
                JSONArray reArray = new JSONArray();
                for (int i = 0; i < content.getData().size(); i++) {
                    JSONObject obj = new JSONObject();
                    obj.put("pic", content.getData().get(i));
                    reArray.add(obj);
                }
                // The pictures are packed into a LogsBean: the serialized array goes in comment,
                // ctime goes in dtime, and inUser is set to the marker PIC.
                OrderData.LogsBean re = new OrderData.LogsBean();
                re.setComment(reArray.toString());
                re.setDtime(content.getCtime());
                re.setInUser("PIC");
                // An empty picture list still reports onSucc, but with a fixed message string
                // instead of a LogsBean, so callers must check the result type.
                if (reArray.size() > 0) {
                    response.onSucc(re);
                } else {
                    response.onSucc("获得图片失败");
                }
            }

            @Override
            public void onCaceh(PSPicData cache) {
                super.onCaceh(cache);
                // Repeats the same array-to-LogsBean conversion for the cached PSPicData.
                JSONArray reArray = new JSONArray();
                for (int i = 0; i < cache.getData().size(); i++) {
                    JSONObject obj = new JSONObject();
                    obj.put("pic", cache.getData().get(i));
                    reArray.add(obj);
                }
                OrderData.LogsBean re = new OrderData.LogsBean();
                re.setComment(reArray.toString());
                re.setDtime(cache.getCtime());
                re.setInUser("PIC");
                if (reArray.size() > 0) {
                    response.onSucc(re);
                } else {
                    response.onSucc("获得图片失败");
                }
            }
        });
    }

    /**
     * Lists installed launcher activities whose labels match three hard-coded map app names and
     * delivers them synchronously as AppData entries with package, class and name. The list may be
     * empty.
     */
    public static void getMapAppInfo(Context context, DataResponse response) {
        final PackageManager packageManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(mainIntent, 0);
        List<AppData> datas = new ArrayList<>();
        // Sorting by display label before filtering keeps the returned apps in label order.
        Collections.sort(pkgAppsList, new ResolveInfo.DisplayNameComparator(packageManager));
        for (ResolveInfo res : pkgAppsList) {
            AppData app = new AppData();
            app.setApppkg(res.activityInfo.packageName);
            app.setAppcls(res.activityInfo.name);
            // Spaces are removed from the label before matching, so labels that differ only in
            // spacing still match.
            String appName = res.activityInfo.loadLabel(packageManager).toString().replace(" ", "");
            // The first and third names must equal the label exactly. The split test passes only
            // when some text follows the second name, because String.split drops trailing empty
            // pieces: a label equal to that name splits into zero pieces, while "XnameY" splits
            // into two.
            if (appName.equals("百度地图") || appName.split("高德地图").length > 1 || appName.equals("腾讯地图")) {
                app.setAppname(appName.replaceAll(" ", ""));
                datas.add(app);
            }
        }
        response.onSucc(datas);
    }

    @Override
    public void orderLocation(Activity context, MapView mapView) {
    }


    /**
     * Asks the server for the order's location and delivers the data field as a raw string on
     * success, or msg on failure.
     */
    public void getLocation(Context context, String orderId, final DataResponse response) {
        RequestParams params = new RequestParams();
        params.put("act", "GetLocation");
        params.put("orderId", orderId);
        params.put("t", new Date().getTime() + "");

        MyHttp.get("https://m.shop.example/app/2_0/UserCenter.aspx", params, new TextHandler() {
            @Override
            public void onFailure(Throwable error) {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject res = JSON.parseObject(content);
                if (res.getInteger("stats") == 1) {
                    response.onSucc(res.getString("data"));
                } else {
                    response.onFail(res.getString("msg"));
                }
            }
        });
    }


    /**
     * Queries the attention state for an order and a uid and delivers the AttentData object from
     * either the network or the cache path.
     */
    public static void isAttention(Activity mContext, String orderId, String astUID, final DataResponse response) {
        RequestParams params = new RequestParams();
        params.put("act", "IsAttentionNew");
        params.put("userid", BaseInfo.getInstance(mContext).getInfo().getUserId());
        params.put("signTicket", BaseInfo.getInstance(mContext).getInfo().getSignTicket());
        params.put("uid", astUID);
        params.put("uid", astUID);
        params.put("orderId", orderId);
        params.put("t", new Date().getTime() + "");
        params.put("IMEI", Tools.getIMEI(mContext));

        MyHttp.get("https://m.shop.example/app/2_0/UserCenter.aspx", params, new ObjectHandler<AttentData>("data") {
            @Override
            public void onFailur(String errorMsg, Exception e) {
                response.onFail(errorMsg);
            }

            @Override
            public void onSuccess(int statusCode, AttentData content) {

                response.onSucc(content);
            }

            @Override
            public void onCaceh(AttentData cache) {
                super.onCaceh(cache);
                response.onSucc(cache);
            }
        });
    }

    /**
     * Sends a red packet claim carrying the WeChat profile fields, device model, IMEI, basket ids,
     * amount and a converted position. Success carries an empty string.
     */
    public static void getRedPacket(Activity mContext, String token, String nickName, String headImg, String sex, String subTime, String orderId, String giftBasketId, String mobleBasketId, String money, String openId, final DataResponse response) {
        RequestParams params = new RequestParams();
        params.put("act", "GetRedPacketNew");
        params.put("userid", BaseInfo.getInstance(mContext).getInfo().getUserId());
        params.put("signTicket", BaseInfo.getInstance(mContext).getInfo().getSignTicket());
        params.put("token", token);
        params.put("models", android.os.Build.MODEL);
        params.put("nickname", nickName);
        params.put("headimg", headImg);
        params.put("openID", openId);
        double lat = BaseInfo.getInstance(mContext).getInfo().getLat();
        double lng = BaseInfo.getInstance(mContext).getInfo().getLng();
        // Converts only when at least one coordinate is non-zero, so an unset position is sent as
        // the string of Gps(0,0) instead of a converted point.
        Gps gps = new Gps(0, 0);
        if (lat != 0 || lng != 0) {
            gps = PositionUtil.bd09_To_Gps84(lat, lng);
        }
        params.put("location", gps.toString());
        params.put("Sex", sex);
        params.put("SubscribeDate", subTime);
        params.put("orderID", orderId);
        params.put("giftBasketID", giftBasketId);
        params.put("mobleBasketID", mobleBasketId);
        params.put("t", new Date().getTime() + "");
        params.put("amount", money);
        params.put("IMEI", Tools.getIMEI(mContext));

        MyHttp.get("https://m.shop.example/app/2_0/UserCenter.aspx", params, new TextHandler() {
            @Override
            public void onFailure(Throwable error) {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject res = JSON.parseObject(content.toString());
                if (res.getInteger("stats") == 1) {
                    response.onSucc("");
                } else {
                    // When the reply has an error code, it is appended after an @, e.g. msg
                    // "limit" with error 3 becomes "limit@3", so the caller can split the text
                    // from the code.
                    if (res.containsKey("error")) {
                        response.onFail(res.getString("msg") + "@" + res.getInteger("error"));
                    } else {
                        response.onFail(res.getString("msg"));
                    }
                }
            }
        });
    }
    /**
     * Requests a red packet code for one basket of an order; on success the msg field is the
     * payload rather than data.
     */
    public static void getRedPacketBy9ji(Context mContext, String orderId, String basketId, final DataResponse response) {
        RequestParams params = new RequestParams();
        params.put("act", "CreatRedPacketCode");
        params.put("basketid", basketId);
        params.put("orderid", orderId);
        params.put("t", new Date().getTime() + "");
        params.put("userid", BaseInfo.getInstance(mContext).getInfo().getUserId());

        MyHttp.get("https://m.shop.example/app/2_0/UserCenter.aspx", params, new TextHandler() {
            @Override
            public void onFailure(Throwable error) {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject res = JSON.parseObject(content.toString());
                if (res.getInteger("stats") == 1) {
                    response.onSucc(res.getString("msg"));
                } else {
                    response.onFail(res.getString("msg"));
                }
            }
        });
    }
    /**
     * Files a red packet appeal with profile fields, position and one image, posted as a form
     * upload rather than a GET.
     */
    public static void upLoadImg(Activity mContext, String OrderID, String GiftBasketID, String NickName, String HeadImage, String Sex, String SubscribeDate, String OpenID, ImageData img, final DataResponse response) {
        RequestParams params = new RequestParams();
        params.put("act", "RedPacketAppeal");
        params.put("OrderID", OrderID);
        params.put("GiftBasketID", GiftBasketID);
        params.put("OpenID", OpenID);
        params.put("IMEI", Tools.getIMEI(mContext));
        params.put("models", android.os.Build.MODEL);
        params.put("NickName", NickName);
        params.put("HeadImage", HeadImage);
        double lat = BaseInfo.getInstance(mContext).getInfo().getLat();
        double lng = BaseInfo.getInstance(mContext).getInfo().getLng();
        Gps gps = new Gps(0, 0);
        // Uses the same zero-check as getRedPacket, but sends the result under the key GPS and
        // adds the cityid from BaseInfo.
        if (lat != 0 || lng != 0) {
            gps = PositionUtil.bd09_To_Gps84(lat, lng);
        }
        params.put("GPS", gps.toString());
        params.put("Sex", Sex);
        params.put("SubscribeDate", SubscribeDate);
        params.put("cityid", BaseInfo.getInstance(mContext).getInfo().getCityId());

        // A missing image file is printed and the request is still posted without the img part.
        try {
            params.put("img", new File(img.filepath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        MyHttp.post("https://m.shop.example/app/2_0/UserCenter.aspx", params, new TextHandler() {
            @Override
            public void onFailure(Throwable error) {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject res = JSON.parseObject(content.toString());
                if (res.getInteger("stats") == 1) {
                    // Success delivers the data field as a string.
                    response.onSucc(res.getString("data"));
                } else {
                    response.onFail(res.getString("msg"));
                }
            }
        });
    }


    //获取accesstoken
    public static void weiChatToken(final Context mContext, String appId, String appkey, String code, final DataResponse response) {
        // Builds the OAuth code exchange using the app id, the app secret, and the authorization
        // code returned by the WeChat login.
        RequestParams params = new RequestParams();
        params.put("appid", appId);
        params.put("secret", appkey);
        params.put("code", code);
        params.put("grant_type", "authorization_code");

        MyHttp.get("https://api.weixin.qq.com/sns/oauth2/access_token", params, new TextHandler() {
            @Override
            public void onFailure(Throwable error) {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject res = JSON.parseObject(content.toString());
                // Only a reply containing access_token continues; its token and openid are passed
                // straight into the profile request.
                if (res.containsKey("access_token")) {
                    weiChatInfo(mContext, res.getString("access_token"), res.getString("openid"), new DataResponse() {
                        @Override
                        public void onSucc(Object result) {
                            // The profile is stored again and forwarded only when its text
                            // contains openid followed by more characters.
                            if (result.toString().split("openid").length > 1) {
                                ACache.get(mContext).put("loginWX", result.toString());
                                response.onSucc(result);
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                        }
                    });
                }
            }
        });
    }


    /**
     * Fetches the WeChat user profile and caches the raw JSON under loginWX before passing it on,
     * so the cache is written even if the caller ignores the result.
     */
    public static void weiChatInfo(Context mContext, String AccessToken, String openid, final DataResponse response) {
        RequestParams params = new RequestParams();
        params.setCookie("cityid=" + PreferencesProcess.getInt("countyid", 39));

        params.put("access_token", AccessToken);
        params.put("openid", openid);

        MyHttp.get("https://api.weixin.qq.com/sns/userinfo", params, new TextHandler() {
            @Override
            public void onFailure(Throwable error) {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // Overwrites any earlier loginWX entry with this profile.
                ACache.get(mContext).put("loginWX", content.toString());
                response.onSucc(content);
            }
        });
    }

    //获得具体的实体卡信息
    public static void getPhysicalCard(Context context, String basketId, final DataResponse response) {
        // Fetches the physical card details for one basket and delivers them as a PhysicalData.
        RequestParams params = new RequestParams();
        params.put("act", "GetPhysicalCard");
        params.put("userid", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket());
        params.put("basketID", basketId);
        params.put("t", new Date().getTime() + "");

        MyHttp.get("https://m.shop.example/app/2_0/UserCenter.aspx", params, new TextHandler() {
            @Override
            public void onFailure(Throwable error) {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject res = JSON.parseObject(content.toString());
                if (res.getInteger("stats") == 1) {
                    // Only the first element of the data array is converted, using Gson rather
                    // than fastjson; any further cards in the array are ignored.
                    PhysicalData data = new Gson().fromJson(res.getJSONArray("data").getJSONObject(0).toString(), PhysicalData.class);
                    response.onSucc(data);
                } else {
                    response.onFail(res.getString("msg"));

                }

            }
        });
    }

    /**
     * Loads a staff member's profile for an order, sending the signed-in user as ch999MemberID
     * alongside the ch999_id and job being viewed.
     */
    public void getStaffInfo(Context context, int orderId, int ch999Id, int job, final DataResponse response) {
        RequestParams params = new RequestParams();
        params.put("act", "GetCh999UserInfo");
        params.put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket());
        params.put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("ch999_id", ch999Id);
        params.put("job", job);
        params.put("orderId",orderId);
        // Unlike the other methods, the timestamp is passed as a long rather than a string.
        params.put("t", new Date().getTime());

        MyHttp.get("https://m.shop.example/app/3_0/UserHandler.ashx", params, new ObjectHandler<StaffData>("data") {
            @Override
            public void onSuccess(int statusCode, StaffData content) {
                // Logs the canReward flag from the reward info before forwarding the data.
                Logs.Debug("staffData=====" + content.getRewardInfo().getCanReward());

                response.onSucc(content);
            }

            @Override
            public void onFailur(String errorMsg, Exception e) {

            }

            @Override
            public void onCaceh(StaffData cache) {
                super.onCaceh(cache);
                response.onSucc(cache);
            }
        });
    }

    /**
     * Requests one page of evaluation rankings for a staff member, filtered by showType.
     */
    public void getCh999UserEvaluateRank(Context context, int ch999Id, int job, final int showType, int page, final DataResponse response) {
        RequestParams params = new RequestParams();
        params.put("act", "GetCh999UserEvaluateRank");
        params.put("userid", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("ch999_id", ch999Id);
        params.put("job", job);
        params.put("page", page);
        // The page size is fixed at 30, so page numbers count in blocks of 30 entries.
        params.put("pagesize", 30);
        params.put("showType", showType);

        MyHttp.get("https://m.shop.example/app/3_0/UserHandler.ashx", params, new ObjectHandler<StaffListData>("data") {
            @Override
            public void onSuccess(int statusCode, StaffListData content) {
                response.onSucc(content);
            }

            @Override
            public void onFailur(String errorMsg, Exception e) {

            }

            @Override
            public void onCaceh(StaffListData cache) {
                super.onCaceh(cache);
            }
        });

    }

    /**
     * Fetches a staff member's reward ranking as a typed list.
     */
    public void getStaffRewardList(Context mContext, int ch999Id, int job, final DataResponse response) {
        RequestParams params = new RequestParams();
        params.put("act", "GetCh999UserRewardRank");
        params.put("userid", BaseInfo.getInstance(mContext).getInfo().getUserId());
        params.put("ch999_id", ch999Id);
        params.put("job", job);

        // The generic handler deserializes the data field straight into a List of RewardData.
        MyHttp.get("https://m.shop.example/app/3_0/UserHandler.ashx", params, new ObjectHandler<List<RewardData>>("data") {
            @Override
            public void onSuccess(int statusCode, List<RewardData> content) {
                response.onSucc(content);
            }

            @Override
            public void onFailur(String errorMsg, Exception e) {

            }

            @Override
            public void onCaceh(List<RewardData> cache) {
                super.onCaceh(cache);
                response.onSucc(cache);
            }
        });
    }
}
