/*
 * Builds each start request with the OkHttpUtils builder against one of two bases, the web API or
 * the IM service, and hands the answer to the caller's callback. Only requestSplash wraps the
 * callback, turning the parsed result into DataResponse calls. Every request is tagged with the
 * passed context, so requests can be found and cancelled by that tag. The class keeps no state, so
 * a new instance per call works the same as a shared one.
 */
package ch999.app.UI.Request;

import android.content.Context;

import ch999.app.UI.Model.Bean.PolicyBean;
import ch999.app.UI.Model.Bean.SplashDataBean;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.PrivateServiceInfo;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.http.iface.DataResponse;

import okhttp3.Call;

/**
 * Requests of the start: start page advert, privacy policy, push device, IM welcome text and
 * demo-machine records.
 */
public class LoadControl {
    /**
     * Every web API path below is appended to this base, which ends in a slash.
     */
    private static final String HOST_URL = "https://m.mall.example/web/api/";
    private static final String IM_BASE_URL = "https://im.mall.example/imservice/api/";

    /**
     * The advert of the user's city; a failed request or an empty answer goes to onFail.
     */
    public void requestSplash(Context context, DataResponse dataResponse) {
        // Without base data there is no city id to send, so the caller fails at once instead of
        // getCityId being called on null.
        if (BaseInfo.getInstance(context).getInfo() == null) {
            dataResponse.onFail("base info not available");
            return;
        }
        new OkHttpUtils().get().url(HOST_URL + "app/startPage/v1")
                .param("cityId", BaseInfo.getInstance(context).getInfo().getCityId())
                .tag(context)
                .build()
                .execute(new ResultCallback<SplashDataBean>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the exception's message is passed on, and that message can be null.
                        dataResponse.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object result, String msg, String otherMsg, int id) {
                        // result is the SplashDataBean the serializer parsed, passed on untyped so
                        // the receiver casts it; msg and otherMsg are dropped.
                        dataResponse.onSucc(result);
                    }
                });
    }

    /**
     * Registers the push registration id of this device.
     */
    public void saveUserDevice(Context context, String registrationId, ResultCallback<String> callback) {
        // The id goes as the form field registrationId, and the answer reaches the caller's
        // callback unchanged.
        new OkHttpUtils().post().url(IM_BASE_URL + "device/saveJiGuangDevice")
                .param("registrationId", registrationId)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getWelcomeInfo(Context context, ResultCallback<String> callback) {
        // A plain GET with no parameters; the callback gets the answer as a String.
        new OkHttpUtils().get().url(IM_BASE_URL + "HomePage/get/welcome/info/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Uploads one stored demo-machine play record.
     */
    public void modelMachineRecord(Context context, String machineId, String locationImei, String wifi,
                                   String brightness, String playtime, ResultCallback<String> callback) {
        // All five values go as form fields; locationImei is sent under the name imei.
        new OkHttpUtils().post().url(HOST_URL + "modelMachine/record/v1")
                .param("machineId", machineId)
                .param("imei", locationImei)
                .param("wifi", wifi)
                .param("brightness", brightness)
                .param("playtime", playtime)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getPolicy(Context context, ResultCallback<PolicyBean> callback) {
        // The callback's type argument decides what the answer is parsed into, here a PolicyBean.
        new OkHttpUtils().get().url(HOST_URL + "app/privacyPolicy/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getPrivatePolicyData(Context context, ResultCallback<PrivateServiceInfo> callback) {
        // Same pattern as getPolicy with another path; the answer is parsed into a
        // PrivateServiceInfo.
        new OkHttpUtils().get().url(HOST_URL + "app/privateService/v1")
                .tag(context)
                .build()
                .execute(callback);
    }
}
