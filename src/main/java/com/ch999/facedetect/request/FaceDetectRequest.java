/*
 * Sends a base64 image to one of two server endpoints as a POST and hands the outcome to a
 * DataResponse. Both methods build the request through OkHttpUtils, tag it with the given Context,
 * and receive the reply through a ResultCallback, whose status check runs before onSucc. onSucc
 * forwards the object it receives unchanged.
 */
package com.ch999.facedetect.request;

import android.content.Context;

import com.ch999.facedetect.bean.FaceDetectResult;
import com.ch999.facedetect.bean.UserInfoData;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import imagecompressutil.example.com.lubancompresslib.DataResponse;

import okhttp3.Call;

public class FaceDetectRequest {
    /**
     * Public, static and not final, so any code can reassign it, and both endpoints below use the
     * new value on their next call.
     */
    public static String BASE_URL = "https://m.mobileshop.example" ;
    public static void uploadDetectData(Context context, String base64Content, final DataResponse dataResponse) {
        // Sends areaId and areaName as empty strings, and through faceFields asks for age, beauty,
        // expression, faceshape, gender, glasses, landmark, race and qualities, which are names
        // that match fields of FaceDetectResult.Result.
        new OkHttpUtils()
                .post()
                .url(BASE_URL + "/web/api/user/faceRecognition/v1")
                .param("areaId", "")
                .param("areaName", "")
                .param("faceFields", "age,beauty,expression,faceshape,gender,glasses,landmark,race,qualities")
                .param("base64Content", base64Content)
                .tag(context)
                .build()
                .execute(new ResultCallback<FaceDetectResult>(new JsonGenericsSerializator()) {

                    @Override
                    public void onSucc(Object jsonObject, String json, String msg, int waittime) {
                        dataResponse.onSucc(jsonObject);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getLocalizedMessage can return null, so onFail may receive null instead
                        // of text.
                        dataResponse.onFail(e.getLocalizedMessage());
                    }
                });
    }

    public static void uploadFaceOa(Context context, String base64Content, final DataResponse dataResponse) {
        // Sends a fixed deviceid of "HQ" with the image as imgdata, and passes UserInfoData as the
        // callback's target type.
        new OkHttpUtils()
                .post()
                .url(BASE_URL + "/app/identityFace")
                .param("deviceid", "HQ")
                .param("imgdata", base64Content)
                .tag(context)
                .build()
                .execute(new ResultCallback<UserInfoData>(new JsonGenericsSerializator()) {

                    @Override
                    public void onSucc(Object jsonObject, String json, String msg, int waittime) {
                        dataResponse.onSucc(jsonObject);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dataResponse.onFail(e.getLocalizedMessage());
                    }
                });
    }
}
