/*
 * Wraps the calls to the detection and recycle server as static methods, each of which sends one
 * request and reports the outcome through a callback. The first four methods use OkHttpUtils and
 * pass their typed callback straight to execute. The rest use MyHttp with a TextHandler, which
 * parses the JSON text, checks a status field and then calls the given DataResponse. getPhoneData
 * and getCheckInfo both cache the returned model's pid and bjgz in SharePrefUtil, and saveAttr
 * reads those same keys back into its request.
 */
package com.ch999.detect.mode;

import android.content.Context;
import android.util.Log;

import com.ch999.detect.constant.SpType;
import com.ch999.detect.mode.bean.EvaluateData;
import com.ch999.detect.mode.bean.GoodsBjgz;
import com.ch999.detect.mode.bean.PhoneVersion;
import com.ch999.detect.mode.bean.RecoverBasketEntity;
import com.ch999.detect.mode.bean.RuleDetails;
import com.ch999.detect.request.ResultCallback;
import com.ch999.detect.utils.SharePrefUtil;
import com.google.gson.Gson;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.http.MyHttp;
import com.gardevex.mylib.http.RequestParams;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.http.iface.TextHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetctControl {
    public static String TAG = "DetctControl";
    //新接口前缀
    public static String NEW_BASE = API.BASE_DETECT_URL + "cloudapi_nc/huishou/api/recycle/";
    /**
     * These URLs are built from the API fields once, when the class is initialised. Changing
     * API.BASE_DETECT_URL or API.BASE_CHECK_URL afterwards does not change NEW_BASE, CHECK_URL or
     * GetNewRecoverBasket.
     */
    public static String CHECK_URL = API.BASE_CHECK_URL + "webView/webApi.aspx";
    public static String GetNewRecoverBasket = API.BASE_DETECT_URL + "ajaxhandler/GetNewRecoverBasket";
    /**
     * These are relative paths. The MyHttp calls below append them to API.BASE_DETECT_URL each
     * time they run, not to NEW_BASE.
     */
    public static String JI_XING = "app/getParms";
    public static String GOODS = "app/allGoods";
    public static String SAVEATTR = "app/saveAttr";

    /**
     * 获取最新系统版本
     *
     * @param context  上下文
     * @param callback 回调
     */
    public static void getPhoneVersion(Context context, final ResultCallback<List<PhoneVersion>> callback) {
        // xservicename goes in the query string here and in getRuleDetail, but getPpid and
        // submitEvaluate send it as a header.
        new OkHttpUtils().get().url(NEW_BASE + "forApp/version/select/v1")
                .param("xservicename", "huishou-9ji")
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 获取商品回收标准详情
     *
     * @param context  上下文
     * @param pid      商品ID
     * @param callback 回调
     */
    public static void getRuleDetail(
            Context context,
            String goodsId, String pid,
            final ResultCallback<RuleDetails> callback) {
        new OkHttpUtils().get().url(NEW_BASE + "forApp/ruleDetail/v1")
                .param("xservicename", "huishou-9ji")
                .param("pid", pid)
                .param("goodsId", goodsId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取ppid
     *
     * @param context  上下文
     * @param param    请求内容
     * @param callback 回调
     */
    public static void getPpid(Context context, String param, final ResultCallback<String> callback) {
        // param is posted unchanged as the request body; no encoding is done here.
        new OkHttpUtils().postString()
                .url(NEW_BASE + "forApp/getPpid/v1")
                .addHeader("xservicename", "huishou-9ji")
                .content(param)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 提交评估
     *
     * @param context
     * @param param
     * @param callback
     */
    public static void submitEvaluate(Context context, String param, final ResultCallback<EvaluateData> callback) {
        // The request has the same shape as getPpid and differs only in its path and callback
        // type.
        new OkHttpUtils().postString()
                .url(NEW_BASE + "eva/forApp/finalPrice")
                .addHeader("xservicename", "huishou-9ji")
                .content(param)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 获取机型对应数据
     *
     * @param jixing
     */
    public static void getPhoneData(final Context mContext, String jixing, final JiXinDataResponse dataResponse) {
        final RequestParams params = new RequestParams();
        params.put("jixing", jixing);
        // bname and pid come from the preference cache, so they carry whatever was stored there
        // earlier. A success below overwrites pid.
        params.put("bname", SharePrefUtil.getInstance(mContext).getString(SpType.KEY_BAND_ID));
        params.put("pid", SharePrefUtil.getInstance(mContext).getString(SpType.KEY_PHONE_PID));
        // The current time in milliseconds makes each request URL differ from the previous one.
        params.put("t", System.currentTimeMillis());

        MyHttp.get(API.BASE_DETECT_URL + JI_XING, params, new TextHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    // A null body is treated as empty, the same as stats 0, not as a failure.
                    if (response == null) {
                        dataResponse.onEmpty();
                        return;
                    }
                    JSONObject object = new JSONObject(response);
                    // A missing or non-numeric stats field throws JSONException, and the catch
                    // turns that into onFail.
                    int isFlag = object.getInt("stats");
                    // stats 1 means data is present and 0 means empty; any other value is reported
                    // as a failure.
                    if (isFlag == 1) {
                        String jo = object.getString("data");
                        Gson gson = new Gson();
                        GoodsBjgz goodsBjgz = gson.fromJson(jo, GoodsBjgz.class);
                        // The listener is called before the cache writes that follow, so code
                        // inside onSucc that reads these keys still sees the values stored before
                        // this response.
                        dataResponse.onSucc(goodsBjgz);
                        // The position is reset to -1. Then the raw data JSON, pid and bjgz are
                        // stored as text, and saveAttr later sends the pid and bjgz from here.
                        SharePrefUtil.getInstance(mContext).putInt(SpType.KEY_POSATION, -1);
                        SharePrefUtil.getInstance(mContext).putString(SpType.KEY_PHONE_DATA, jo);
                        SharePrefUtil.getInstance(mContext).putString(SpType.KEY_PHONE_PID, "" + goodsBjgz.getPid());
                        SharePrefUtil.getInstance(mContext).putString(SpType.KEY_BJGZ, "" + goodsBjgz.getBjgz());
                    } else if (isFlag == 0) {
                        dataResponse.onEmpty();
                    } else {
                        dataResponse.onFail("获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dataResponse.onFail("获取失败");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // toString includes the exception class name, whereas getCheckInfo,
                // submitCheckInfo and GetNewRecoverBasket pass only getMessage().
                dataResponse.onFail(throwable.toString());
            }
        });
    }

    /**
     * Adds onEmpty so that getPhoneData can report a null body or stats 0 separately from a
     * failure.
     */
    public interface JiXinDataResponse extends DataResponse {
        void onEmpty();
    }

    /**
     * 获取报告
     *
     * @param context
     * @param shouhouid
     * @param dataResponse
     */
    public static void getCheckInfo(final Context context, String shouhouid, final DataResponse dataResponse) {
        RequestParams params = new RequestParams();
        params.put("shouhouid", shouhouid);
        params.put("act", "getWeixiuTestOptions");
        MyHttp.get(CHECK_URL, params, new TextHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    // Parsing and caching follow getPhoneData, except that stats 0 counts as a
                    // failure here and there is no null check. The report lands in the same cache
                    // keys, so it replaces any model that getPhoneData stored.
                    JSONObject object = new JSONObject(response);
                    int isFlag = object.getInt("stats");
                    // Only stats 1 is a success; any other value is reported as a failure.
                    if (isFlag == 1) {
                        String jo = object.getString("data");
                        Gson gson = new Gson();
                        GoodsBjgz goodsBjgz = gson.fromJson(jo, GoodsBjgz.class);
                        dataResponse.onSucc(goodsBjgz);
                        SharePrefUtil.getInstance(context).putInt(SpType.KEY_POSATION, -1);
                        SharePrefUtil.getInstance(context).putString(SpType.KEY_PHONE_DATA, jo);
                        SharePrefUtil.getInstance(context).putString(SpType.KEY_PHONE_PID, "" + goodsBjgz.getPid());
                        SharePrefUtil.getInstance(context).putString(SpType.KEY_BJGZ, "" + goodsBjgz.getBjgz());
                    } else {
                        dataResponse.onFail("获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dataResponse.onFail("获取失败");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                dataResponse.onFail(throwable.getMessage());
            }
        });
    }

    /**
     * 提交报告
     *
     * @param context
     * @param parms
     * @param Comment
     * @param shouhouid
     * @param testuser
     * @param dataResponse
     */
    public static void submitCheckInfo(Context context, String parms, String Comment, String shouhouid,
                                       String testuser, final DataResponse dataResponse) {
        RequestParams params = new RequestParams();
        // act selects the server action. The submission goes through MyHttp.get to the same URL as
        // the report fetch.
        params.put("act", "submitWeixiuTestOptions");
        params.put("parms", parms);
        params.put("comment", Comment);
        params.put("shouhouid", shouhouid);
        params.put("testuser", testuser);
        MyHttp.get(CHECK_URL, params, new TextHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // The raw response is logged at error level before any parsing.
                Log.e("stirng", response);
                try {
                    JSONObject object = new JSONObject(response);
                    int isFlag = object.getInt("stats");
                    // Only stats 1 is a success; other values and parse errors are reported as
                    // failures.
                    if (isFlag == 1) {
                        String jo = object.getString("data");
                        // Only the text of the data field is passed on, without parsing.
                        dataResponse.onSucc(jo);
                    } else {
                        dataResponse.onFail("提交失败");
                    }
                } catch (Exception e) {
                    // This catches Exception rather than only JSONException, so runtime errors
                    // during parsing also end in onFail.
                    e.printStackTrace();
                    dataResponse.onFail("提交失败");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                dataResponse.onFail(throwable.getMessage());
            }
        });
    }

    /**
     * 获取全部商品
     */
    public static void geTallGoods(final Context mContext, final DataResponse dataResponse) {
        final RequestParams params = new RequestParams();
        // isIos is always sent as 0.
        params.put("isIos", 0);
        MyHttp.get(API.BASE_DETECT_URL + GOODS, params, new TextHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // This endpoint signals success with code 0 rather than stats 1.
                    int code = object.getInt("code");
                    if (code == 0) {
                        // The whole response text is passed on and cached under KEY_PHONE_GOOGS,
                        // not just its data field.
                        dataResponse.onSucc(response);
                        SharePrefUtil.getInstance(mContext).putString(SpType.KEY_PHONE_GOOGS, response);
                    } else {
                        dataResponse.onFail("获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dataResponse.onFail("获取失败");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The throwable is dropped, so callers get the same fixed message whatever went
                // wrong.
                dataResponse.onFail("获取失败");
            }
        });
    }

    /**
     * 保存数据
     *
     * @param parms
     * @param emei
     * @param isApp
     * @param iszy
     * @param dataResponse
     */
    public static void saveAttr(Context context,
                                String parms, String emei, boolean isApp, String iszy, final DataResponse dataResponse) {
        RequestParams params = new RequestParams();
        // pid and bjgz are read from the values cached by getPhoneData or getCheckInfo.
        params.put("pid", SharePrefUtil.getInstance(context).getString(SpType.KEY_PHONE_PID));
        params.put("bjgz", SharePrefUtil.getInstance(context).getString(SpType.KEY_BJGZ));
        params.put("parms", parms);
        params.put("imei", emei);
        // For example, isApp true sends isAPP=2 and false sends isAPP=1.
        params.put("isAPP", isApp ? "2" : "1");
        params.put("iszy", iszy);
        MyHttp.post(API.BASE_DETECT_URL + SAVEATTR, params, new TextHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int isFlag = object.getInt("stats");
                    if (isFlag == 1) {
                        String jo = object.getString("data");
                        dataResponse.onSucc(jo);
                    } else {
                        // The server's msg is forwarded. If msg is absent, getString throws and
                        // the catch reports the fixed text instead.
                        dataResponse.onFail(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dataResponse.onFail("获取失败");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                dataResponse.onFail("获取失败");
            }
        });
    }

    /**
     * @param context
     * @param productName
     * @param dataResponse
     */
    public static void GetNewRecoverBasket(Context context, String productName, final DataResponse dataResponse) {
        RequestParams params = new RequestParams();
        params.put("productName", productName);
        MyHttp.get(GetNewRecoverBasket, params, new TextHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // As in geTallGoods, success here is code 0.
                    int isFlag = object.getInt("code");
                    if (isFlag == 0) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        // An empty data array returns without calling dataResponse, so the caller
                        // gets neither onSucc nor onFail.
                        if (jsonArray == null || jsonArray.length() <= 0)
                            return;
                        List<RecoverBasketEntity> entities = new ArrayList<>();
                        for (int ii = 0; ii < jsonArray.length(); ii++) {
                            // Each element is turned back into JSON text and parsed on its own by
                            // Gson. A three-element array therefore gives a list of three entities
                            // in the same order.
                            String jo = jsonArray.get(ii).toString();
                            entities.add(new Gson().fromJson(jo, RecoverBasketEntity.class));
                        }
                        dataResponse.onSucc(entities);
                    } else {
                        dataResponse.onFail(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed, and dataResponse is not called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Network failure is printed and reported to dataResponse.
                throwable.printStackTrace();
                dataResponse.onFail(throwable.getMessage());
            }
        });
    }
}
