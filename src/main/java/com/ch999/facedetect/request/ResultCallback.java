/*
 * Checks a server reply before the generic callback converts it. The body is parsed with fastjson
 * and a status is read from either a stats or a code key. On success the data string goes to
 * setValidateData and an empty string is returned; on failure the reply's msg is returned.
 */
package com.ch999.facedetect.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gardevex.baselib.http.callback.GenericsCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

public abstract class ResultCallback<T> extends GenericsCallback<T> {
    public ResultCallback(JsonGenericsSerializator serializator) {
        super(serializator);
    }

    @Override
    public String validateReponse(String response, int id) throws Exception {
        JSONObject jsonObject = JSON.parseObject(response);
        // fastjson yields null for empty input; text that is not JSON throws instead, and that
        // exception leaves this method.
        if (jsonObject == null) return "Response is not json data!!";

        // stats is checked first, so a reply carrying both keys is judged only by stats:
        // {"stats":1,"data":"{}"} passes, and {"stats":0,"msg":"x"} returns "x".
        if (jsonObject.containsKey("stats")) {
            int state = jsonObject.getIntValue("stats");
            String data = jsonObject.getString("data");
            String msg = jsonObject.getString("msg");
            if (state != 1 || TextUtils.isEmpty(data))
                return msg;
            setValidateData(data);
        } else if (jsonObject.containsKey("code")) {
            int state = jsonObject.getIntValue("code");
            String data = jsonObject.getString("data");
            String msg = jsonObject.getString("msg");
            if (state != 0 || TextUtils.isEmpty(data))
                return msg;
            setValidateData(data);
        }
        // Also reached when neither key exists, in which case setValidateData is never called.
        return "";
    }
}
